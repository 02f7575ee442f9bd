/*
 * Shows a one-row list whose only entry, when tapped, opens MryDeviceNewActivity. initView binds
 * the adapter to repairsPageList, and onResume rebuilds that list each time the screen comes back,
 * so the row is recreated rather than kept from the last visit. initData attaches the item-click
 * handler to the same adapter.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.MryUpdatePageListBean;
import com.brinovel.chuangying.ui.adapter.MryUpdatePageAdapter;

import java.util.ArrayList;
import java.util.List;

public class MryUpdatePageActivity extends BaseActivity {
    /**
     * Shared with the adapter built in initView, which renders from this list, so the list is
     * changed in place and never reassigned.
     */
    private List<MryUpdatePageListBean> repairsPageList = new ArrayList<>();
    private MryUpdatePageAdapter adapter;
    private RecyclerView recyclerView;
    private int urId;
    private String statusStrS;

    public static void start(Context context) {
        Intent intent = new Intent(context, MryUpdatePageActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new MryUpdatePageAdapter(repairsPageList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        setOnClickListener(R.id.ivBack);
    }

    @Override
    public void initData() {
       onItemOnClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on adapter already existing from initView, since onRepairsPageList calls
        // notifyDataSetChanged on it.
        onRepairsPageList();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    private void onRepairsPageList() {
        MryUpdatePageListBean bean = new MryUpdatePageListBean();
        bean.deviceName = "检查固件更新";
        // Clearing before adding keeps the list at exactly one row; without it each resume would
        // append another copy.
        repairsPageList.clear();
        repairsPageList.add(bean);
        adapter.notifyDataSetChanged();
    }

    private void onItemOnClick() {

        adapter.setOnItemClick(new MryUpdatePageAdapter.OnItemClick() {

            @Override
            public void onDelete(MryUpdatePageListBean data) {

            }

            @Override
            public void onItemClick(MryUpdatePageListBean data) {
                // The fixed value 85 is passed through unchanged to the next screen.
                MryDeviceNewActivity.start(MryUpdatePageActivity.this, 85);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_mry_update_page;
    }
}
