/*
 * RecyclerView adapter that shows each popular activity as a thumbnail image loaded with Glide and
 * reports row taps to a listener. It reads the caller's list directly, so changes to that list
 * need a notify call from the caller.
 */
package com.brinovel.chuangying.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.model.PopularActivityListBean;

import java.util.List;

public class MyHotPageAdapter extends RecyclerView.Adapter<MyHotPageAdapter.VH> {

    private List<PopularActivityListBean> data;
    private OnItemClick onItemClick;
    private Context context;

    public MyHotPageAdapter(List<PopularActivityListBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_hot_page, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Loads with the context given to the constructor, not the row's, and rounds the corners
        // with a radius of 100 pixels.
        Glide.with(context).load(data.get(position).pa_thumbnail_url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(100)))
                .into(holder.ivImg);
        // setOnItemClick must come before the first tap, since the listener is read without a null
        // check.
        holder.itemView.setOnClickListener(v -> onItemClick.onItemClick(data.get(position)));
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list's current size.
        return data.size();
    }

    public interface OnItemClick {
        void onItemClick(PopularActivityListBean bean);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public class VH extends RecyclerView.ViewHolder {

        private ImageView ivImg;

        public VH(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.ivImg);
        }
    }
}
