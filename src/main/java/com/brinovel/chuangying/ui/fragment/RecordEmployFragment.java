/*
 * Shows the usage records for one month in a list, with the month picked from a year-and-month
 * picker and shown in tvTIme. The text of tvTIme, in yyyy-MM form, is the one record of the
 * queried month. initView fills it with the current month, the picker overwrites it, and onResume
 * re-reads it, so coming back to the screen reloads whichever month was last picked. Each query
 * result replaces the contents of mBeans and shows llNull when it is empty. Tapping a row hands
 * its ids to HomeFeedbackActivity through static fields on APP.
 */
package com.brinovel.chuangying.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.base.BaseFragment;
import com.brinovel.chuangying.model.EmployRecordListBean;
import com.brinovel.chuangying.ui.activity.HomeFeedbackActivity;
import com.brinovel.chuangying.ui.adapter.RecordEmployListAdapter;
import com.brinovel.chuangying.utils.RxThreadTransformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 使用记录
 */
public  class RecordEmployFragment extends BaseFragment {
    private TextView tvTIme;
    private LinearLayout llNull;
    private RecyclerView recyclerView;
    /**
     * The adapter is built on this same list, so it is only cleared and refilled in place;
     * assigning a new list would leave the adapter showing old rows.
     */
    private List<EmployRecordListBean>mBeans=new ArrayList<>();
    private RecordEmployListAdapter adapter;
    private String str;

    @Override
    public int getLayoutId() {
        return  R.layout.fragment_record_employ;
    }

    @Override
    public void initView() {
        tvTIme = rootView.findViewById(R.id.tvTIme);
        llNull = rootView.findViewById(R.id.llNull);
        recyclerView= rootView.findViewById(R.id.recyclerView);

        adapter = new RecordEmployListAdapter(mBeans, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        setOnClickListener(R.id.llTime);

        //搜索本月的使用记录
        long millis = System.currentTimeMillis();
        // Uses the same pattern as the picker, so the first text matches what the picker writes
        // and what onResume sends as the month.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM");
        tvTIme.setText(sdf.format(new Date(millis)));

        adapter.setOnItemClick(new RecordEmployListAdapter.OnItemClick() {
            @Override
            public void onItemClick(EmployRecordListBean bean,boolean show) {
                //查看反馈信息
                APP.udrId=bean.udrId;
                APP.uurId=bean.uurId;
                // The ids are handed over through static fields on APP rather than through this
                // call, so they must be assigned before it; show is passed on unchanged.
                HomeFeedbackActivity.start(getContext(),show);
            }

            @Override
            public void onDelete(EmployRecordListBean bean) {

            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        //刷新列表
        onEmployRecordList(tvTIme.getText().toString());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.v("recored-debug","true");
        } else {
            Log.v("recored-debug","false");

        }
    }
    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case  R.id.llTime:
                //展开时间选择View
                showTimeList();
                break;
            default:

        }
    }

    private void showTimeList() {
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                tvTIme.setText(sdf.format(date));
                String format = sdf.format(date);
                // Characters 5..6 hold the first digit of the month, so a month below 10 such as
                // yyyy-03 stores yyyy-3 in str; both branches still query with the zero-padded
                // text.
                if (format.substring(5, 6).equals("0")) {
                    str = format.substring(0, 5) + format.substring(6);
                    onEmployRecordList(format);
                } else {
                    onEmployRecordList(format);
                }
            }
        });
        // 只显示年和月
        pickerBuilder.setType(new boolean[]{true, true, false, false, false, false})
                .build().show();
    }

    /**
     * 查询该月份的使用记录
     */
    private void onEmployRecordList(String month) {
        addDisposable(APIManage.getApi().employRecordList(month)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<List<EmployRecordListBean>>(){
                    @Override
                    public void onSucceed(List<EmployRecordListBean> result) {
                        Log.d("====","使用记录页面查询接口----->"+"成功");
                        // Both branches clear first so no row from the previous month remains; an
                        // empty result reveals llNull, and a non-empty one hides it.
                        if (result.size()==0){
                            mBeans.clear();
                            llNull.setVisibility(View.VISIBLE);
                        }else {
                            mBeans.clear();
                            llNull.setVisibility(View.GONE);
                            mBeans.addAll(result) ;
                        }
                        // Needed after either branch, because the adapter is not told of changes
                        // made directly to mBeans.
                        adapter.notifyDataSetChanged();
                    }
                }));
    }
}
