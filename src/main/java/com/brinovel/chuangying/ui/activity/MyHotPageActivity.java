/*
 * Lists popular activities from the server and opens the detail screen for the tapped one.
 * initView binds the adapter to the data list, and initData starts the list request and sets the
 * click handler. The response is appended to that same list and the adapter is told to redraw.
 * Each tap converts the item's string id to an int before passing it to MyHotDetailsActivity.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.PopularActivityListBean;
import com.brinovel.chuangying.ui.adapter.MyHotPageAdapter;
import com.brinovel.chuangying.utils.RxThreadTransformer;

import java.util.ArrayList;
import java.util.List;

public class MyHotPageActivity extends BaseActivity {

    /**
     * Shared with the adapter and only appended to, in onSucceed.
     */
    private List<PopularActivityListBean> data = new ArrayList<>();
    private MyHotPageAdapter adapter;
    private RecyclerView recyclerView;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyHotPageActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new MyHotPageAdapter(data, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setOnClickListener(R.id.ivBack);
    }

    @Override
    public void initData() {
        onPopularList();
        onSetOnItemClick();
    }

    private void onPopularList() {
        addDisposable(APIManage.getApi().getPopularList()
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<List<PopularActivityListBean>>() {
                    @Override
                    public void onSucceed(List<PopularActivityListBean> popularActivityListBeans) {
                        // Appends rather than replaces, so the list holds a single copy only
                        // because the request is made only from initData.
                        data.addAll(popularActivityListBeans);
                        adapter.notifyDataSetChanged();

                    }
                }));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;


        }
    }

    private void onSetOnItemClick() {

        adapter.setOnItemClick(new MyHotPageAdapter.OnItemClick() {
            @Override
            public void onItemClick(PopularActivityListBean popularActivityListBean) {
                // pa_id arrives as text, e.g. "12" becomes 12; a non-numeric id makes parseInt
                // throw NumberFormatException.
                int popularId = Integer.parseInt(popularActivityListBean.pa_id);
                MyHotDetailsActivity.start(MyHotPageActivity.this, popularId);

            }

        });
    }

    private void onItemData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_hot_page;
    }
}
