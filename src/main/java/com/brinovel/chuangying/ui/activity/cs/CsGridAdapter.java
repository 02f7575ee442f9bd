/*
 * Adapts a list of CsGridItem entries to a RecyclerView as square cells, each showing a remote
 * icon loaded with Glide and the item's name. Cells are sized when their holder is created, from
 * the parent's measured width split into four columns with 8dp gaps, and each bind routes taps on
 * a cell to OnItemClickListener with that cell's item.
 */
package com.brinovel.chuangying.ui.activity.cs;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brinovel.chuangying.R;

import java.util.List;

public class CsGridAdapter extends RecyclerView.Adapter<CsGridAdapter.CsGridViewHolder> {

    private static final int NUMBER_OF_COLUMNS = 4;
    private static final int GRID_SPACING_DP = 8;
    
    private Context context;
    private List<CsGridItem> items;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(CsGridItem item);
    }

    public CsGridAdapter(Context context, List<CsGridItem> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CsGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the root view layout params from
        // the parent, which are then reused to set the size.
        View view = LayoutInflater.from(context).inflate(R.layout.cs_item_grid, parent, false);
        
        // 设置正方形尺寸
        int itemSize = (parent.getMeasuredWidth() - dpToPx(GRID_SPACING_DP) * (NUMBER_OF_COLUMNS + 1)) / NUMBER_OF_COLUMNS;
        // itemSize is the parent width minus five gaps (one before each of the four columns and
        // one after the last), divided by four; for a 1080px parent at 480dpi a gap is 24px, so
        // (1080 - 120) / 4 = 240px. The width comes from the parent's last measure pass, and
        // integer division drops leftover pixels.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = itemSize;
        params.height = itemSize;
        view.setLayoutParams(params);
        
        return new CsGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CsGridViewHolder holder, int position) {
        CsGridItem item = items.get(position);
        holder.bind(item, listener, context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Scales dp by densityDpi over the 160dpi baseline and rounds; 8dp at 440dpi gives 8 * 2.75 =
     * 22px. The float density keeps the ratio from being truncated.
     */
    private int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().densityDpi;
        return Math.round(dp * (density / DisplayMetrics.DENSITY_DEFAULT));
    }

    public static class CsGridViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImageView;
        public TextView titleTextView;

        public CsGridViewHolder(@NonNull View itemView) {
            super(itemView);
            iconImageView = itemView.findViewById(R.id.cs_iconImageView);
            titleTextView = itemView.findViewById(R.id.cs_titleTextView);
        }

        /**
         * Glide shows the placeholder while the URL loads and the error drawable on failure, and
         * replaces any earlier request on this recycled ImageView.
         */
        public void bind(CsGridItem item, OnItemClickListener listener, Context context) {
            // 使用Glide加载图片
            Glide.with(context)
                    .load(item.getIconUrl())
                    .placeholder(R.drawable.ic_placeholder)  // 占位图
                    .error(R.drawable.ic_error)              // 错误时显示的图片
                    .into(iconImageView);

            titleTextView.setText(item.getName());
            
            // 设置点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each bind installs a new listener capturing its item, so a tap reports the
                    // item this holder currently shows.
                    listener.onItemClick(item);
                }
            });
        }
    }
}
