/*
 * Shows repair records from a MyRepairsPageListBean list in item_my_repairs_page rows, with device
 * name, creation time and status text. Taps on a row's content area and on its delete view both go
 * to one OnItemClick. setOnItemClick must be called before any row can be tapped, because the
 * click lambdas call the listener without a null check.
 */
package com.brinovel.chuangying.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.model.MyRepairsPageListBean;

import java.util.List;

public class MyRepairsPageAdapter extends RecyclerView.Adapter<MyRepairsPageAdapter.VH> {

    /**
     * Held by reference; rows read it at bind time and again inside the click lambdas.
     */
    private List<MyRepairsPageListBean> data;
    private OnItemClick onItemClick;
    private Context context;

    public MyRepairsPageAdapter(List<MyRepairsPageListBean> data, Context context){
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_repairs_page,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.tvProductName.setText(data.get(position).deviceName);
        holder.tvRepairsTime.setText(data.get(position).createTime);
        holder.tvHint.setText(data.get(position).statusStr);

        // Both listeners are set again on every bind, so a recycled row reports the item it shows
        // now rather than the one it showed before.
        holder.flContent.setOnClickListener(v -> onItemClick.onItemClick(data.get(position)));
        holder.tvDelete.setOnClickListener(v -> onItemClick.onDelete(data.get(position)));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Callback for the two tappable areas of a row; each method receives the bean at the row's
     * bound position.
     */
    public interface OnItemClick{
        void onItemClick(MyRepairsPageListBean bean);

        void onDelete(MyRepairsPageListBean bean);
    }

    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }


    public class VH extends RecyclerView.ViewHolder{

        private TextView tvProductName;
        private TextView tvRepairsTime;
        private TextView tvHint;
        private TextView tvDelete;
        private FrameLayout flContent;

        public VH(@NonNull View itemView) {
            super(itemView);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvRepairsTime = itemView.findViewById(R.id.tvRepairsTime);
            tvHint = itemView.findViewById(R.id.tvHint);
            tvDelete =itemView.findViewById(R.id.tvDelete);
            flContent = itemView.findViewById(R.id.flContent);
        }
    }
}
