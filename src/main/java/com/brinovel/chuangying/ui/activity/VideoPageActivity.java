/*
 * Lists demo videos and opens a chosen one in VideoActivity. initView attaches a VideoPageAdapter
 * to a vertical RecyclerView over deviceList. initData appends two fixed VideoItemBean entries,
 * each with an index, logo, device type, remote path and title, and then refreshes the adapter. A
 * click on an item passes its path and title to VideoActivity.start, while the delete callback
 * does nothing.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.VideoItemBean;
import com.brinovel.chuangying.ui.adapter.VideoPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoPageActivity extends BaseActivity {
    /**
     * This same list instance is handed to the adapter in initView, so entries added to it show up
     * once the adapter is notified.
     */
    private List<VideoItemBean>deviceList=new ArrayList<>();
    private RecyclerView recyclerView;
    private VideoPageAdapter adapter;
    public  static void start(Context context){
        Intent intent =new Intent(context,VideoPageActivity.class);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_video_page;
    }

    @Override
    public void initView() {
        recyclerView=findViewById(R.id.recyclerView);
        adapter=new VideoPageAdapter(deviceList,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setOnClickListener(R.id.ivBack);

    }

    @Override
    public void initData() {
        VideoItemBean bean =new VideoItemBean();
        bean.index = 1;
        bean.videoLogo = R.mipmap.ic_select_abdomen;
        bean.deviceType = 1;
        bean.videoPath = "https://media.example/rnm/rnmApp.mp4";
        bean.videoTitle = "星辰光能美腹仪";
        deviceList.add(bean);
        VideoItemBean bean2 =new VideoItemBean();

        bean2.index = 2;
        bean2.deviceType = 2;
        bean2.videoLogo = R.mipmap.ic_select_beauty;
        bean2.videoPath = "https://media.example/beauty/beautyApp.mp4";
        bean2.videoTitle = "星辰Po光·眼部美容仪";
        deviceList.add(bean2);
        // Needed because the list was filled after the adapter received it; without it the list
        // stays empty on screen.
        adapter.notifyDataSetChanged();
        adapter.setOnItemClick(new VideoPageAdapter.OnItemClick() {
            @Override
            public void onItemClick(VideoItemBean deviceBean) {
                VideoActivity.start(VideoPageActivity.this,deviceBean.videoPath,deviceBean.videoTitle);
            }

            @Override
            public void onDelete(VideoItemBean deviceBean) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
