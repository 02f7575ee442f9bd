/*
 * Shows a vertical list of device categories for the FAQ pages and opens the matching category
 * page when one is tapped. initView creates the adapter over the shared data list. The two
 * initData helpers then fill that list, refresh the adapter and attach the tap listener. Each
 * entry carries an icon, a localized title and an integer type code, and only the code is passed
 * on to MyFAQPageActivity.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.FAQDeviceBean;
import com.brinovel.chuangying.ui.adapter.FAQPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class FAQPageActivity extends BaseActivity {

    public static void start(Context context)
    {
        context.startActivity(new Intent(context, FAQPageActivity.class));
    }

    private RecyclerView recyclerView;
    private FAQPageAdapter adapter;
    /**
     * Owned by this activity and handed to the adapter by reference; items appear only after
     * onMyFAQTitleBean fills it and calls notifyDataSetChanged.
     */
    private List<FAQDeviceBean> data = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_faq_page;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);

        // Both initData helpers use this field, so it has to be assigned before they run.
        adapter = new FAQPageAdapter(data,this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);
        setOnClickListener(R.id.ivBack);
    }

    @Override
    public void initData() {
        onMyFAQTitleBean();
        onsetOnItemClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
        }
    }

    private void onsetOnItemClick()
    {
        adapter.setOnItemClick(new FAQPageAdapter.OnItemClick() {
            @Override
            public void onItemClick(FAQDeviceBean bean) {
                // getTexts returns the integer type code set in onMyFAQTitleBean, not text.
                int faqType = bean.getTexts();
                // Only the six codes assigned in onMyFAQTitleBean (1, 2, 3, 6, 8, 9) open a detail
                // page, and any other code is ignored. For example, tapping the fourth entry
                // passes 6 to MyFAQPageActivity.
                switch (faqType)
                {
                    case 1:
                    case 2:
                    case 3:
                    case 6:
                    case 8:
                    case 9:
                        MyFAQPageActivity.start(FAQPageActivity.this,bean.getTexts());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 设备列表
     */
    private void onMyFAQTitleBean()
    {
        // The codes skip 4, 5 and 7. A new entry also needs its code added to the switch in
        // onsetOnItemClick, or taps on it do nothing.
        FAQDeviceBean   mRepairBean1 = new FAQDeviceBean();
        mRepairBean1.setPicName(R.mipmap.ic_select_abdomen);
        mRepairBean1.setTopic(getString(R.string.text_my_repairs_producttype_meifuyi));
        mRepairBean1.setTexts(1);
        data.add(mRepairBean1);


        FAQDeviceBean   mRepairBean2 = new FAQDeviceBean();
        mRepairBean2.setPicName(R.mipmap.ic_select_beauty);
        mRepairBean2.setTopic(getString(R.string.text_my_repairs_producttype_meirongyi));
        mRepairBean2.setTexts(2);
        data.add(mRepairBean2);


        FAQDeviceBean   mRepairBean3 = new FAQDeviceBean();
        mRepairBean3.setPicName(R.mipmap.ic_select_bneck);
        mRepairBean3.setTopic(getString(R.string.text_my_repairs_producttype_meijingyi));
        mRepairBean3.setTexts(3);
        data.add(mRepairBean3);


        FAQDeviceBean   mRepairBean4 = new FAQDeviceBean();
        mRepairBean4.setPicName(R.mipmap.ic_select_bhair);
        mRepairBean4.setTopic(getString(R.string.text_my_repairs_producttype_meifayi));
        mRepairBean4.setTexts(6);
        data.add(mRepairBean4);

        FAQDeviceBean   mRepairBean5 = new FAQDeviceBean();
        mRepairBean5.setPicName(R.mipmap.ic_select_bwarm);
        mRepairBean5.setTopic(getString(R.string.text_my_repairs_producttype_nuanfuyi));
        mRepairBean5.setTexts(8);
        data.add(mRepairBean5);

        FAQDeviceBean   mRepairBean7 = new FAQDeviceBean();
        mRepairBean7.setPicName(R.mipmap.byy_icon);
        mRepairBean7.setTopic(getString(R.string.text_my_repairs_producttype_biyanyi));
        mRepairBean7.setTexts(9);
        data.add(mRepairBean7);

        // The list changed after setAdapter, so the adapter must be told to redraw.
        adapter.notifyDataSetChanged();
    }
}
