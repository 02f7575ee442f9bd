/*
 * Binds NewsBean items to item_news rows. Glide loads bean.img into the image view, and the title
 * and subtitle go to text views. A tap on a row hands its bean to the OnItemClick set through
 * setOnItemClick, which must be set before rows are tapped because it is called without a null
 * check.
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

import com.bumptech.glide.Glide;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.model.NewsBean;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.VH> {

    private List<NewsBean> data;
    private OnItemClick onItemClick;
    private Context context;

    public NewsAdapter(List<NewsBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        NewsBean bean = data.get(position);
        // Glide requests are tied to the constructor's Context. Loading into a recycled view
        // replaces any request still pending for that row's previous item.
        Glide.with(context).load(bean.img).into(holder.ivImg);
        holder.tvTitle.setText(bean.title);
        holder.tvSubTitle.setText(bean.subTitle);
        // The lambda captures the bean, not the position, so the callback gets the bound item even
        // if the list shifts later.
        holder.itemView.setOnClickListener(v -> onItemClick.onItemClick(bean));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClick {
        void onItemClick(NewsBean bean);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public class VH extends RecyclerView.ViewHolder {

        private ImageView ivImg;
        private TextView tvTitle;
        private TextView tvSubTitle;

        public VH(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.ivImg);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubTitle = itemView.findViewById(R.id.tvSubTitle);
        }
    }
}
