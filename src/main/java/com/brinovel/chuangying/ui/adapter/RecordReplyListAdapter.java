/*
 * Shows the reply thread of one uploaded record. Each row shows the reply's creation time and its
 * content, prefixed and coloured by who wrote it. The list it displays is owned by
 * RecordUploadingListAdapter's holder, which refills it in place and then calls
 * notifyDataSetChanged.
 */
package com.brinovel.chuangying.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.model.RecordUploadingListBean;

import java.util.List;

public class RecordReplyListAdapter extends RecyclerView.Adapter<RecordReplyListAdapter.VH> {
    private List<RecordUploadingListBean.Reply> data;
    private Context mContext;

    /**
     * data is kept by reference, so the clear and addAll in the holder's setHuiFu change what this
     * adapter reads.
     */
    public RecordReplyListAdapter(List<RecordUploadingListBean.Reply> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH vh = new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_reply_list, parent, false));

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.tvUserTime.setText(data.get(position).createTimeStr);
        // Status 1 gets the user-reply prefix and black text. Any other status gets the
        // expert-opinion prefix, colorYellowS on the name line and rgb(215, 167, 102) on
        // tvUserReply. Both branches set both colours, so a recycled row never keeps the other
        // style.
        if (data.get(position).status == 1) {
            holder.tvUserName.setText("用户回复：" + data.get(position).content);
            holder.tvUserName.setTextColor(Color.BLACK);
            holder.tvUserReply.setTextColor(Color.BLACK);
        } else {
            holder.tvUserName.setText("专家意见：" + data.get(position).content);
            holder.tvUserName.setTextColor(mContext.getResources().getColor(R.color.colorYellowS));
            holder.tvUserReply.setTextColor(Color.rgb(215, 167, 102));
        }
        Log.d("====", "描述------------->" + data.get(position).createTimeStr);
        Log.d("====", "描述------------->" + data.get(position).content);


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        private TextView tvUserName;
        private TextView tvUserTime;
        private TextView tvUserReply;

        public VH(@NonNull View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            tvUserTime = itemView.findViewById(R.id.tvUserTime);
            tvUserReply = itemView.findViewById(R.id.tvUserReply);
        }
    }
}
