/*
 * Builds a tabbed pager with one list page per knowledge category. initView connects the TabLayout
 * and ViewPager through a ViewPageAdapter that shares the titles and fragments lists. initData
 * requests the tab list. On success each tab becomes a title plus a KnowledgeAllFragment given
 * that tab's id, and the adapter is told to rebuild the tabs and pages.
 */
package com.brinovel.chuangying.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.base.BaseFragment;
import com.brinovel.chuangying.model.KnowledgeTabListBean;
import com.brinovel.chuangying.ui.adapter.ViewPageAdapter;
import com.brinovel.chuangying.utils.RxThreadTransformer;
import com.brinovel.chuangying.utils.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeFragment extends BaseFragment {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ViewPageAdapter viewPageAdapter;
    /**
     * Filled in step with fragments: the title at index i labels the page at index i.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initView() {
        viewPager = rootView.findViewById(R.id.home_pager);
        tabLayout = rootView.findViewById(R.id.home_tabLayout);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewPageAdapter = new ViewPageAdapter(getChildFragmentManager(),fragments,titles );
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(viewPageAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_knowledge;
    }



    @Override
    public void onClick(View view) {

    }

    @Override
    public void initData() {
        onGetKnowledgeTabList();
    }

    /**
     * 获取tab列表
     */
    private void onGetKnowledgeTabList() {
        String locale = ToolUtil.getLocale(getResources());
        addDisposable(APIManage.getApi().knowledgeTabList(locale)
                .compose(RxThreadTransformer.<List<KnowledgeTabListBean>>applySchedulers())
                .subscribeWith(new APIObservable<List<KnowledgeTabListBean>>() {
                    @Override
                    public void onSucceed(List<KnowledgeTabListBean> data) {
                        // Both lists are cleared together so a repeated response replaces the tabs
                        // and the lists stay the same length.
                        titles.clear();
                        fragments.clear();
                        for (KnowledgeTabListBean bean:data){
                            titles.add(bean.name);
                            KnowledgeAllFragment fragment = new KnowledgeAllFragment();
                            // The category id is given before the fragment is attached, so its
                            // initData requests that category.
                            fragment.setId(bean.id);
                            fragments.add(fragment);
                        }
                        // The adapter shares these lists, so this notify makes the pager and its
                        // linked tabs pick up the new pages and titles.
                        viewPageAdapter.notifyDataSetChanged();



                    }
                }));

    }
}
