/*
 * Introduces one device type, read from the dtId extra with 2 as default, before the user adds the
 * device or reads its product details. initView sets the picture, the title and which of the add
 * and detail entries are visible for that type. The add entry leads to BtNetWorkActivity for the
 * types that support network setup. The detail entry builds a list of image addresses, localized
 * through makeContentUrl, and opens SimpleImageListActivity with it.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.utils.ToolUtil;

public class DeviceMiddlePage extends BaseActivity {
    private ImageView img;
    private View addView;
    private View detailView;

    /**
     * Device type code. It stays fixed after initView and drives both the page setup and the click
     * handling.
     */
    private Integer deviceType;
    private TextView title;



    public static void start(Context context, Integer dtId) {
        Intent intent = new Intent(context, DeviceMiddlePage.class);
        intent.putExtra("dtId",dtId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        img = findViewById(R.id.deviceDetailImg);
        addView = findViewById(R.id.deviceAdd);
        detailView = findViewById(R.id.deviceDetail);
        title = findViewById(R.id.title);
        // Without a dtId extra the page shows type 2. start always writes one, so the default
        // applies only to other launches.
        deviceType = getIntent().getIntExtra("dtId", 2);
        // Codes with no case here, such as 5, keep the layout's own image, title and visibility.
        switch (deviceType) {
            case 1:
                img.setImageResource(R.mipmap.device_middle_mfy);
                addView.setVisibility(View.VISIBLE);
                title.setText(getString(R.string.text_dvc_name_short_mfy));
                break;
            case 2:
                img.setImageResource(R.mipmap.device_middle_mry);
                addView.setVisibility(View.VISIBLE);
                title.setText(getString(R.string.text_dvc_name_short_mry));
                break;
            case 3:
                img.setImageResource(R.mipmap.device_middle_mjy);
                addView.setVisibility(View.VISIBLE);
                title.setText(getString(R.string.text_dvc_name_short_mjy));
                break;
            // Type 4 hides the add entry, so the user can only view its details.
            case 4:
                img.setImageResource(R.mipmap.device_middle_yby);
                addView.setVisibility(View.GONE);
                title.setText(getString(R.string.text_dvc_name_short_yby));
                break;
            // Type 6 hides the detail entry and sets no picture, so the image stays as the layout
            // gives it.
            case 6:
                detailView.setVisibility(View.GONE);
                addView.setVisibility(View.VISIBLE);
                title.setText(getString(R.string.text_dvc_name_short_mfay));
                break;
            case 8:
                img.setImageResource(R.mipmap.sp4_nfy_circle);
                addView.setVisibility(View.VISIBLE);
                title.setText(getString(R.string.text_dvc_name_short_nfy));
                break;
            case 9: // byy
                img.setImageResource(R.mipmap.byy_circle);
                addView.setVisibility(View.VISIBLE);
                title.setText(getString(R.string.text_dvc_name_short_byy));
                break;

        }

        setOnClickListener(R.id.ivBack, R.id.deviceDetail, R.id.deviceAdd);
    }

    /**
     * Detail images come from the sprint1 product-detail folder unless a caller passes another
     * base.
     */
    private String makeContentUrl(String url) {
        return this.makeContentUrl(url, "sprint1/productdetail/");
    }

    /**
     * Builds fixed base + productBase + optional language folder + url. For example, url
     * "mry/1.jpg" with locale "en" gives base + "sprint1/productdetail/en/mry/1.jpg", while "cn"
     * or a null locale drops the language folder.
     */
    private String makeContentUrl(String url, String productBase) {
        String baseUrl = "https://cyjt-app.oss-accelerate.aliyuncs.com/" + productBase;
        String strLanguage = ToolUtil.getLocale(DeviceMiddlePage.this.getResources());
        if (strLanguage != null && !"cn".equals(strLanguage)) {
            baseUrl = baseUrl + strLanguage + '/';
        }
        return baseUrl + url;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.deviceAdd:
                // Only these types open network setup. A tap from type 4 or any other code does
                // nothing.
                if (deviceType == 1 || deviceType == 2 || deviceType == 3 || deviceType==6 || deviceType == 8 || deviceType == 9)
                    BtNetWorkActivity.start(DeviceMiddlePage.this, deviceType);
                break;
            case R.id.deviceDetail:
                // Each type gets its own image set. Any code without a case leaves imageUrls null,
                // and that null is still passed to SimpleImageListActivity.
                String[] imageUrls = null;
                switch (deviceType) {
                    case 1: //mfy
                        imageUrls = new String[]{
                                makeContentUrl("mfy/1.jpg"),
                                makeContentUrl("mfy/2.jpg"),
                                makeContentUrl("mfy/3.jpg"),
                                makeContentUrl("mfy/4.jpg")};
                        break;

                    case 2: //mry
                        imageUrls = new String[]{
                                makeContentUrl("mry/1.jpg"),
                                makeContentUrl("mry/2.jpg"),
                                makeContentUrl("mry/3.jpg")};
                        break;

                    case 3: // mjy
                        imageUrls = new String[]{
                                makeContentUrl("mjy/1.jpg"),
                                makeContentUrl("mjy/2.jpg"),
                                makeContentUrl("mjy/3.jpg"),
                                makeContentUrl("mjy/4.jpg")};
                        break;

                    case 4: // yby
                        imageUrls = new String[]{
                                makeContentUrl("yby/1.jpg"),
                                makeContentUrl("yby/2.jpg"),
                                makeContentUrl("yby/3.jpg")};
                        break;

                    case 5: // rys
                        imageUrls = new String[]{
                                makeContentUrl("rys/1.jpg"),
                                makeContentUrl("rys/2.jpg"),
                                makeContentUrl("rys/3.jpg")};
                        break;

                    // Type 6 reuses the mjy image paths.
                    case 6: // mfay
                        imageUrls = new String[]{
                                makeContentUrl("mjy/1.jpg"),
                                makeContentUrl("mjy/2.jpg"),
                                makeContentUrl("mjy/3.jpg"),
                                makeContentUrl("mjy/4.jpg")};
                        break;
                    // Types 8 and 9 each show a single image from their own base folder, still
                    // localized by language.
                    case 8: // nfy
                        imageUrls = new String[]{
                                makeContentUrl("nfy-detail.png", "sprint4/")};
                        break;
                    case 9: // byy
                        imageUrls = new String[]{
                                makeContentUrl("byy-detail.png", "sprint6/")};
                        break;
                    default:
                        break;
                }
                SimpleImageListActivity.start(this, imageUrls);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_middle_page;
    }

    /**
     * Nothing to load here; all setup happens in initView.
     */
    @Override
    public void initData() {

    }
}
