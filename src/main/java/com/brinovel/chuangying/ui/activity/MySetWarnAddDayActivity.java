/*
 * Lets the user pick reminder weekdays from a list of the seven day labels, shown through
 * MySetWarnAdapter. On the confirm button, the name of every item whose isXuanZhong flag is true
 * is appended to the shared APP.xuanXingQi list, in Monday-to-Sunday order, and the screen closes.
 * MySetWarnAddActivity reads and clears that list in its onResume. The cancel button closes
 * without adding anything.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.ui.adapter.MySetWarnAdapter;

import java.util.ArrayList;
import java.util.List;

public class MySetWarnAddDayActivity extends BaseActivity{

    private RecyclerView dayRecyclerView;
    private MySetWarnAdapter adapter;
    private List<XingQiBean> dayS = new ArrayList<>();
    public static void start(Context context) {
        Intent intent = new Intent(context, MySetWarnAddDayActivity.class);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_set_add_day_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        dayRecyclerView = findViewById(R.id.dayRecyclerView);

        // The adapter is given this same list instance. The seven days are added to it further
        // down, still inside initView and before the first layout, so no separate refresh call is
        // needed.
        adapter = new MySetWarnAdapter(dayS);

        dayRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        dayRecyclerView.setAdapter(adapter);

        setOnClickListener(R.id.tvYes, R.id.tvNo);

        dayS.add(new XingQiBean(getString(R.string.text_week_mon)));
        dayS.add(new XingQiBean(getString(R.string.text_week_tue)));
        dayS.add(new XingQiBean(getString(R.string.text_week_wed)));
        dayS.add(new XingQiBean(getString(R.string.text_week_thu)));
        dayS.add(new XingQiBean(getString(R.string.text_week_fri)));
        dayS.add(new XingQiBean(getString(R.string.text_week_sat)));
        dayS.add(new XingQiBean(getString(R.string.text_week_sun)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvYes:
                // The loop keeps list order, so the names are appended Monday first whatever order
                // they were tapped in.
                for (XingQiBean dayBean : dayS) {
                    if (dayBean.isXuanZhong){
                        APP.xuanXingQi.add(dayBean.name);
                    }
                }
                finish();
                break;
            case R.id.tvNo:
                finish();
                break;
        }
    }

    /**
     * Each item is an inner instance holding a day label and a selection flag that starts out
     * false. It is created with only the name.
     */
    public class XingQiBean{
        public String name;
        public boolean isXuanZhong;

        public XingQiBean(String name) {
            this.name = name;
        }
    }
}
