/*
 * Shows each XingQiBean as a CheckBox whose text is its name and whose checked state mirrors
 * isXuanZhong. Toggling a box writes the new state straight back into its bean, so the caller
 * reads the choice from its own list.
 */
package com.brinovel.chuangying.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.ui.activity.MySetWarnAddDayActivity;

import java.util.List;

/**
 * 选择提醒的星期: 点击切换选中
 */
public class MySetWarnAdapter extends RecyclerView.Adapter<MySetWarnAdapter.VH> {

    private List<MySetWarnAddDayActivity.XingQiBean> data;

    public MySetWarnAdapter(List<MySetWarnAddDayActivity.XingQiBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root view must itself be a CheckBox, or this cast throws
        // ClassCastException.
        return new VH((CheckBox) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_set_warn_day, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        MySetWarnAddDayActivity.XingQiBean bean = data.get(position);
        // The old listener is cleared before setChecked. Otherwise, restoring a recycled box would
        // write the state into the bean that row showed before.
        holder.cbDay.setOnCheckedChangeListener(null);
        holder.cbDay.setText(bean.name);
        holder.cbDay.setChecked(bean.isXuanZhong);
        holder.cbDay.setOnCheckedChangeListener((button, checked) -> bean.isXuanZhong = checked);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class VH extends RecyclerView.ViewHolder {

        private CheckBox cbDay;

        public VH(@NonNull CheckBox itemView) {
            super(itemView);
            cbDay = itemView;
        }
    }
}
