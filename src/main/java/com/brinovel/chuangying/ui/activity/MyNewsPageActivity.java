/*
 * Shows the user's message list. When the view is set up it requests the list from the API, and on
 * success it appends the returned messages to the list the adapter wraps and redraws the
 * RecyclerView. The back button closes the screen.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.api.UserCountBean;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.MyMessageListBean;
import com.brinovel.chuangying.ui.adapter.MyNewsPageAdapter;
import com.brinovel.chuangying.utils.RxThreadTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息活动页
 */
public class MyNewsPageActivity extends BaseActivity {

    private RecyclerView recyclerView;

    /**
     * The adapter is given this same list object, so messages added to it later appear once
     * notifyDataSetChanged is called.
     */
    List<UserCountBean> data = new ArrayList<>();
    private MyNewsPageAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyNewsPageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_page;
    }

    @Override
    public void initView() {

        recyclerView = findViewById(R.id.recyclerView);
        adapter = new MyNewsPageAdapter(data,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Registers ivBack with the base class so that taps reach onClick below.
        setOnClickListener(R.id.ivBack);

        //获取消息列表接口
        addDisposable(APIManage.getApi().messageList()
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<MyMessageListBean>() {
                    @Override
                    public void onSucceed(MyMessageListBean data) {
                        Log.d("====","消息列表接口");
                        // The outer class has to be named because the callback parameter `data`
                        // hides the field. Messages are appended rather than replacing the list.
                        MyNewsPageActivity.this.data.addAll(data.messages);
                        adapter.notifyDataSetChanged();
                    }
                }));

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ivBack) {
            finish();
        }

    }

}
