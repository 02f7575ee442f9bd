/*
 * Shows the answer to one FAQ question chosen by the caller. start packs faqType, page and title
 * into the intent; initView reads them back and looks up every text view, and initData then picks
 * what to display. For type 1 the answer is one of seven text views already in the layout,
 * revealed by page. For types 2, 3, 6, 8 and 9 the answer is a string resource found by name at
 * runtime and put into a single shared text view.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseActivity;

public class MyFAQDetailsActivity extends BaseActivity {
    private TextView tvTitle,
            tvTextA,
            tvTextB,
            tvTextC,
            tvTextD,
            tvTextE,
            tvTextF,
            tvTextG,
            mTvMryf;
    /**
     * page is 1-based and matches the numbering MyFAQPageActivity gives its rows; both fields
     * default to 0 when the extra is missing.
     */
    private int page,mFaqType;
    private String title;

    public static void start(Context context, int faqType, int page, String title) {
        Intent intent = new Intent(context, MyFAQDetailsActivity.class);
        intent.putExtra("page", page);
        intent.putExtra("title", title);
        intent.putExtra("faqType",faqType);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tvTitle);

        tvTextA = findViewById(R.id.tvTextA);
        tvTextB = findViewById(R.id.tvTextB);
        tvTextC = findViewById(R.id.tvTextC);
        tvTextD = findViewById(R.id.tvTextD);
        tvTextE = findViewById(R.id.tvTextE);
        tvTextF = findViewById(R.id.tvTextF);
        tvTextG = findViewById(R.id.tvTextG);

        page = getIntent().getIntExtra("page", 0);
        title = getIntent().getStringExtra("title");
        mFaqType = getIntent().getIntExtra("faqType",0);
        setOnClickListener(R.id.ivBack);

        mTvMryf = findViewById(R.id.tvMryf);
    }

    @Override
    public void initData() {

        if (mFaqType == 1){
            // Only pages 1 to 7 have a case; any other page leaves the title and every answer view
            // untouched.
            switch (page) {
                case 1:
                    tvTitle.setText(title);
                    tvTextA.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tvTitle.setText(title);
                    tvTextB.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tvTitle.setText(title);
                    tvTextC.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    tvTitle.setText(title);
                    tvTextD.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    tvTitle.setText(title);
                    tvTextE.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    tvTitle.setText(title);
                    tvTextF.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    tvTitle.setText(title);
                    tvTextG.setVisibility(View.VISIBLE);
                    break;
            }
        }else {
            // Stays null for any type without a prefix below, which skips the lookup and shows
            // nothing.
            String pIdStr = null;
            if (mFaqType == 2){
                // The name is a per-type prefix plus the page, e.g. type 2 with page 3 gives
                // text_mry_FAQ_details_3.
                pIdStr = "text_mry_FAQ_details_"+page;
            }else if (mFaqType == 3){
                pIdStr = "text_mjy_FAQ_details_"+page;
            }else if (mFaqType == 6){
                pIdStr = "text_mhy_FAQ_details_"+page;
            }else if (mFaqType == 8){
                pIdStr = "text_nfy_FAQ_details_"+page;
            }else if (mFaqType == 9){
                pIdStr = "text_byy_FAQ_details_"+page;
            }
            if (!TextUtils.isEmpty(pIdStr)){
                // Resolves the built name to a string id in the app package at runtime, so a new
                // answer needs only a string resource with the matching name.
                int resId = getResources().getIdentifier(pIdStr, "string",
                        "com.brinovel.chuangying");
                String reString = getString(resId);
                // Title and answer are set only for non-empty text, so an empty resource leaves
                // the screen blank.
                if (!reString.isEmpty()){
                    tvTitle.setText(title);
                    mTvMryf.setText(reString);
                    mTvMryf.setVisibility(View.VISIBLE);
                }
            }



        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_faq_etails;
    }
}
