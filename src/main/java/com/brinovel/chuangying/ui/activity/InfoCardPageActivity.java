/*
 * Lists the user's devices whose dtId is 1, 2, 3 or 6 and opens the info card screen that matches
 * the tapped entry's dtId. initView hands dataList to the adapter, and initData fills that same
 * list in place from getUserList and then notifies the adapter, so the list object must never be
 * replaced.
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
import com.brinovel.chuangying.model.GetUserListBean;
import com.brinovel.chuangying.ui.adapter.InfoCardPageAdapter;
import com.brinovel.chuangying.utils.JMiscHelper;
import com.brinovel.chuangying.utils.RxThreadTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的信息卡：用户已绑定的设备，点击进入该设备类型的信息卡
 */
public class InfoCardPageActivity extends BaseActivity {

    private static final int INFO_ENTER_PAGE = 1;                                       //信息卡入口：信息卡列表
    /**
     * Only these dtId values get a row; the same four are routed in onItemClick, so adding a type
     * here needs a matching branch there.
     */
    private static final List<Integer> infoCardDeviceTypes = JMiscHelper.listOf(1, 2, 3, 6);
    private List<GetUserListBean> dataList = new ArrayList<>();
    private InfoCardPageAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, InfoCardPageActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_infocard_page;
    }

    @Override
    public void initView() {
        setOnClickListener(R.id.ivBack);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new InfoCardPageAdapter(dataList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClick(new InfoCardPageAdapter.OnItemClick() {
            @Override
            public void onItemClick(GetUserListBean bean) {
                // Comparing the Integer dtId with an int unboxes it; a null dtId cannot match the
                // four listed values, so such an entry never gets this far.
                if (bean.dtId == 1) {
                    InfoCardAbdomenActivity.start(InfoCardPageActivity.this, INFO_ENTER_PAGE);
                } else if (bean.dtId == 2) {
                    // Only the screen for dtId 2 is also given the type value.
                    InfoCardMryActivity.start(InfoCardPageActivity.this, INFO_ENTER_PAGE, bean.dtId);
                } else if (bean.dtId == 3) {
                    InfoCardBNeckActivity.start(InfoCardPageActivity.this, INFO_ENTER_PAGE);
                } else if (bean.dtId == 6) {
                    InfoCardBHairActivity.start(InfoCardPageActivity.this, INFO_ENTER_PAGE);
                }
            }

            @Override
            public void onDelete(GetUserListBean bean) {
            }
        });
    }

    @Override
    public void initData() {
        addDisposable(APIManage.getApi().getUserList()
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<List<GetUserListBean>>() {
                    @Override
                    public void onSucceed(List<GetUserListBean> list) {
                        // Cleared first so the list holds only this response's matching entries.
                        dataList.clear();
                        for (GetUserListBean bean : list) {
                            if (infoCardDeviceTypes.contains(bean.dtId)) {
                                dataList.add(bean);
                            }
                        }
                        // A full refresh, since the filter can change any number of rows.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }
}
