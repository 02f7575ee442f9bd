/*
 * Shows each MyReportFirstUploadBean's imgUrl as an image in an item_my_report_img row, loaded by
 * Glide through the Context given to the constructor. There is no click handling; the adapter only
 * renders the list it holds.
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
import com.brinovel.chuangying.model.MyReportFirstUploadBean;

import java.util.List;

public class MyReportFirstUploadAdapter extends RecyclerView.Adapter<MyReportFirstUploadAdapter.VH> {
    private List<MyReportFirstUploadBean> data;
    private Context mContext;

    public MyReportFirstUploadAdapter(List<MyReportFirstUploadBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_report_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Each image is loaded at a target size of 300 by 300 pixels and drawn with corners
        // rounded by a 12-pixel radius. A new options object is built on every bind.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(12)).override(300, 300);
        Glide.with(mContext).load(data.get(position).imgUrl)
                .apply(requestOptions)
                .into(holder.ivImg);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        private ImageView ivImg;

        public VH(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.ivImg);
        }
    }
}
