/*
 * Shows a record's uploaded images as rounded thumbnails and reports a tap with the image URL and
 * the drawable currently on screen. It also keeps every distinct ImageView it has bound in dwList.
 * Its URL list belongs to RecordUploadingListAdapter's holder, which refills that list and
 * notifies this adapter.
 */
package com.brinovel.chuangying.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import java.util.ArrayList;
import java.util.List;

public class RecordUploadingItemListAdapter extends RecyclerView.Adapter<RecordUploadingItemListAdapter.VH> {
    private List<String> data;
    private Context mContext;
    /**
     * Grows by one per holder view, not per image, because recycled holders reuse the same
     * ImageView and the contains check skips views already present.
     */
    public List<ImageView> dwList = new ArrayList<>();

    public RecordUploadingItemListAdapter(List<String> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        VH vh = new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_uploading_item_list, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Corners are rounded with radius 12 and the image is decoded at 300 by 300, so large
        // uploads are not loaded at full size.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(12)).override(300, 300);
        Glide.with(mContext).load(data.get(position))
                .apply(requestOptions)
                .into(holder.ivImg);
        if (!dwList.contains(holder.ivImg)) dwList.add(holder.ivImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawable is read at tap time, so it is whatever Glide has put in the view by
                // then.
                onItemClick.onItemImgClick(data.get(position), holder.ivImg.getDrawable());

            }
        });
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

    /**
     * Set through setOnItemClick; the click listener reads it only on a tap.
     */
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        public void onItemImgClick(String url, Drawable drawable);

    }
}
