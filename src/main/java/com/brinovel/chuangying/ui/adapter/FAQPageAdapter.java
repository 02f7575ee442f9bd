/*
 * Renders FAQ topics as rows, each with an icon and a title taken from one FAQDeviceBean in the
 * list passed to the constructor. The list is kept by reference, so the caller edits it and
 * notifies the adapter. Clicking a row hands that bean to the callback set through setOnItemClick,
 * which has to be installed before any click.
 */
package com.brinovel.chuangying.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.model.FAQDeviceBean;

import java.util.List;

public class FAQPageAdapter extends RecyclerView.Adapter<FAQPageAdapter.VH> {

    private List<FAQDeviceBean> data;
    private OnItemClick onItemClick;
    private Context context;

    public FAQPageAdapter(List<FAQDeviceBean> data, Context context){
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq_page,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // picName is passed straight to setImageResource, so it must hold a drawable resource id
        // rather than a file name.
        holder.ivSetIc.setImageResource(data.get(position).picName);
        holder.tvSetName.setText(data.get(position).topic);
        // The index is the position at bind time; the bean is read from the list only when the
        // click happens.
        holder.itemView.setOnClickListener(v -> onItemClick.onItemClick(data.get(position)));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClick{
        void onItemClick(FAQDeviceBean bean);
    }

    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

    /**
     * Finds the title and icon views once per inflated row, so each bind only sets content and a
     * listener.
     */
    public class VH extends RecyclerView.ViewHolder{

        private TextView tvSetName;
        private ImageView ivSetIc;

        public VH(@NonNull View itemView) {
            super(itemView);
            tvSetName = itemView.findViewById(R.id.tvSetName);
            ivSetIc = itemView.findViewById(R.id.ivSetIc);
        }
    }
}
