/*
 * Lists the FAQ questions for one product type and opens the answer for the tapped one. initView
 * binds the adapter to the data list, while initData reads faqType, fills that list with one
 * MyFAQTitleBean per question and sets the click handler. Each bean carries the question text as
 * its topic and its 1-based position as texts. On a tap both are passed with faqType to
 * MyFAQDetailsActivity, which uses texts as the page that picks the answer, so positions here must
 * stay aligned with the answer resources there.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.MyFAQTitleBean;
import com.brinovel.chuangying.ui.adapter.MyFAQPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFAQPageActivity extends BaseActivity {

    /**
     * data is the list the adapter renders; items are appended to it in place.
     */
    private List<MyFAQTitleBean> data = new ArrayList<>(), mry_data = new ArrayList<>();
    private MyFAQPageAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Kept in a field because the click handler needs it later to tell the detail screen which set
     * of answers to use.
     */
    private int mFaqType;

    public static void start(Context context, int faqType) {
        Intent intent = new Intent(context, MyFAQPageActivity.class);
        intent.putExtra("faqType", faqType);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new MyFAQPageAdapter(data, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setOnClickListener(R.id.ivBack);
    }

    @Override
    public void initData() {

        // A missing extra falls back to type 1, the hard-coded seven-question set.
        mFaqType = getIntent().getIntExtra("faqType", 1);
        onMyFAQTitleBean(mFaqType);
        onsetOnItemClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    private void onsetOnItemClick() {

        adapter.setOnItemClick(new MyFAQPageAdapter.OnItemClick() {
            @Override
            public void onItemClick(MyFAQTitleBean data) {
                // texts becomes the detail page number and topic becomes its title, e.g. the third
                // row sends page 3.
                MyFAQDetailsActivity.start(MyFAQPageActivity.this, mFaqType, data.getTexts(), data.getTopic());
            }

        });
    }

    private void onMyFAQTitleBean(int faqType) {

        // Type 1 builds its seven beans one by one, numbering them 1 to 7 to match the seven
        // answer views MyFAQDetailsActivity reveals for this type.
        if (faqType == 1) {
            MyFAQTitleBean one = new MyFAQTitleBean();
            one.setTopic(getString(R.string.text_mfy_FAQ_title_1));
            one.setTexts(1);
            data.add(one);

            MyFAQTitleBean two = new MyFAQTitleBean();
            two.setTopic(getString(R.string.text_mfy_FAQ_title_2));
            two.setTexts(2);
            data.add(two);

            MyFAQTitleBean three = new MyFAQTitleBean();
            three.setTopic(getString(R.string.text_mfy_FAQ_title_3));
            three.setTexts(3);
            data.add(three);

            MyFAQTitleBean four = new MyFAQTitleBean();
            four.setTopic(getString(R.string.text_mfy_FAQ_title_4));
            four.setTexts(4);
            data.add(four);

            MyFAQTitleBean five = new MyFAQTitleBean();
            five.setTopic(getString(R.string.text_mfy_FAQ_title_5));
            five.setTexts(5);
            data.add(five);

            MyFAQTitleBean six = new MyFAQTitleBean();
            six.setTopic(getString(R.string.text_mfy_FAQ_title_6));
            six.setTexts(6);
            data.add(six);

            MyFAQTitleBean seven = new MyFAQTitleBean();
            seven.setTopic(getString(R.string.text_mfy_FAQ_title_7));
            seven.setTexts(7);
            data.add(seven);
        }else {

            // Collects the question titles in display order; their positions become the page
            // numbers below.
            List<String> titleRes = new ArrayList<>();
            // Counts differ by type: 2 and 6 have seven questions, 3 has six, and 8 and 9 have
            // three; any other type leaves the list empty, so no rows are added.
            if (faqType == 2){
                titleRes.add(getString(R.string.text_mry_FAQ_title_1));
                titleRes.add(getString(R.string.text_mry_FAQ_title_2));
                titleRes.add(getString(R.string.text_mry_FAQ_title_3));
                titleRes.add(getString(R.string.text_mry_FAQ_title_4));
                titleRes.add(getString(R.string.text_mry_FAQ_title_5));
                titleRes.add(getString(R.string.text_mry_FAQ_title_6));
                titleRes.add(getString(R.string.text_mry_FAQ_title_7));
            }else if (faqType == 3){
                titleRes.add(getString(R.string.text_mjy_FAQ_title_1));
                titleRes.add(getString(R.string.text_mjy_FAQ_title_2));
                titleRes.add(getString(R.string.text_mjy_FAQ_title_3));
                titleRes.add(getString(R.string.text_mjy_FAQ_title_4));
                titleRes.add(getString(R.string.text_mjy_FAQ_title_5));
                titleRes.add(getString(R.string.text_mjy_FAQ_title_6));
            }else if (faqType == 6){
                titleRes.add(getString(R.string.text_mhy_FAQ_title_1));
                titleRes.add(getString(R.string.text_mhy_FAQ_title_2));
                titleRes.add(getString(R.string.text_mhy_FAQ_title_3));
                titleRes.add(getString(R.string.text_mhy_FAQ_title_4));
                titleRes.add(getString(R.string.text_mhy_FAQ_title_5));
                titleRes.add(getString(R.string.text_mhy_FAQ_title_6));
                titleRes.add(getString(R.string.text_mhy_FAQ_title_7));
            }else if (faqType == 8){
                titleRes.add(getString(R.string.text_nfy_FAQ_title_1));
                titleRes.add(getString(R.string.text_nfy_FAQ_title_2));
                titleRes.add(getString(R.string.text_nfy_FAQ_title_3));
            }else if (faqType == 9){
                titleRes.add(getString(R.string.text_byy_FAQ_title_1));
                titleRes.add(getString(R.string.text_byy_FAQ_title_2));
                titleRes.add(getString(R.string.text_byy_FAQ_title_3));
            }


            // Rows are numbered from 1, not 0, e.g. the first title of type 8 gets texts 1 and
            // later resolves to text_nfy_FAQ_details_1 in the detail screen.
            for (int i = 0 ;i <titleRes.size();i++ ){
                MyFAQTitleBean title = new MyFAQTitleBean();
                title.setTopic(titleRes.get(i));
                title.setTexts(i+1);
                data.add(title);
            }
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_faq_page;
    }

}
