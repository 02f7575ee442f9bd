/*
 * RecyclerView adapter that shows each FAQ topic's title in one row and reports row taps to a
 * listener. It reads the caller's list directly, so the caller changes that list and notifies the
 * adapter itself.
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
import com.brinovel.chuangying.model.MyFAQTitleBean;

import java.util.List;

public class MyFAQPageAdapter extends RecyclerView.Adapter<MyFAQPageAdapter.VH> {

    private List<MyFAQTitleBean> data;
    private OnItemClick onItemClick;
    private Context context;

    public MyFAQPageAdapter(List<MyFAQTitleBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_faq_page, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.tvSetName.setText(data.get(position).getTopic());
        // setOnItemClick must be called before a row is tapped, since the listener is read without
        // a null check when the click happens.
        holder.itemView.setOnClickListener(v -> onItemClick.onItemClick(data.get(position)));
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list's current size.
        return data.size();
    }

    public interface OnItemClick {
        void onItemClick(MyFAQTitleBean bean);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public class VH extends RecyclerView.ViewHolder {

        private TextView tvSetName;

        public VH(@NonNull View itemView) {
            super(itemView);
            tvSetName = itemView.findViewById(R.id.tvSetName);
        }
    }
}
