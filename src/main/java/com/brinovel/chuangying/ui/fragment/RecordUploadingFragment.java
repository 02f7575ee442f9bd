/*
 * Lists archive records and lets the user reply to one or open one of its images. The list loads
 * in initData and again in every onResume, each time replacing the contents of beans and showing
 * llNull when the result is empty. A reply from a row is turned into JSON with Gson and posted as
 * the request body; on success a toast appears and the list is fetched again. Image taps pass the
 * drawable through a static field on APP and the URL to ScanImageActivity.
 */
package com.brinovel.chuangying.ui.fragment;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.base.BaseFragment;
import com.brinovel.chuangying.model.RecordUploadingListBean;
import com.brinovel.chuangying.presenter.RecordAddReplyParameter;
import com.brinovel.chuangying.ui.activity.ScanImageActivity;
import com.brinovel.chuangying.ui.adapter.RecordUploadingListAdapter;
import com.brinovel.chuangying.utils.RxThreadTransformer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 留档记录 -- 查看 回复图文反馈信息
 */
public class RecordUploadingFragment extends BaseFragment {
    private LinearLayout llNull;
    private RecyclerView recyclerView;
    /**
     * The adapter is built on this same list, so it is only cleared and refilled in place.
     */
    private List<RecordUploadingListBean>beans=new ArrayList<>();
    private RecordUploadingListAdapter adapter;
    private int itemId;//留档记录唯一ID
    private String  contentS ;//反馈内容
    @Override
    public int getLayoutId() {
        return R.layout.fragment__record_uploading;
    }

    @Override
    public void initView() {
        llNull = rootView.findViewById(R.id.llNull);
        recyclerView= rootView.findViewById(R.id.recyclerView);
        adapter = new RecordUploadingListAdapter(getContext(),beans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        //图文反馈显示列表
        onUploadingRecordList();
        //发送反馈信息
        adapter.setOnItemClick(new RecordUploadingListAdapter.OnItemClick() {
            @Override
            public void onItemClick(@org.jetbrains.annotations.NotNull RecordUploadingListBean bean,String content) {
                // Keeps the tapped record id and text in fields before posting; onRecordAddReply
                // itself takes them as arguments.
                itemId = bean.uur_id;
                contentS=content;
                onRecordAddReply(bean.uur_id,content);
            }
            @Override
            public void onImg(@org.jetbrains.annotations.NotNull String imgUrl,Drawable drawable) {
                // The drawable goes through a static field on APP rather than through the start
                // call, which takes only the URL and the value 1.
                APP.dw=drawable;
                ScanImageActivity.start(getContext(),imgUrl,1);
            }

            @Override
            public void onDelete(@org.jetbrains.annotations.NotNull RecordUploadingListBean bean) {

            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        //刷新列表
        onUploadingRecordList();
    }
    @Override
    public void onClick(View view) {

    }

    /**
     * 留档记录查询列表
     */
    private void onUploadingRecordList() {
        addDisposable(APIManage.getApi().uploadingRecordList()
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<List<RecordUploadingListBean>>(){
                    @Override
                    public void onSucceed(List<RecordUploadingListBean> result) {
                        // Both branches clear beans so no row from an earlier load remains; llNull
                        // shows only for an empty result.
                        if (result.size()==0){
                            beans.clear();
                            llNull.setVisibility(View.VISIBLE);
                        }else {
                            beans.clear();
                            llNull.setVisibility(View.GONE);
                            beans.addAll(result);
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed load is only logged; the list and llNull keep their previous
                        // state.
                        Log.v("sdf",msg);
                    }
                }));

    }
    /**
     * 留档记录 发送反馈消息
     */
    private void onRecordAddReply(int itemId,String content) {
        RecordAddReplyParameter recordReply = new RecordAddReplyParameter(itemId, content);

        String json = new Gson().toJson(recordReply);

        // Inserts a newline after each comma that is directly followed by a double quote, so
        // {"a":1,"b":"x"} is sent as {"a":1,\n"b":"x"}.
        String json2 = json.replaceAll(",\"", ",\n\"");

        // The text goes out as the raw request body with a JSON UTF-8 media type, not as form
        // fields.
        addDisposable(APIManage.getApi().recordReply(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json2))
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<Object>(){
                    @Override
                    public void onSucceed(Object data) {
                        showToast(getString(R.string.text_toast_reply_success));
                        adapter.notifyDataSetChanged();
                        // Fetches the list again so the posted reply appears in its record.
                        onUploadingRecordList();
                    }
                    @Override
                    public void onFailure(String msg) {
                        // Only uses APIObservable's default failure handling.
                        super.onFailure(msg);
                    }
                }));

    }
}
