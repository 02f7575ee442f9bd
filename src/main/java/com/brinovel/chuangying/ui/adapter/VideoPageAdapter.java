/*
 * Shows a list of video entries, each row with a drawable-resource icon and a title, and reports
 * row clicks to a listener registered through setOnItemClick. The list is kept as passed in, so a
 * caller that changes it must call a notify method to update the rows.
 */
package com.brinovel.chuangying.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.model.VideoItemBean;

import java.util.List;

public class VideoPageAdapter extends RecyclerView.Adapter<VideoPageAdapter.VH>{
    /**
     * Held by reference, so row count and content always follow the caller's current list.
     */
    private List<VideoItemBean> data;
    private Context context;

    public VideoPageAdapter(List<VideoItemBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        return new VH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(VideoPageAdapter.VH vh, final int position) {
        // videoLogo is used directly as a drawable resource id, not as a URL.
        vh.ivSetIc.setImageResource(data.get(position).videoLogo);
        vh.tvSetName.setText(data.get(position).videoTitle);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the bean at the position captured when this row was bound;
                // setOnItemClick is expected to have been called before any row is tapped.
                onItemClick.onItemClick(data.get(position));
            }
        });

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public class VH extends RecyclerView.ViewHolder {

        private  ImageView ivSetIc;
        private  TextView tvSetName;
        public VH(View itemView) {
            super(itemView);
            ivSetIc = itemView.findViewById(R.id.ivSetIc);
            tvSetName = itemView.findViewById(R.id.tvSetName);
        }
    }
    /**
     * Set from outside; of the two callbacks, only onItemClick is ever invoked by this adapter.
     */
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick{
        void onItemClick(VideoItemBean bean);
        void onDelete(VideoItemBean bean);
    }

}
