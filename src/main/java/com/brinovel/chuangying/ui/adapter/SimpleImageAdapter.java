/*
 * Shows a list of image URLs, each loaded with Glide into a plain ImageView with no transform or
 * sizing. The context comes from the parent in onCreateViewHolder, which runs before any bind of
 * that holder.
 */
package com.brinovel.chuangying.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brinovel.chuangying.R;

import java.util.List;

public class SimpleImageAdapter extends RecyclerView.Adapter<SimpleImageAdapter.VH> {
    private Context context;
    private List<String> imgList;

    /**
     * The URL list is kept by reference, so later changes appear after a notify call.
     */
    public SimpleImageAdapter(List<String> imgList) {
        this.imgList = imgList;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        VH vh = new VH(LayoutInflater.from(context).inflate(R.layout.item_img, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        String img = imgList.get(position);
        Log.i("simple image adapter", "url:" + img);
        // Loading into a recycled view starts the new URL's request on that view in place of the
        // one it held before.
        Glide.with(context).load(img).into(holder.img);
    }

    @Override
    public int getItemCount() {
        return imgList.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        private ImageView img;

        public VH(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
        }
    }
}
