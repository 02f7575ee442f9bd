/*
 * Builds the device cards for a list of GetUserListBean rows. isBind picks one of two layouts in
 * the same row: a bound card with nickname, device number, status text and a background chosen
 * from device type dtId and run status runStatus, or an unbound tile showing a picture per type.
 * Types 1, 2 and 3 choose images inline, while types 6, 8 and 9 go through lookup tables that are
 * rebuilt on every bind. Clicks reach the callback set with setOnItemClick, with start coming from
 * the card body, the start label or the tile and delete coming from the delete label.
 */
package com.brinovel.chuangying.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.model.GetUserListBean;
import com.brinovel.chuangying.utils.JMiscHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetUserListBeanAdapter extends RecyclerView.Adapter<GetUserListBeanAdapter.VH> {

    private List<GetUserListBean> data;
    private OnItemClick onItemClick;
    private Context context;

    public GetUserListBeanAdapter(List<GetUserListBean> data, Context context){
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_status,parent,false));
    }


    /**
     * Maps dtId to the picture for an unbound tile; only the keys 1 to 6, 8 and 9 are present, so
     * any other type falls back to the caller's default of 0.
     */
    private Map<Integer, Integer> getUnbindImageMappingByType(){
        Map<Integer, Integer> unbindImageMappingByType = new HashMap<>();
        unbindImageMappingByType.put(1, R.mipmap.sp3_home_unbind_mfy);
        unbindImageMappingByType.put(2, R.mipmap.sp3_home_unbind_myy);
        unbindImageMappingByType.put(3, R.mipmap.sp3_home_unbind_mjy);
        unbindImageMappingByType.put(4, R.mipmap.sp3_home_unbind_yby);
        unbindImageMappingByType.put(5, R.mipmap.sp1_device_unbind_rys);
        unbindImageMappingByType.put(6, R.mipmap.sp3_home_unbind_mhy);
        unbindImageMappingByType.put(8, R.mipmap.sp4_nfy_unbind);
        unbindImageMappingByType.put(9, R.mipmap.byy_unbind);
        return unbindImageMappingByType;
    }

    /**
     * Maps dtId 6, 8 or 9 to a table from runStatus to background; in each table status 1 gives
     * the off or offline image and statuses 2, 3 and 4 share the on or online image.
     */
    private Map<Integer, Map<Integer, Integer>> getBindImageMappingByType(){
        Map<Integer, Map<Integer, Integer>> bindImageMappingByType = new HashMap<>();
        Map<Integer,Integer> mhyMap = new HashMap<>();
        mhyMap.put(1,R.mipmap.sp3_home_mhyoff);
        mhyMap.put(2,R.mipmap.sp3_home_mhyon);
        mhyMap.put(3,R.mipmap.sp3_home_mhyon);
        mhyMap.put(4,R.mipmap.sp3_home_mhyon);
        Map<Integer,Integer> nfyMap = new HashMap<>();
        nfyMap.put(1,R.mipmap.sp4_nfy_bind_off);
        nfyMap.put(2,R.mipmap.sp4_nfy_bind_on);
        nfyMap.put(3,R.mipmap.sp4_nfy_bind_on);
        nfyMap.put(4,R.mipmap.sp4_nfy_bind_on);
        Map<Integer,Integer> byyMap = new HashMap<>();
        byyMap.put(1,R.mipmap.byy_bind_offline);
        byyMap.put(2,R.mipmap.byy_bind_online);
        byyMap.put(3,R.mipmap.byy_bind_online);
        byyMap.put(4,R.mipmap.byy_bind_online);
        bindImageMappingByType.put(9,byyMap);
        bindImageMappingByType.put(6,mhyMap);
        bindImageMappingByType.put(8,nfyMap);
        return bindImageMappingByType;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // 安全检验
        int adapterPosition = holder.getAdapterPosition();
        // Uses the holder's own position for every lookup in this bind instead of the position
        // parameter.
        GetUserListBean deviceBean = data.get(adapterPosition);
        if (deviceBean == null)
            return;

        // A null isBind counts as 2, so the row shows as unbound; any value other than 1 or 2 runs
        // neither branch and leaves the views as they were set earlier.
        int bindStatus = deviceBean.isBind == null ? 2 : deviceBean.isBind;
        // Logs the whole bean serialized with fastjson on every bind.
        Log.i("hoempage adaptor", "onBindViewHolder: " + JSON.toJSONString(deviceBean));
        if (bindStatus == 1){
            // 已绑定
            holder.bindView.setVisibility(View.VISIBLE);
            holder.unbindView.setVisibility(View.GONE);

            holder.tvDeviceName.setText(deviceBean.nickName);
            holder.tvDeviceAddress.setText(deviceBean.deviceNo);

            // Zero stands for no background. It stays 0 when runStatus matches none of the cases,
            // and the card background is then cleared below.
            int background = 0;
            // Types 1, 2 and 3 each have their own off and on image pair. runStatus 1 gives the
            // off image with the unconnected text, and statuses 2, 3 and 4 give the on image with
            // the connected, micron and pause texts.
            if (deviceBean.dtId == 1) {
                holder.tvDeviceName.setTextColor(Color.rgb(22, 18, 14));
                holder.tvDeviceAddress.setTextColor(Color.rgb(22, 18, 14));
                holder.tvStart.setTextColor(Color.rgb(22, 18, 14));
                if (deviceBean.runStatus.intValue() == 1) {
                    background = R.mipmap.home_mfy_off;
                    holder.tvDeviceStatus.setText(context.getString(R.string.text_status_unconnected));
                } else if (deviceBean.runStatus.intValue() == 2) {
                    background = R.mipmap.home_mfy_on;
                    holder.tvDeviceStatus.setText(context.getString(R.string.text_status_connected));
                } else if (deviceBean.runStatus.intValue() == 3) {
                    background = R.mipmap.home_mfy_on;
                    holder.tvDeviceStatus.setText(context.getString(R.string.text_status_micron));
                } else if (deviceBean.runStatus.intValue() == 4) {
                    background = R.mipmap.home_mfy_on;
                    holder.tvDeviceStatus.setText(context.getString(R.string.text_status_pause));
                }

            } else if (deviceBean.dtId.intValue() == 2) {
                holder.tvDeviceName.setTextColor(Color.rgb(22, 18, 14));
                holder.tvDeviceAddress.setTextColor(Color.rgb(22, 18, 14));
                holder.tvStart.setTextColor(Color.rgb(22, 18, 14));
                // data.get(adapterPosition) is the same bean as deviceBean, so these checks read
                // the same runStatus.
                if (data.get(adapterPosition).runStatus.intValue() == 1) {
                    background = R.mipmap.home_mry_off;
                    holder.tvDeviceStatus.setText(context.getString(R.string.text_status_unconnected));
                } else if (data.get(adapterPosition).runStatus.intValue() == 2) {
                    background = R.mipmap.home_mry_on;
                    holder.tvDeviceStatus.setText(context.getString(R.string.text_status_connected));
                } else if (data.get(adapterPosition).runStatus.intValue() == 3) {
                    background = R.mipmap.home_mry_on;
                    holder.tvDeviceStatus.setText(context.getString(R.string.text_status_micron));
                } else if (data.get(adapterPosition).runStatus.intValue() == 4) {
                    background = R.mipmap.home_mry_on;
                    holder.tvDeviceStatus.setText(context.getString(R.string.text_status_pause));
                }
            } else if (deviceBean.dtId.intValue() == 3) {
                holder.tvDeviceName.setTextColor(Color.rgb(22, 18, 14));
                holder.tvDeviceAddress.setTextColor(Color.rgb(22, 18, 14));
                holder.tvStart.setTextColor(Color.rgb(22, 18, 14));
                if (deviceBean.runStatus.intValue() == 1) {
                    background = R.mipmap.home_mjy_off;
                    holder.tvDeviceStatus.setText(context.getString(R.string.text_status_unconnected));
                } else if (data.get(adapterPosition).runStatus.intValue() == 2) {
                    background = R.mipmap.home_mjy_on;
                    holder.tvDeviceStatus.setText(context.getString(R.string.text_status_connected));
                } else if (deviceBean.runStatus.intValue() == 3) {
                    background = R.mipmap.home_mjy_on;
                    holder.tvDeviceStatus.setText(context.getString(R.string.text_status_micron));
                } else if (deviceBean.runStatus.intValue() == 4) {
                    background = R.mipmap.home_mjy_on;
                    holder.tvDeviceStatus.setText(context.getString(R.string.text_status_pause));
                }
            } else if (JMiscHelper.listOf(6, 8, 9).contains(deviceBean.dtId)){
                holder.tvDeviceName.setTextColor(Color.rgb(22, 18, 14));
                holder.tvDeviceAddress.setTextColor(Color.rgb(22, 18, 14));
                holder.tvStart.setTextColor(Color.rgb(22, 18, 14));
                // A type with no table gets an empty map, so the lookup further down yields 0.
                Map<Integer, Integer> imgMap = getBindImageMappingByType().getOrDefault(deviceBean.dtId, new HashMap<>());
                // For type 9, status 3 reads the repair text; for types 6 and 8 it reads the
                // micron text.
                int maintainString = Arrays.asList(9).contains(deviceBean.dtId) ? R.string.text_status_repair : R.string.text_status_micron;
                if (deviceBean.runStatus.intValue() == 1) {
                    holder.tvDeviceStatus.setText(context.getString(R.string.text_status_unconnected));
                } else if (deviceBean.runStatus.intValue() == 2) {
                    holder.tvDeviceStatus.setText(context.getString(R.string.text_status_connected));
                } else if (deviceBean.runStatus.intValue() == 3) {
                    holder.tvDeviceStatus.setText(context.getString(maintainString));
                } else if (deviceBean.runStatus.intValue() == 4) {
                    holder.tvDeviceStatus.setText(context.getString(R.string.text_status_pause));
                }
                // Example: dtId 8 with runStatus 3 picks the nfy table, and key 3 gives
                // sp4_nfy_bind_on; a runStatus of 5 has no key, yields 0 and leaves the card
                // without a background.
                background = imgMap.getOrDefault(deviceBean.runStatus, 0);
            }
            // Turning 0 into null makes setBackground remove any background left over from a
            // recycled row.
            Drawable drawable = background == 0 ? null : context.getResources().getDrawable(background);
            holder.content.setBackground(drawable);

            // The start label and the card body both send the start event, so tapping anywhere on
            // the card does the same thing.
            holder.tvStart.setOnClickListener(v -> onItemClick.onStart(deviceBean));
            holder.content.setOnClickListener(v -> onItemClick.onStart(deviceBean));
            holder.tvDelete.setOnClickListener(v -> onItemClick.onDelete(deviceBean));
        } else if (bindStatus == 2){
            // 未绑定
            holder.bindView.setVisibility(View.GONE);
            holder.unbindView.setVisibility(View.VISIBLE);

            // A dtId missing from the table gives 0, which leaves the tile without a picture.
            int image = getUnbindImageMappingByType().getOrDefault(deviceBean.dtId, 0);
            holder.unbindImg.setImageResource(image);
            Log.i("currentDebug", "dtId:" + deviceBean.dtId);
            // Tapping an unbound tile also goes to onStart, so onStart has to handle beans whose
            // isBind is not 1.
            holder.unbindView.setOnClickListener(view -> onItemClick.onStart(deviceBean));
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * onStart receives both bound and unbound rows, while onDelete comes only from the delete
     * label of a bound card.
     */
    public interface OnItemClick{
        void onStart(GetUserListBean bean);

        void onDelete(GetUserListBean bean);

        void connected(String mac);
    }

    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }


    /**
     * Holds the views of both layouts, the bound node item_node and the unbound node
     * item_node_unbind; each bind shows one and hides the other.
     */
    public class VH extends RecyclerView.ViewHolder{

        private TextView tvDeviceName;
        private TextView tvDeviceAddress;
        private TextView tvDeviceStatus;
        private TextView tvStart;
        private TextView tvDelete;
        private TextView tvRelieve;
        private ConstraintLayout content;
        private View bindView;
        private View unbindView;
        private ImageView unbindImg;

        public VH(@NonNull View itemView) {
            super(itemView);
            tvDeviceName = itemView.findViewById(R.id.tvDeviceName);
            tvDeviceAddress = itemView.findViewById(R.id.tvDeviceAddress);
            tvDeviceStatus = itemView.findViewById(R.id.tvDeviceStatus);
            tvStart= itemView.findViewById(R.id.tvStart);
            tvDelete= itemView.findViewById(R.id.tvDelete);
            content= itemView.findViewById(R.id.content);
            bindView = itemView.findViewById(R.id.item_node);
            unbindView = itemView.findViewById(R.id.item_node_unbind);
            unbindImg = itemView.findViewById(R.id.item_node_unbind_img);
        }
    }
}
