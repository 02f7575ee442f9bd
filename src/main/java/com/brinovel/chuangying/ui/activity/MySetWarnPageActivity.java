/*
 * Shows the user's alarm reminders as fetched from the server. The static warnAddList is both the
 * adapter's backing list and the list MySetWarnAddActivity appends to before it posts. Each fetch
 * replaces the list contents in place and shows a hint when the server returns no reminders.
 * onResume fetches again, so coming back from the add screen shows the saved state. The add button
 * opens MySetWarnAddActivity.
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
import com.brinovel.chuangying.model.MySetWarnGetListBean;
import com.brinovel.chuangying.ui.adapter.MySetWarnAddAdapter;
import com.brinovel.chuangying.utils.RxThreadTransformer;

import java.util.ArrayList;
import java.util.List;

public class MySetWarnPageActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private MySetWarnAddAdapter addAdapter;
    private TextView tvAddHint;

    /**
     * This list is static, so it outlives any one screen and is shared with the add screen. Its
     * contents are changed in place rather than the field being reassigned, because the adapter
     * keeps a reference to this instance.
     */
    public static List<MySetWarnGetListBean> warnAddList = new ArrayList<>();


    public static void start(Context context) {
        Intent intent = new Intent(context, MySetWarnPageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_set_warn_page;
    }

    @Override
    public void initView() {
        tvAddHint = findViewById(R.id.tvAddHint);
        recyclerView = findViewById(R.id.addRecyclerview);
        addAdapter = new MySetWarnAddAdapter(warnAddList);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(addAdapter);

        setOnClickListener(R.id.ivBack,R.id.btAdd);
    }

    @Override
    public void initData() {
        onGetWarnList();
        // Both item callbacks are empty, so tapping an item or its switch sends nothing to the
        // server from here.
        addAdapter.setOnItemClick(new MySetWarnAddAdapter.OnItemClick() {
            @Override
            public void onItemClick(MySetWarnGetListBean bean) {

            }

            @Override
            public void onSWitchClick(MySetWarnGetListBean bean) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.btAdd:
                MySetWarnAddActivity.start(this);
                break;
        }
    }

    /**
     * 查看闹钟提醒
     */
    private void onGetWarnList() {
        addDisposable(APIManage.getApi().setWarnGetList()
        .compose(RxThreadTransformer.applySchedulers())
        .subscribeWith(new APIObservable<List<MySetWarnGetListBean>>() {
            @Override
            public void onSucceed(List<MySetWarnGetListBean> data) {
                // Both branches clear the shared list first. An empty response therefore wipes
                // anything the add screen appended, and the hint is shown.
                if (data.size()==0){
                    warnAddList.clear();
                    tvAddHint.setVisibility(View.VISIBLE);
                }else {
                    warnAddList.clear();
                    // clear followed by addAll keeps the same list object, so the adapter and the
                    // add screen both see the fresh server data.
                    warnAddList.addAll(data);
                    tvAddHint.setVisibility(View.GONE);
                }
                addAdapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        onGetWarnList();
        // This refresh runs as soon as the request is issued, before any response, and redraws
        // whatever the list holds now; onSucceed refreshes again once data arrives.
        addAdapter.notifyDataSetChanged();
    }
}
