/*
 * Lists MyReportListBean reports in item_my_report_page rows, showing the title and randomTime as
 * a date. A tap on a row passes that row's bean to the OnItemClick set with setOnItemClick. The
 * listener has to be set before the first tap, because the click handler calls it without a null
 * check.
 */
package com.brinovel.chuangying.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.model.MyReportListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyReportPageAdapter extends RecyclerView.Adapter<MyReportPageAdapter.VH> {
    private List<MyReportListBean> data;
    private Context mContext;
    private OnItemClick onItemClick;

    public MyReportPageAdapter(List<MyReportListBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_report_page, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        MyReportListBean bean = data.get(position);
        holder.tvMrTitle.setText(bean.mrTitle);
        // randomTime is read as epoch milliseconds held in a string. Long.parseLong throws
        // NumberFormatException on null or non-numeric text. For example, "86400000" is one day
        // after the epoch and shows as 1970-01-02 where the default time zone is UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        holder.tvRandomTime.setText(sdf.format(new Date(Long.parseLong(bean.randomTime))));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(data.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        private TextView tvMrTitle;
        private TextView tvRandomTime;

        public VH(@NonNull View itemView) {
            super(itemView);
            tvMrTitle = itemView.findViewById(R.id.tvMrTitle);
            tvRandomTime = itemView.findViewById(R.id.tvRandomTime);
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        public void onItemClick(MyReportListBean bean);
    }
}
