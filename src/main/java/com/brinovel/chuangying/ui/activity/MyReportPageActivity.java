/*
 * Shows the user's report list. initData requests the list and sets the item click handler. The
 * success callback replaces the shared data list and shows or hides the empty-state layout flNull.
 * Tapping an item opens its detail screen with its string mrId parsed to an int. The tvFirstReport
 * view opens the first-upload records screen.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.MyReportListBean;
import com.brinovel.chuangying.ui.adapter.MyReportPageAdapter;
import com.brinovel.chuangying.utils.RxThreadTransformer;

import java.util.ArrayList;
import java.util.List;

public class MyReportPageActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private MyReportPageAdapter adapter;
    /**
     * Shared with the adapter and replaced as a whole on every successful response.
     */
    private List<MyReportListBean> data = new ArrayList<>();
    private FrameLayout flNull;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyReportPageActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_report_page;
    }

    @Override
    public void initView() {
        flNull = findViewById(R.id.flNull);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new MyReportPageAdapter(data, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        setOnClickListener(R.id.ivBack, R.id.tvFirstReport);
    }

    @Override
    public void initData() {
        onReportList();
        // Integer.parseInt needs mrId to be a decimal integer: "12" opens detail 12, while "12a"
        // throws NumberFormatException.
        adapter.setOnItemClick(bean -> MyReportDetailsActivity.start(this,Integer.parseInt(bean.mrId)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvFirstReport:
                MyReportFirstUploadActivity.start(this);
                break;
        }
    }

    private void onReportList() {
        addDisposable(APIManage.getApi().reportList()
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<List<MyReportListBean>>() {
                    @Override
                    public void onSucceed(List<MyReportListBean> bean) {
                        // Both branches clear the list first, so a later response replaces the
                        // items instead of adding to them. An empty response leaves the list empty
                        // and shows flNull, and a non-empty one fills the list and hides flNull.
                        if (bean.size() == 0){
                            data.clear();
                            flNull.setVisibility(View.VISIBLE);
                        }else {
                            data.clear();
                            data.addAll(bean);
                            flNull.setVisibility(View.GONE);
                        }
                        // Runs in both branches, so the list redraws even after it has only been
                        // cleared.
                        adapter.notifyDataSetChanged();
                    }
                }));
    }
}
