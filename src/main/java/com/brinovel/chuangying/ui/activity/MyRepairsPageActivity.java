/*
 * Lists the user's repair reports page by page. A full reload happens in onResume, so returning
 * from the detail or new-report screen refreshes the list. fetchPage loads the next page, keyed by
 * the urId of the last loaded item. The hasMore and loading flags stop overlapping requests and
 * requests past the end. Scrolling to the bottom asks for another page. Item clicks open
 * MyRepairsDetailsActivity, and deleting an item cancels the report on the server before removing
 * it locally.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.MyRepairsPageListBean;
import com.brinovel.chuangying.ui.adapter.MyRepairsPageAdapter;
import com.brinovel.chuangying.utils.RxThreadTransformer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyRepairsPageActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private List<MyRepairsPageListBean> repairsPageList = new ArrayList<>();
    private MyRepairsPageAdapter adapter;
    private String statusStrS;
    private int urId;
    /**
     * hasMore turns false once a page comes back empty. loading blocks a second request while one
     * is in flight.
     */
    private boolean hasMore, loading;
    /**
     * Holds the latest page request so a reload can dispose it before clearing the list.
     */
    private Disposable pageDisposable;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyRepairsPageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_repairs_page;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new MyRepairsPageAdapter(repairsPageList, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                // canScrollVertically(1) is false once the list cannot move further down, and that
                // triggers a request for the next page. fetchPage ignores the call if a request is
                // running or the end has been reached.
                if(!rv.canScrollVertically(1)){
                    fetchPage();
                }
            }
        });

        adapter.notifyDataSetChanged();
        setOnClickListener(R.id.ivBack, R.id.tvNewRepairs);
    }

    @Override
    public void initData() {
        onItemOnClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the list is rebuilt from its first page
        // each time the screen comes back into view.
        onRepairsPageList();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvNewRepairs:
                MyRepairsNewActivity.start(this);
                break;
        }
    }

    /**
     * 获取报修页面的信息列表
     */
    private void onRepairsPageList() {
        if (pageDisposable != null) pageDisposable.dispose(); // 旧的一页不再追加
        // Resetting both flags lets the first fetch pass fetchPage's guard, even if the disposed
        // request had left loading set.
        repairsPageList.clear();
        hasMore = true;
        loading = false;
        fetchPage();
    }

    private void fetchPage() {
        if(!hasMore || loading) return;
        loading = true;

        // The first page sends null. Later pages send the urId of the last loaded item; for
        // example, after items with urId 30, 29 and 28, the next request passes 28.
        Integer afterId = null;
        if(!repairsPageList.isEmpty()){
            afterId = repairsPageList.get(repairsPageList.size() - 1).urId;
        }
        Disposable disposable = APIManage.getApi().repairsPageList(afterId, "cn")
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<List<MyRepairsPageListBean>>() {
                    @Override
                    public void onSucceed(List<MyRepairsPageListBean> beans) {
                        // An empty page marks the end. From then on hasMore alone makes fetchPage
                        // return early until the next reload resets it.
                        if(beans.isEmpty()){
                            hasMore = false;
                            return;
                        }

                        for (MyRepairsPageListBean bean: beans) {
                            bean.fixEmpty(MyRepairsPageActivity.this);
                        }

                        repairsPageList.addAll(beans);
                        loading = false;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        // Clearing loading on failure lets the next scroll to the bottom retry the
                        // same page.
                        loading = false;
                    }
                });
        pageDisposable = disposable;
        addDisposable(disposable);
    }

    /**
     * 实现每一个item的点击
     */
    private void onItemOnClick() {
        adapter.setOnItemClick(new MyRepairsPageAdapter.OnItemClick() {
            @Override
            public void onItemClick(MyRepairsPageListBean bean) {
                if (repairsPageList != null) {
                    urId = bean.urId;
                }
                // The clicked item's id and status label are passed on, and the detail screen
                // shows that label as its status.
                statusStrS = bean.statusStr;
                MyRepairsDetailsActivity.start(MyRepairsPageActivity.this, urId, statusStrS);
            }

            @Override
            public void onDelete(MyRepairsPageListBean data) {
                Disposable disposable = APIManage.getApi().repairsAbolish(data.urId)
                        .compose(RxThreadTransformer.applySchedulers())
                        .subscribeWith(new APIObservable<Object>() {
                            @Override
                            public void onSucceed(Object o) {
                                showToast(getString(R.string.text_toast_cancel_successful));
                                // The item is removed locally only after the server confirms,
                                // matched by object equality, and the list is not refetched.
                                repairsPageList.remove(data);
                                adapter.notifyDataSetChanged();
                            }
                        });
                addDisposable(disposable);
            }
        });
    }
}
