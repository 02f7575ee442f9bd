/*
 * Shows a vertical list of product categories, where every row holds a title and its own nested
 * list of products. Binding a row sets the category title and gives the row's inner RecyclerView a
 * fresh ProductPageItemAdapter over that category's list, so the products of one category scroll
 * inside its box.
 */
package com.brinovel.chuangying.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.model.ProductBaikeCatBean;

import java.util.List;

public class ProductPageAdapter extends RecyclerView.Adapter<ProductPageAdapter.VH> {
    private List<ProductBaikeCatBean> data;
    private Context context;
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    public ProductPageAdapter(List<ProductBaikeCatBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH vh = new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_box, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        int p = holder.getAdapterPosition();
        ProductBaikeCatBean productBaikeCatBean = data.get(p);
        Log.i("current debug", "title:" + productBaikeCatBean.title);
        holder.title.setText(productBaikeCatBean.title);
        // Each bind installs a new layout manager and a new inner adapter. A recycled row
        // therefore drops the previous category's products instead of showing them until a
        // refresh.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.recyclerView.getContext()));
        holder.recyclerView.setAdapter(new ProductPageItemAdapter(productBaikeCatBean.list));
    }

    @Override
    public int getItemCount() {
        Log.i("ProdcutPageAdapter", "getItemCount: " + data.size());
        return data.size();
    }

    /**
     * Caches the title view and the nested RecyclerView found in item_product_box, so binding does
     * not repeat the lookups.
     */
    public class VH extends RecyclerView.ViewHolder {
        private TextView title;
        private RecyclerView recyclerView;

        public VH(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
}
