/*
 * Binds reminder entries to rows that show a time, a weekday and an on/off switch, and forwards
 * row and switch clicks to one listener. The caller supplies the list and must call setOnItemClick
 * before any click, because both handlers call the listener directly.
 */
package com.brinovel.chuangying.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.model.MySetWarnGetListBean;

import java.util.List;
import java.util.Locale;

/**
 * 提醒列表: 时间 (一天中的分钟)、星期 (1-7) 和开关 (2 为开启)
 */
public class MySetWarnAddAdapter extends RecyclerView.Adapter<MySetWarnAddAdapter.VH> {
    /**
     * Weekday labels starting with Monday, so a dayInWeek of 1 reads index 0.
     */
    private static final int[] WEEK = {R.string.text_week_mon, R.string.text_week_tue, R.string.text_week_wed,
            R.string.text_week_thu, R.string.text_week_fri, R.string.text_week_sat, R.string.text_week_sun};

    private List<MySetWarnGetListBean> data;
    private OnItemClick onItemClick;

    public MySetWarnAddAdapter(List<MySetWarnGetListBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_set_warn, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        MySetWarnGetListBean bean = data.get(position);
        // timeInDay counts minutes, so 545 becomes 09:05; Locale.ROOT keeps ASCII digits whatever
        // the device locale.
        String time = String.format(Locale.ROOT, "%02d:%02d", bean.timeInDay / 60, bean.timeInDay % 60);
        holder.tvTime.setText(time);
        // Values outside 1 to 7 show an empty label instead of indexing past WEEK.
        holder.tvDay.setText(bean.dayInWeek >= 1 && bean.dayInWeek <= 7
                ? holder.itemView.getContext().getString(WEEK[bean.dayInWeek - 1]) : "");
        // Only status 2 shows as on; any other value shows as off.
        holder.sWitch.setChecked(bean.status == 2);
        holder.itemView.setOnClickListener(v -> onItemClick.onItemClick(bean));
        // The switch click passes the bean, and this adapter does not change its status.
        holder.sWitch.setOnClickListener(v -> onItemClick.onSWitchClick(bean));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClick {
        void onItemClick(MySetWarnGetListBean bean);

        void onSWitchClick(MySetWarnGetListBean bean);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public class VH extends RecyclerView.ViewHolder {

        private TextView tvTime;
        private TextView tvDay;
        private Switch sWitch;

        public VH(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvDay = itemView.findViewById(R.id.tvDay);
            sWitch = itemView.findViewById(R.id.sWitch);
        }
    }
}
