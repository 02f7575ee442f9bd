/*
 * Main screen with three tabs whose button ids map by position to lazily created fragments; a tap
 * on a tab button swaps the matching fragment into flContainer, and the first tab is shown when
 * data is initialised.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.ui.fragment.HomeFragment;
import com.brinovel.chuangying.ui.fragment.KnowledgeFragmentV2;
import com.brinovel.chuangying.ui.fragment.MyFragment;

/**
 * 主页: 首页、知识、我的 三个标签
 */
public class MainActivity extends BaseActivity {
    private final int[] tabIds = {R.id.tabHome, R.id.tabKnowledge, R.id.tabMy};
    /**
     * Same length and order as tabIds, so index i of both refers to one tab; entries stay null
     * until first shown.
     */
    private final Fragment[] tabs = new Fragment[tabIds.length];

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        setOnClickListener(tabIds);
    }

    @Override
    public void initData() {
        showTab(0);
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == view.getId()) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
        }
        // createTab returns null for any index past 2, and such an index is skipped instead of
        // passing null to replace.
        if (tabs[index] != null) {
            // Replacing each time removes the previous tab's fragment from the container, while
            // the cached instance is reused on return.
            getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, tabs[index]).commit();
        }
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new KnowledgeFragmentV2();
            case 2:
                return new MyFragment();
            default:
                return null;
        }
    }
}
