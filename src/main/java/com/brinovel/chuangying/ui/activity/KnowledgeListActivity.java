/*
 * Shows a paged list of knowledge items for one category id taken from the intent. initData resets
 * the paging flags and requests the first page. A scroll listener asks for the next page whenever
 * the list can no longer scroll down. Each request sends the id of the last loaded item as a
 * cursor with a page size of 10, and the results are appended to a list that the adapter shares.
 * Tapping an item opens the detail screen, with a flag chosen by the item's contentType.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.KnowledgeItemListBean;
import com.brinovel.chuangying.ui.adapter.KnowledgeAllAdapter;
import com.brinovel.chuangying.utils.RxThreadTransformer;
import com.brinovel.chuangying.utils.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    /**
     * The adapter holds this same list, so pages are appended in place and then announced with
     * notifyDataSetChanged.
     */
    private List<KnowledgeItemListBean> itemList = new ArrayList<>();
    private KnowledgeAllAdapter adapter;
    private TextView titleBar;
    private int catId;

    /**
     * loading blocks overlapping requests. Once hasMore turns false after an empty page, no
     * further pages are fetched for the life of the activity.
     */
    private boolean loading, hasMore;

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, KnowledgeListActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kl_list;
    }

    @Override
    public void initData() {
        catId = getIntent().getIntExtra("id", 0);

        loading = false;
        hasMore = true;
        getKnowledgeItemList();

    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new KnowledgeAllAdapter(itemList, this);
        titleBar = findViewById(R.id.titleBar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false at the bottom, and also on any scroll state
                // change when the list is shorter than the screen. The guard in fetchList drops
                // the repeated calls.
                if (!recyclerView.canScrollVertically(1)) {
                    fetchList();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClick(itemListBean -> {
            // contentType 1 passes true and anything else passes false, and both use the default
            // type 1, which is the knowledge endpoint.
            if (itemListBean.contentType == 1) {
                //kl detail
                KnowledgeAllDetailsActivity.start(KnowledgeListActivity.this, true, itemListBean.id);

            } else {
                KnowledgeAllDetailsActivity.start(KnowledgeListActivity.this, false, itemListBean.id);
            }
        });
        setOnClickListener(R.id.ivBack);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    private void getKnowledgeItemList() {
        // Clearing first makes lastId null, so the request asks for the first page.
        itemList.clear();
        fetchList();
    }

    private void fetchList() {
        if (!hasMore || loading) return;
        loading = true;
        // For example, if the last loaded item has id 40, the request passes 40 as the cursor with
        // a limit of 10.
        Integer lastId = null;
        if (itemList != null && !itemList.isEmpty()) {
            lastId = itemList.get(itemList.size() - 1).id;
        }

        addDisposable(APIManage.getApi()
                .knowledgeItemList(catId, lastId, ToolUtil.getLocale(getResources()), 10)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<List<KnowledgeItemListBean>>() {
                    @Override
                    public void onSucceed(List<KnowledgeItemListBean> data) {
                        // A null or empty page ends paging, appends nothing and still refreshes
                        // the adapter.
                        if (data == null || data.isEmpty()) {
                            hasMore = false;
                        } else {
                            // The title is taken from the kcName of the first item on each
                            // non-empty page.
                            titleBar.setText(data.get(0).kcName);
                            itemList.addAll(data);
                        }
                        adapter.notifyDataSetChanged();
                        loading = false;
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Only loading is reset and hasMore stays true, so the next bottom scroll
                        // tries the same page again.
                        loading = false;
                    }
                }));

    }
}
