/*
 * Lists the device's first-upload records in a three-column grid. initView binds the adapter to
 * the firstUploadBean list, and initData requests the records. The success callback appends them
 * to that list and then notifies the adapter. The next-page button opens the statistics screen,
 * and the back button closes this one.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.MyReportFirstUploadBean;
import com.brinovel.chuangying.ui.adapter.MyReportFirstUploadAdapter;
import com.brinovel.chuangying.utils.RxThreadTransformer;

import java.util.ArrayList;
import java.util.List;

public class MyReportFirstUploadActivity extends BaseActivity {

    private RecyclerView firstRecyclerView;
    private MyReportFirstUploadAdapter myReportFirstUploadAdapter;
    /**
     * The adapter holds this same list, so changes made here appear only after
     * notifyDataSetChanged is called.
     */
    private List<MyReportFirstUploadBean> firstUploadBean = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyReportFirstUploadActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_report_first_upload;
    }

    @Override
    public void initView() {
        myReportFirstUploadAdapter = new MyReportFirstUploadAdapter(firstUploadBean, this);
        firstRecyclerView = findViewById(R.id.firstRecyclerView);
        firstRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        firstRecyclerView.setAdapter(myReportFirstUploadAdapter);

        // These are the only views given this click handler; any other id reaches the default
        // branch and does nothing.
        setOnClickListener(R.id.ivBack, R.id.btFirstNextPage);
    }

    @Override
    public void initData() {
        onFirstUpload();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btFirstNextPage:
                MyReportStatisticalActivity.start(this);
                break;
            default:
                break;
        }
    }

    private void onFirstUpload() {
        addDisposable(APIManage.getApi().firstUpload()
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<List<MyReportFirstUploadBean>>() {
                    @Override
                    public void onSucceed(List<MyReportFirstUploadBean> myReportFirstUploadBean) {
                        Log.d("====","首次使用设备上传记录---------请求成功");
                        // Appends without clearing, so each successful response is added after
                        // whatever the list already holds.
                        firstUploadBean.addAll(myReportFirstUploadBean);
                        myReportFirstUploadAdapter.notifyDataSetChanged();
                    }
                }));
    }
}
