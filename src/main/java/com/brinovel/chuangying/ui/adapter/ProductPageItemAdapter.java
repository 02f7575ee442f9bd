/*
 * Fills the nested product list of one category. Each row loads the product image with Glide,
 * shows the name and the tags joined by spaces, and opens the product detail screen on tap. The
 * context is taken from the parent in onCreateViewHolder, which RecyclerView calls before any bind
 * of that holder, so binding can use it for Glide and for the click.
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
import com.brinovel.chuangying.model.ProductBaikeBean;
import com.brinovel.chuangying.ui.activity.MyProductDetailsActivity;

import java.util.List;

public class ProductPageItemAdapter extends RecyclerView.Adapter<ProductPageItemAdapter.VH> {
    private List<ProductBaikeBean> data;
    private Context context;
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * The list is held by reference, not copied, so the caller's later changes appear only after a
     * notify call.
     */
    public ProductPageItemAdapter(List<ProductBaikeBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        VH vh = new VH(LayoutInflater.from(context).inflate(R.layout.item_product_item, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        ProductBaikeBean bean = data.get(position);
        Glide.with(context).load(bean.img).into(holder.img);
        holder.title.setText(bean.name);
        StringBuilder sb = new StringBuilder();
        for (String tag : bean.tags) {
            sb.append(tag);
            sb.append(" ");
        }
        // drop the trailing separator
        holder.subTitle.setText(sb.substring(0, Math.max(sb.length() - 1, 0)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click passes the dtId of the bean captured when this row was bound to
                // MyProductDetailsActivity.start.
                MyProductDetailsActivity.start(context, bean.dtId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView title;
        private TextView subTitle;

        public VH(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.titleMain);
            subTitle = itemView.findViewById(R.id.titleSub);
        }
    }

    public interface OnItemClick {
        public void onItemClick(ProductBaikeBean bean);
    }
}
