/*
 * Binds a list of UserCountBean groups to item_my_news_page rows. Each row shows the group's count
 * in a formatted string and puts all of that group's messages into a single text view. The list
 * and Context are held by reference, so the caller changes the list and then notifies the adapter
 * to redraw rows.
 */
package com.brinovel.chuangying.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.UserCountBean;

import java.util.List;

/**
 * 消息列表: 每组的条数和各条消息
 */
public class MyNewsPageAdapter extends RecyclerView.Adapter<MyNewsPageAdapter.VH> {

    private List<UserCountBean> data;
    private Context context;

    public MyNewsPageAdapter(List<UserCountBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_news_page, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        UserCountBean bean = data.get(position);
        // The count fills the format argument of text_my_news_count, which is read through the
        // Context given to the constructor.
        holder.tvCount.setText(context.getString(R.string.text_my_news_count, bean.count));
        StringBuilder sb = new StringBuilder();
        if (bean.contents != null) {
            for (UserCountBean.content content : bean.contents) {
                // Messages are separated by a blank line, and each one takes three lines: time,
                // title and text. A group whose contents is null shows empty text.
                if (sb.length() > 0) sb.append("\n\n");
                sb.append(content.createTime).append("\n").append(content.title).append("\n").append(content.text);
            }
        }
        holder.tvContent.setText(sb.toString());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class VH extends RecyclerView.ViewHolder {

        private TextView tvCount;
        private TextView tvContent;

        public VH(@NonNull View itemView) {
            super(itemView);
            tvCount = itemView.findViewById(R.id.tvCount);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }
}
