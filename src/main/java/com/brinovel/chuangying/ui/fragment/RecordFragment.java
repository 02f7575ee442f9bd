/*
 * Hosts two tabs in a ViewPager, usage records first and archive records second, with tab titles
 * taken from string resources. The title list and the fragment list are matched by index, so both
 * must keep the same order and length.
 */
package com.brinovel.chuangying.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseFragment;
import com.brinovel.chuangying.ui.adapter.ViewPageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录主页
 */
public class RecordFragment  extends BaseFragment {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    //viewpager 与碎片绑定
    private ViewPageAdapter viewPageAdapter;

    @Override
    public int getLayoutId() {
        return  R.layout.fragment_record;
    }

    @Override
    public void initView() {
        //viewpager 与碎片绑定
        viewPager=rootView.findViewById(R.id.home_pager);
        //TabLayout 与viewpager绑定
        tabLayout =rootView.findViewById(R.id.home_tabLayout);

        List<String> title=new ArrayList<>();
        title.add(getString(R.string.text_record_usagerecord));//使用记录
        title.add(getString(R.string.text_record_uploadrecord));//留档记录

        List<Fragment> list=new ArrayList<>();

        list.add(new RecordEmployFragment());
        list.add(new RecordUploadingFragment());

        viewPageAdapter=new ViewPageAdapter(getChildFragmentManager(),list,title);
        // Linked before the adapter is set; TabLayout's default auto-refresh builds the tabs once
        // setAdapter runs.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(viewPageAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {

    }
}
