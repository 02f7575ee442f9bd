/*
 * Lists usage records. Each row shows a logo, the creation date, start and end text, the run
 * duration and an upload status, plus a warning when the session lasted under twenty minutes. Taps
 * are reported through OnItemClick along with a flag that says whether the record started at least
 * a day before the tap.
 */
package com.brinovel.chuangying.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.model.EmployRecordListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecordEmployListAdapter extends RecyclerView.Adapter<RecordEmployListAdapter.VH> {
    private List<EmployRecordListBean> data;
    private Context mContext;
    /**
     * Receives row taps. It is set through setOnItemClick and read only when a row is clicked.
     */
    private OnItemClick onItemClick;

    public RecordEmployListAdapter(List<EmployRecordListBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH vh = new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_employ_list, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Glide.with(mContext).load(data.get(position).logo).into(holder.ivIc);
        // createTime arrives as a string of epoch milliseconds. Long.parseLong turns it into a
        // Date, which is printed as year-month-day in the device time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long lt = Long.parseLong(data.get(position).createTime);
        String res = sdf.format(new Date(lt));
        holder.tvTime.setText(res);
        holder.tvStartTime.setText("开始时间：" + data.get(position).startDatime + "结束时间：" + data.get(position).endDatime);
        holder.tvEndTime.setText("使用时长：" + data.get(position).runDurationstr);
        // The warning is cleared first because holders are reused; without this, a row recycled
        // from a short session would keep its warning.
        holder.tvInsufficient.setText("");
        // The limit is 20 * 60 * 1000 = 1,200,000 ms. A record with startTime 0 and endTime
        // 1,000,000 gets the warning, while one ending at 1,200,000 does not.
        if (data.get(position).endTime - data.get(position).startTime < 20 * 60 * 1000) {
            holder.tvInsufficient.setText("不足20分钟美光无效");
        }
        // Resource 0 removes any background, so a recycled row shows the upload icon only when its
        // own record has images.
        holder.ivStatus.setBackgroundResource(0);
        // Status "2" marks an uploaded record, and the icon appears only if that record also has
        // at least one image. Every other status shows the not-uploaded label in colorBlackFont.
        if (data.get(position).status.equals("2")) {
            holder.tvStatus.setText("已上传");
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorYellow));

            if (data.get(position).imageCount > 0) {
                holder.ivStatus.setBackgroundResource(R.mipmap.ic_shangchuan);
            }
        } else {
            holder.tvStatus.setText("未上传");
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorBlackFont));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads data at the bind-time position when tapped. 24 * 60 * 60 *
                // 1000 is 86,400,000, which fits in int arithmetic, and a tap at exactly 24 hours
                // after start counts as over.
                long now = System.currentTimeMillis();
                long startTime = data.get(position).startTime;
                // records started more than 24 hours ago are reported as over
                if (now - startTime < 24 * 60 * 60 * 1000) {
                    onItemClick.onItemClick(data.get(position), false);
                } else {
                    onItemClick.onItemClick(data.get(position), true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the views of item_record_employ_list, found once per holder.
     */
    public class VH extends RecyclerView.ViewHolder {
        private ImageView ivIc;
        private ImageView ivStatus;
        private TextView tvTime;
        private TextView tvStartTime;
        private TextView tvEndTime;
        private TextView tvStatus;
        private FrameLayout llTimeTitle;
        private TextView tvTimeTitle;
        private TextView tvInsufficient;

        public VH(@NonNull View itemView) {
            super(itemView);
            ivIc = itemView.findViewById(R.id.ivIc);
            ivStatus = itemView.findViewById(R.id.ivStatus);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvStartTime = itemView.findViewById(R.id.tvStartTime);
            tvEndTime = itemView.findViewById(R.id.tvEndTime);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvInsufficient = itemView.findViewById(R.id.tvInsufficient);

        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Callback for record rows. over is true when at least 24 hours have passed since startTime at
     * the moment of the tap.
     */
    public interface OnItemClick {
        public void onItemClick(EmployRecordListBean bean, boolean over);

        public void onDelete(EmployRecordListBean bean);
    }
}
