/*
 * Shows the detail screen of one report. initView reads the id passed by start, and initData
 * fetches the detail for that id. The success callback fills the title, report text, formatted
 * date and reference image, and adds the image URLs to a three-column grid. The grid adapter works
 * on the same detailBean list, so the callback fills the list first and then notifies the adapter.
 * The same callback sets imgContrastUrl, which is read when the reference image is tapped; a tap
 * on a grid item opens that item's image full screen.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.MyReportDetailBean;
import com.brinovel.chuangying.ui.adapter.MyReportImgUrlAdapter;
import com.brinovel.chuangying.utils.RxThreadTransformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyReportDetailsActivity extends BaseActivity {

    private TextView tvTitle, tvMrTitle, tvMrReport, tvRandomTime, tvImgContrast, tvImgContrastTitle;//标题；报告标题；报告内容
    private Button btNextPage; //查看美光统计信息
    private ImageView ivImgContrast;//美光参考图
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter and only ever appended to, once for each successful detail response.
     */
    private List<MyReportDetailBean.ImgDOSBean> detailBean = new ArrayList<>();//美光图片Url集合
    private MyReportImgUrlAdapter adapter;
    /**
     * Read from the "mrId" extra; it is 0 when the extra is absent, and that value is still sent
     * as the request id.
     */
    private int mrId;
    /**
     * Null until the detail request succeeds, so a tap on the reference image before then passes
     * null to ScanImageActivity.
     */
    private String imgContrastUrl;

    public static void start(Context context, int mrid) {
        Intent intent = new Intent(context, MyReportDetailsActivity.class);
        intent.putExtra("mrId", mrid);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_report_details;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        tvMrTitle = findViewById(R.id.tvMrTitle);
        tvMrReport = findViewById(R.id.tvMrReport);
        btNextPage = findViewById(R.id.btNextPage);
        tvRandomTime = findViewById(R.id.tvRandomTime);
        ivImgContrast = findViewById(R.id.ivImgContrast);
        tvImgContrast = findViewById(R.id.tvImgContrast);
        tvImgContrastTitle = findViewById(R.id.tvImgContrastTitle);

        //美光图片
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new MyReportImgUrlAdapter(detailBean,this);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.setAdapter(adapter);

        Intent intent = getIntent();
        // The key must match the one that start writes.
        mrId = intent.getIntExtra("mrId",0);

        setOnClickListener(R.id.ivBack,R.id.btNextPage,R.id.ivImgContrast);

    }

    @Override
    public void initData() {
        onReportDetail();
        // Uses the adapter created in initView, so initView must already have run.
        onImgOnClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.btNextPage:
                MyReportStatisticalActivity.start(this);
                break;
            case R.id.ivImgContrast:
                ScanImageActivity.start(this,imgContrastUrl,3);
                break;
        }
    }

    private void onImgOnClick(){
        adapter.setOnItemClick(new MyReportImgUrlAdapter.OnItemClick() {
            @Override
            public void onImgClick(MyReportDetailBean.ImgDOSBean detailBean) {
                // The parameter shadows the field of the same name and is the tapped item; its
                // imgUrl is opened along with the value 2.
                HomeImgFullScreen.start(MyReportDetailsActivity.this,detailBean.imgUrl,2);
            }
        });
    }

    /**
     * 美光报告详情
     */
    private void onReportDetail() {
        addDisposable(APIManage.getApi().reportDetail(mrId)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<MyReportDetailBean>() {
                    @Override
                    public void onSucceed(MyReportDetailBean bean) {
                        imgContrastUrl = bean.imgContrast;
                        Log.d("====", "美光报告详情---------请求成功");
                        // addAll throws NullPointerException if imgDOS is null, and then none of
                        // the text fields or the image below are set.
                        detailBean.addAll(bean.imgDOS);
                        adapter.notifyDataSetChanged();
                        tvMrTitle.setText(bean.mrTitle);
                        // String concatenation turns a null mrReport into the text "null" in front
                        // of the fixed sentence.
                        tvMrReport.setText(bean.mrReport +"，请您继续坚持美光哟！（请保持每周至少上传一次美光记录哟）");
                        SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
                        // randomTime is read as milliseconds since the epoch and formatted as
                        // year-month-day in the device's default time zone. A non-numeric string
                        // makes parseLong throw NumberFormatException before the date and
                        // reference image are set.
                        long longTime = Long.parseLong(bean.randomTime);
                        Date date = new Date(longTime);
                        String time = fm.format(date);
                        tvRandomTime.setText(time);
                        // Glide.with(this activity) ties the image load to this activity's
                        // lifecycle.
                        Glide.with(MyReportDetailsActivity.this).load(bean.imgContrast).into(ivImgContrast);
                    }
                }));

    }


}
