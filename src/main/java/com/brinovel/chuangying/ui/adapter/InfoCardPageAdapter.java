/*
 * Lists GetUserListBean entries as info cards with a logo, the device name and a status label. The
 * logo is loaded from deviceLogo with Glide when that field is non-empty. Otherwise type dtId 2
 * gets a built-in icon and every other type gets no image. Clicking a card passes its bean to
 * onItemClick on the callback set through setOnItemClick.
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
import com.brinovel.chuangying.model.GetUserListBean;

import java.util.List;

public class InfoCardPageAdapter extends RecyclerView.Adapter<InfoCardPageAdapter.VH> {

    private List<GetUserListBean> data;
    private OnItemClick onItemClick;
    private Context context;

    public InfoCardPageAdapter(List<GetUserListBean> data, Context context){
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_infocard,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {

        // Cancels any Glide load still pending for this recycled view, so an image requested for
        // an earlier item cannot land after a local icon or null has been set.
        Glide.with(context).clear(holder.ivSetIc);
        // Both a null logo and an empty logo string fall through to the local choices below.
        if(data.get(position).deviceLogo!=null && !data.get(position).deviceLogo.isEmpty())
            Glide.with(context).load(data.get(position).deviceLogo).into(holder.ivSetIc);
        else if(data.get(position).dtId == 2)
            holder.ivSetIc.setImageResource(R.mipmap.itemicon);
        else
            holder.ivSetIc.setImageDrawable(null);

        holder.tvSetName.setText(data.get(position).deviceName);
        // Every row shows the same fixed status text, whatever the bean holds.
        holder.tvStatus.setText("已填写");

        // The click reads the bean at the position captured during this bind.
        holder.itemView.setOnClickListener(v -> onItemClick.onItemClick(data.get(position)));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClick{
        void onItemClick(GetUserListBean bean);

        void onDelete(GetUserListBean bean);
    }

    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

    /**
     * Finds the icon, name and status views once per inflated card.
     */
    public class VH extends RecyclerView.ViewHolder{

        private TextView tvSetName;
        private TextView tvStatus;
        private ImageView ivSetIc;

        public VH(@NonNull View itemView) {
            super(itemView);
            ivSetIc = itemView.findViewById(R.id.ivSetIc);
            tvSetName = itemView.findViewById(R.id.tvSetName);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }
    }
}
