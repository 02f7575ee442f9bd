/*
 * Shows a service screen as a vertical list of four-cell rows built from eight fixed CsGridItem
 * entries, each with an id, a title, an icon URL and a page URL. initView builds the entries,
 * groups them into rows and gives them to CsRowAdapter with this activity as listener. A tap on id
 * 345 opens a dialog with two contact options, and any other id opens WebViewServiceActivity with
 * the entry's name and URL. The phone option passes through a CALL_PHONE permission check, and the
 * permission result either retries the call or opens this app's settings page.
 */
package com.brinovel.chuangying.ui.activity.cs;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.ui.activity.WebViewServiceActivity;
import com.brinovel.chuangying.utils.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class CsServiceActivity extends BaseActivity implements CsRowAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private CsRowAdapter rowAdapter;
    private List<CsGridItem> gridItems;
    private List<List<CsGridItem>> rowItems;

    // 联系客服的电话号码
    private static final String PHONE_NUMBER = "4000000000";
    /**
     * Ties the result in onRequestPermissionsResult back to makePhoneCall; results with other
     * codes are ignored there.
     */
    private static final int REQUEST_CALL_PHONE = 1;

    public static void start(Context context) {
        Intent starter = new Intent(context, CsServiceActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cs_activity_service;
    }

    @Override
    public void initData() {
        // 数据在initView中初始化，这里留空
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.cs_gridRecyclerView);
        // 设置垂直LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size lets RecyclerView skip re-measuring itself when adapter contents change; this
        // class never changes the rows after setup.
        recyclerView.setHasFixedSize(true);

        // 初始化网格项目
        gridItems = new ArrayList<>();
        // Ids are not positions: onItemClick checks for 345 to open the contact dialog. The order
        // of these add calls is the on-screen order, four per row.
        gridItems.add(new CsGridItem(13, "退款说明",
                "https://assets.example/" + "after-sales-service/" + "tuikuanshuoming.png",
                "https://www.service.example/cs/sec13.html"));

        gridItems.add(new CsGridItem(14, "满意度",
                "https://assets.example/" + "after-sales-service/" + "manyidu.png",
                "https://www.service.example/cs/sec14.html"));

        gridItems.add(new CsGridItem(2468, "售后政策",
                "https://assets.example/" + "after-sales-service/" + "shouhouzhengce.png",
                "https://www.service.example/cs/sec2468.html"));

        gridItems.add(new CsGridItem(345, "人工咨询",
                "https://assets.example/" + "after-sales-service/" + "rengongzixun.png",
                "https://www.service.example/cs/sec345.html"));

        gridItems.add(new CsGridItem(101, "维修收费",
                "https://assets.example/" + "after-sales-service/" + "weixiushoufei.png",
                "https://www.service.example/cs/sec10-1.html"));

        gridItems.add(new CsGridItem(102, "耗材配件",
                "https://assets.example/" + "after-sales-service/" + "haocaipeijian.png",
                "https://www.service.example/cs/sec10-2.html"));

        gridItems.add(new CsGridItem(11, "运费说明",
                "https://assets.example/" + "after-sales-service/" + "yunfeishuoming.png",
                "https://www.service.example/cs/sec11.html"));

        gridItems.add(new CsGridItem(12, "返回须知",
                "https://assets.example/" + "after-sales-service/" + "fanhuixuzhi.png",
                "https://www.service.example/cs/sec12.html"));

        // 将8个项目分成2行，每行4个
        rowItems = groupItemsIntoRows(gridItems, 4);

        // With eight entries and four per row, the rows are entries 0 to 3 and 4 to 7, so no null
        // padding is added; taps in every cell reach onItemClick below.
        rowAdapter = new CsRowAdapter(this, rowItems, this);
        recyclerView.setAdapter(rowAdapter);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(CsGridItem item) {
        if (item.getId() == 345) { // 人工咨询
            showContactOptionsDialog();
        } else {
            navigateToSection(item);
        }
    }

    private void navigateToSection(CsGridItem item) {
        WebViewServiceActivity.start(this,item.getName(),item.getUrl());
    }

    private void showContactOptionsDialog() {
        // 加载自定义布局
        View dialogView = LayoutInflater.from(this).inflate(R.layout.cs_dialog_contact_options, null);

        LinearLayout wechatService = dialogView.findViewById(R.id.cs_wechatService);
        LinearLayout phoneService = dialogView.findViewById(R.id.cs_phoneService);

        // 设置图标
        ImageView wechatIcon = dialogView.findViewById(R.id.cs_wechatIcon);
        ImageView phoneIcon = dialogView.findViewById(R.id.cs_phoneIcon);

        // 使用Glide加载图片，并设置固定尺寸
        Glide.with(this)
                .load("https://assets.example/" + "after-sales-service/" + "wxkf.png")
                .placeholder(R.drawable.ic_placeholder)  // 占位图
                .error(R.drawable.ic_error)              // 错误图
                .override(dpToPx(64), dpToPx(64))        // 固定尺寸为64dp
                .fitCenter()                             // 保持图片比例并填充
                .into(wechatIcon);

        // Both icons are decoded into a fixed 64dp square and scaled with fitCenter, so they keep
        // their aspect ratio whatever the source size.
        Glide.with(this)
                .load("https://assets.example/" + "after-sales-service/" + "phonekf.png")
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_error)
                .override(dpToPx(64), dpToPx(64))        // 固定尺寸为64dp
                .fitCenter()                             // 保持图片比例并填充
                .into(phoneIcon);

        // The dialog is built before the option listeners because each listener dismisses it and
        // must capture this reference.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();

        // 设置背景透明
        if (alertDialog.getWindow() != null) {
            // A transparent window background lets the custom layout's own background show without
            // the default dialog frame.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // 设置按钮点击事件
        wechatService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转至微信客服会话
                ToolUtil.launchKefu(CsServiceActivity.this);
                alertDialog.dismiss();
            }
        });

        phoneService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拨打电话
                makePhoneCall();
                // makePhoneCall may only start a permission request, and the dialog closes either
                // way; the call then comes from onRequestPermissionsResult.
                alertDialog.dismiss();
            }
        });

        // 允许取消对话框
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    /**
     * ACTION_CALL dials PHONE_NUMBER directly and needs CALL_PHONE, so without the permission the
     * method only requests it and returns; the answer arrives later in onRequestPermissionsResult.
     */
    private void makePhoneCall() {
        // 检查权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // 申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                    REQUEST_CALL_PHONE);
        } else {
            // 拨打电话
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + PHONE_NUMBER));
            try {
                // A SecurityException at launch is logged and reported with the cs_call_failed
                // toast instead of ending the activity.
                startActivity(intent);
            } catch (SecurityException e) {
                e.printStackTrace();
                Toast.makeText(this,R.string.cs_call_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 处理权限请求结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CALL_PHONE) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial.
            // On a grant, makePhoneCall runs again, now passes its check and dials.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限被授予，拨打电话
                makePhoneCall();
            } else {
                // 权限被拒绝，显示提示信息
                Toast.makeText(this, R.string.cs_call_permission_denied, Toast.LENGTH_SHORT).show();
                // 引导用户去设置中开启权限
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package URI with this app's package name opens its own details page in system
                // settings, where the phone permission can be granted by hand.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        }
    }

    // 将网格项目分组为行
    private List<List<CsGridItem>> groupItemsIntoRows(List<CsGridItem> items, int itemsPerRow) {
        List<List<CsGridItem>> rows = new ArrayList<>();

        // Steps through the list by itemsPerRow, which must be positive or the index never
        // advances; 9 items at 4 per row give slices 0 to 4, 4 to 8 and 8 to 9, the last padded
        // with three nulls.
        for (int i = 0; i < items.size(); i += itemsPerRow) {
            int end = Math.min(i + itemsPerRow, items.size());
            // subList is a view of items, so it is copied first; adding nulls to the view would
            // insert them into items itself.
            List<CsGridItem> row = new ArrayList<>(items.subList(i, end));
            // 确保每行都有itemsPerRow个位置（用null填充空位置）
            while (row.size() < itemsPerRow) {
                row.add(null);
            }
            rows.add(row);
        }

        return rows;
    }
}
