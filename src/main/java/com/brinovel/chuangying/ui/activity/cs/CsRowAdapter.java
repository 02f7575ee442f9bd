/*
 * Adapts a list of rows to a RecyclerView, where each row view holds four fixed cells with an icon
 * and a title. CsServiceActivity builds the rows with groupItemsIntoRows, which pads every row to
 * four entries with null, and bind reads entries 0 to 3 of each row. A null entry leaves its cell
 * blank and unclickable, while taps on a filled cell's icon or title go to OnItemClickListener
 * with that cell's item.
 */
package com.brinovel.chuangying.ui.activity.cs;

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

import java.util.List;

public class CsRowAdapter extends RecyclerView.Adapter<CsRowAdapter.CsRowViewHolder> {

    private Context context;
    /**
     * Each inner list is one row; its first four entries fill cells item1 to item4 in order, and
     * null marks an empty cell.
     */
    private List<List<CsGridItem>> rows;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(CsGridItem item);
    }

    public CsRowAdapter(Context context, List<List<CsGridItem>> rows, OnItemClickListener listener) {
        this.context = context;
        this.rows = rows;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CsRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cs_row_item, parent, false);
        return new CsRowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CsRowViewHolder holder, int position) {
        holder.bind(rows.get(position), listener, context);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class CsRowViewHolder extends RecyclerView.ViewHolder {
        private View item1, item2, item3, item4;
        private ImageView icon1, icon2, icon3, icon4;
        private TextView title1, title2, title3, title4;

        public CsRowViewHolder(@NonNull View itemView) {
            super(itemView);
            item1 = itemView.findViewById(R.id.item1);
            item2 = itemView.findViewById(R.id.item2);
            item3 = itemView.findViewById(R.id.item3);
            item4 = itemView.findViewById(R.id.item4);

            // The icon and title are looked up inside each cell rather than from itemView, because
            // the same two ids repeat in all four cells and a search from the row would return
            // only the first match. The row layout must therefore contain item1 to item4, each
            // with its own cs_iconImageView and cs_titleTextView.
            icon1 = item1.findViewById(R.id.cs_iconImageView);
            title1 = item1.findViewById(R.id.cs_titleTextView);

            icon2 = item2.findViewById(R.id.cs_iconImageView);
            title2 = item2.findViewById(R.id.cs_titleTextView);

            icon3 = item3.findViewById(R.id.cs_iconImageView);
            title3 = item3.findViewById(R.id.cs_titleTextView);

            icon4 = item4.findViewById(R.id.cs_iconImageView);
            title4 = item4.findViewById(R.id.cs_titleTextView);
        }

        public void bind(List<CsGridItem> rowItems, OnItemClickListener listener, Context context) {
            // get(3) throws IndexOutOfBoundsException on a row shorter than four entries, which is
            // why rows are padded with null instead of being left short.
            bindItem(rowItems.get(0), icon1, title1, listener, context);
            bindItem(rowItems.get(1), icon2, title2, listener, context);
            bindItem(rowItems.get(2), icon3, title3, listener, context);
            bindItem(rowItems.get(3), icon4, title4, listener, context);
        }

        private void bindItem(CsGridItem gridItem, ImageView icon, TextView title, final OnItemClickListener listener, Context context) {
            // Clicks are set on the icon and title separately, not on the cell view, so a tap on
            // cell space outside them does nothing.
            if (gridItem != null) {
                Glide.with(context)
                        .load(gridItem.getIconUrl())
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_error)
                        .into(icon);
                title.setText(gridItem.getName());

                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(gridItem);
                    }
                });

                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(gridItem);
                    }
                });
            } else {
                // Clearing the image, text and both listeners matters because a recycled holder
                // would otherwise keep the previous row's icon, name and click target in this
                // slot.
                icon.setImageDrawable(null);
                title.setText("");
                icon.setOnClickListener(null);
                title.setOnClickListener(null);
            }
        }
    }
}
