/*
 * Feeds an image picker grid with one cell per chosen image plus a final cell that asks for a new
 * image. Image cells show a rounded thumbnail and a delete button. Taps on a thumbnail, on the add
 * cell and on delete go to separate OnItemClick methods.
 */
package com.brinovel.chuangying.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.model.RawImageUploadBean;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.VH> {
    private List<RawImageUploadBean> data;
    private Context mContext;

    public RecyclerViewAdapter(List<RawImageUploadBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        VH vh = new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler, parent, false));

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // the last cell is the "add image" button
        if (position == getItemCount() - 1) {
            // With two images the count is 3: positions 0 and 1 bind images, and position 2 is the
            // add cell. With no images, position 0 is the only cell, and it is the add cell.
            holder.icon.setImageResource(R.mipmap.icon_home_img_add);
            holder.ivDelete.setVisibility(View.GONE);
            holder.tvAdd.setVisibility(View.VISIBLE);
        } else {
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(12)).override(300, 300);
            Glide.with(mContext).load(data.get(position).imgUrl)
                    .apply(requestOptions)
                    .into(holder.icon);
            // The delete button and the add label are set in both branches because a recycled cell
            // can move between the image and add roles.
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.tvAdd.setVisibility(View.GONE);
        }
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same last-position test used in binding decides whether a tap asks for a new
                // image or reports the tapped image with its current drawable.
                if (position == getItemCount() - 1) {
                    onItemClick.addImage();
                } else {
                    onItemClick.onItemClick(data.get(position), holder.icon.getDrawable());
                }
            }
        });

        // ivDelete is GONE on the add cell, so deletion is reported only for image cells.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onDelete(data.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra one is the add cell, so the count is never zero.
        return data.size() + 1;
    }

    public class VH extends RecyclerView.ViewHolder {
        private ImageView icon;
        private ImageView ivDelete;
        private TextView tvAdd;

        public VH(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            tvAdd = itemView.findViewById(R.id.tvAdd);
        }
    }

    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        public void onItemClick(RawImageUploadBean bean, Drawable drawable);

        public void addImage();

        public void onDelete(RawImageUploadBean bean);

    }
}
