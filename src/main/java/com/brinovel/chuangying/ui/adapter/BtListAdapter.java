/*
 * Shows a list of Bluetooth devices, one row per entry in the list given to the constructor. Each
 * row is labelled with the device name, or with the device address when no name is reported. A
 * click on a row passes that device to the callback installed with setOnItemClick, so the callback
 * must be set before rows can be clicked.
 */
package com.brinovel.chuangying.ui.adapter;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;

import java.util.List;

public class BtListAdapter extends RecyclerView.Adapter<BtListAdapter.VH> {

    /**
     * Held by reference as passed in, so the caller changes this same list and then notifies the
     * adapter.
     */
    private List<BluetoothDevice> data;
    private OnItemClick onItemClick;

    public BtListAdapter(List<BluetoothDevice> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bt_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // getName() returns null when the remote name is not known, so the hardware address is
        // shown instead and the row never has an empty label for that reason.
        String name = data.get(position).getName()==null?data.get(position).getAddress() : data.get(position).getName();
        holder.tvBtName.setText(name);
        // The lambda captures the position from bind time and reads the device from the list at
        // that index when clicked.
        holder.itemView.setOnClickListener(v -> onItemClick.onItemClick(data.get(position)));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClick{
        void onItemClick(BluetoothDevice device);
    }

    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick =onItemClick;
    }

    public class VH extends RecyclerView.ViewHolder{

        private TextView tvBtName;

        public VH(@NonNull View itemView) {
            super(itemView);
            tvBtName=itemView.findViewById(R.id.tvBtName);
        }
    }
}
