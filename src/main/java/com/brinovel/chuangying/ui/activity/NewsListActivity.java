/*
 * Shows a paged news list, 10 items per request, fetched for the locale from ToolUtil.getLocale.
 * initData resets the paging state and loads page 1. Whenever scrolling settles at the bottom, the
 * next page is fetched and appended to itemList, which the adapter displays. The loading and
 * hasMore flags keep requests from overlapping and stop them after an empty page. Tapping an item
 * opens KnowledgeAllDetailsActivity with that item's id.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.NewsBean;
import com.brinovel.chuangying.ui.adapter.NewsAdapter;
import com.brinovel.chuangying.utils.RxThreadTransformer;
import com.brinovel.chuangying.utils.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private NewsAdapter adapter;
    private List<NewsBean> itemList = new ArrayList<>();
    private TextView titleBar;

    //=============分页数据============
    private int currentPage;
    /**
     * True while a request is in flight; fetchList ignores calls until it is cleared by success or
     * failure.
     */
    private boolean loading;
    /**
     * Set false once a page comes back null or empty. Only initData sets it true again.
     */
    private boolean hasMore;

    public static void start(Context context) {
        Intent intent = new Intent(context, NewsListActivity.class);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_kl_list;
    }

    @Override
    public void initData() {
        loading = false;
        hasMore = true;
        currentPage = 1;
        getNewsList();
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new NewsAdapter(itemList,this);
        titleBar = findViewById(R.id.titleBar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false when the list cannot move further down, so this
                // fires at the bottom, and also at once when the items do not fill the screen.
                // Repeat calls are dropped by fetchList's guards.
                if (!recyclerView.canScrollVertically(1)){
                    fetchList();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClick(new NewsAdapter.OnItemClick() {
            @Override
            public void onItemClick(NewsBean newsBean) {
                KnowledgeAllDetailsActivity.start(NewsListActivity.this,false,newsBean.id,2);
            }
        });
        setOnClickListener(R.id.ivBack);
        titleBar.setText(getString(R.string.text_news_kcname));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
        }
    }

    private void getNewsList() {
        // The list is emptied so a reload starts fresh. The page counter and flags are reset in
        // initData, not here.
        itemList.clear();
        fetchList();
    }

    private void fetchList() {
        if (!hasMore || loading ) {
            return;
        }
        loading = true;
        addDisposable(APIManage.getApi().getNewsList(currentPage,10, ToolUtil.getLocale(getResources()))
        .compose(RxThreadTransformer.applySchedulers())
        .subscribeWith(new APIObservable<List<NewsBean>>() {
            @Override
            public void onSucceed(List<NewsBean> newsBeans) {
                if (newsBeans == null || newsBeans.isEmpty()){
                    hasMore = false;
                }else {
                    itemList.addAll(newsBeans);
                }
                // The page number is raised even for an empty page. Example: pages 1 and 2 return
                // 10 items each and page 3 is empty, so hasMore becomes false, currentPage ends at
                // 4 and no further requests are made.
                currentPage ++;
                adapter.notifyDataSetChanged();
                loading = false;
            }

            @Override
            public void onFailure(String e) {
                // On failure, currentPage and hasMore stay as they were, so the next time
                // scrolling reaches the bottom the same page is tried again.
                loading = false;
            }
        }));
    }
}
