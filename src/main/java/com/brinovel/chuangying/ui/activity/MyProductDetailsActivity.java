/*
 * Shows the detail screen for one of five built-in products, chosen by the integer id passed in
 * the launch intent. start puts the id into the intent. initView reads it back and collects the
 * label text views into three rows and the five certificate image views. initData then calls
 * onGetProductDetail, which looks the id up in the table built by getDefaultMap and fills in the
 * image, title, label rows and certificate icons. How the labels are laid out depends on both the
 * id and the locale. Clicking the menu box opens SimpleImageListActivity with a per-product image
 * list chosen by the same id, and the back view finishes the screen.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.ProductDetailBean;
import com.brinovel.chuangying.model.ProductDetailLabelBean;
import com.brinovel.chuangying.utils.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的产品详情页
 */
public class MyProductDetailsActivity extends BaseActivity{
    /**
     * Product id read from the launch intent. It selects both the detail bean in
     * onGetProductDetail and the menu image list in onClick.
     */
    private int id;
    private ImageView img;
    private TextView tvTitleName;
    private View menubox;
    /**
     * Five certificate image slots in layout order. onGetProductDetail fills the first slots with
     * the bean's certificate icons and hides the rest.
     */
    private List<ImageView> certList;

    /**
     * Label rows: row 1 holds three views, row 2 holds two and row 3 holds one, as filled in
     * initView. The fixed indices used in onGetProductDetail rely on these sizes.
     */
    private List<TextView> labelList1;
    private List<TextView> labelList2;
    private List<TextView> labelList3;
    /**
     * Containers of the three label rows, shown or hidden as a whole.
     */
    private View labelBox1,labelBox2,labelBox3;

    /**
     * Container of the certificate row. It is hidden when the product has no certificates.
     */
    private View leftLabel3box;

    /**
     * Launches this screen; the extra key "id" must match the key read in initView.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, MyProductDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        labelList1 = new ArrayList<>();
        labelList2 = new ArrayList<>();
        labelList3 = new ArrayList<>();
        labelBox1 = findViewById(R.id.labelBox1);
        labelBox2 = findViewById(R.id.labelBox2);
        labelBox3 = findViewById(R.id.labelBox3);

        certList = new ArrayList<>();

        // getIntExtra returns 0 when the extra is missing.
        id = getIntent().getIntExtra("id", 0);
        img = findViewById(R.id.img);
        tvTitleName = findViewById(R.id.tvTitleName);
        menubox = findViewById(R.id.menubox);
        // The order of these add calls fixes the indices used later, so labelList1.get(0) is
        // label11 and labelList1.get(2) is label13.
        labelList1.add(findViewById(R.id.label11));
        labelList1.add(findViewById(R.id.label12));
        labelList1.add(findViewById(R.id.label13));

        labelList2.add(findViewById(R.id.label21));
        labelList2.add(findViewById(R.id.label22));

        labelList3.add(findViewById(R.id.label31));

        // Slots cert1 to cert5 match the order of the certificate strings in each bean, so the
        // first string goes into cert1.
        certList.add(findViewById(R.id.cert1));
        certList.add(findViewById(R.id.cert2));
        certList.add(findViewById(R.id.cert3));
        certList.add(findViewById(R.id.cert4));
        certList.add(findViewById(R.id.cert5));

        leftLabel3box = findViewById(R.id.leftLabel3box);


        // The onClick below switches on exactly these two view ids.
        setOnClickListener(R.id.ivBack,
                R.id.menubox
        );
        }

    /**
     * Builds the fixed table of all five products keyed by id. Each entry has a detail image URL,
     * a full name from string resources, three labels and a list of certificate keys. The table is
     * rebuilt on every call, so label and name text follow the current resources. Only the first
     * label of each product is bold, and that label is red for every id except 5.
     */
    private Map<Integer,ProductDetailBean> getDefaultMap() {
        Map<Integer,ProductDetailBean> map = new HashMap<>();

        List<ProductDetailLabelBean> dvcTimlineLabels = new ArrayList<>();
        dvcTimlineLabels.add(makeProductDetailLabelBean(getString(R.string.text_my_products_label31), true, true));
        dvcTimlineLabels.add(makeProductDetailLabelBean(getString(R.string.text_my_products_label32), false, false));
        dvcTimlineLabels.add(makeProductDetailLabelBean(getString(R.string.text_my_products_label33), false, false));
        // Id 3 gets an empty certificate list, so its certificate row is hidden.
        List<String> dvcCerts = new ArrayList<>();
        map.put(3, makeProductDetailBean(
                3,
                "https://cyjt-app.oss-accelerate.aliyuncs.com/sprint1/baike/mjydetail.png",
                getString(R.string.text_dvc_name_full_mjy),
                dvcTimlineLabels,
                dvcCerts
        ));

        // The label and certificate lists are reassigned rather than cleared, so each bean keeps
        // its own list objects.
        dvcTimlineLabels = new ArrayList<>();
        dvcTimlineLabels.add(makeProductDetailLabelBean(getString(R.string.text_my_products_label21), true, true));
        dvcTimlineLabels.add(makeProductDetailLabelBean(getString(R.string.text_my_products_label22), false, false));
        dvcTimlineLabels.add(makeProductDetailLabelBean(getString(R.string.text_my_products_label23), false, false));
        dvcCerts = new ArrayList<>();
        // The order here is the display order. Each string is one of the keys matched by the
        // switch in onGetProductDetail.
        dvcCerts.add("cb");
        dvcCerts.add("ce");
        dvcCerts.add("fda");
        dvcCerts.add("rohs");
        map.put(2, makeProductDetailBean(
                2,
                "https://cyjt-app.oss-accelerate.aliyuncs.com/sprint1/baike/mrydetail.png",
                getString(R.string.text_dvc_name_full_mry),
                dvcTimlineLabels,
                dvcCerts
        ));

        dvcTimlineLabels = new ArrayList<>();
        dvcTimlineLabels.add(makeProductDetailLabelBean(getString(R.string.text_my_products_label41), true, true));
        dvcTimlineLabels.add(makeProductDetailLabelBean(getString(R.string.text_my_products_label42), false, false));
        dvcTimlineLabels.add(makeProductDetailLabelBean(getString(R.string.text_my_products_label43), false, false));
        dvcCerts = new ArrayList<>();
        dvcCerts.add("cb");
        dvcCerts.add("ce");
        dvcCerts.add("fda");
        dvcCerts.add("rohs");
        map.put(4, makeProductDetailBean(
                4,
                "https://cyjt-app.oss-accelerate.aliyuncs.com/sprint1/baike/ybydetail.png",
                getString(R.string.text_dvc_name_full_yby),
                dvcTimlineLabels,
                dvcCerts
        ));

        dvcTimlineLabels = new ArrayList<>();
        // The first label of id 5 is bold but gets the grey background.
        dvcTimlineLabels.add(makeProductDetailLabelBean(getString(R.string.text_my_products_label51), false, true));
        dvcTimlineLabels.add(makeProductDetailLabelBean(getString(R.string.text_my_products_label52), false, false));
        dvcTimlineLabels.add(makeProductDetailLabelBean(getString(R.string.text_my_products_label53), false, false));
        // Id 5 also has no certificates.
        dvcCerts = new ArrayList<>();
        map.put(5, makeProductDetailBean(
                5,
                "https://cyjt-app.oss-accelerate.aliyuncs.com/sprint1/baike/rysdetail.png",
                getString(R.string.text_dvc_name_full_rys),
                dvcTimlineLabels,
                dvcCerts
        ));

        dvcTimlineLabels = new ArrayList<>();
        dvcTimlineLabels.add(makeProductDetailLabelBean(getString(R.string.text_my_products_label11), true, true));
        dvcTimlineLabels.add(makeProductDetailLabelBean(getString(R.string.text_my_products_label12), false, false));
        dvcTimlineLabels.add(makeProductDetailLabelBean(getString(R.string.text_my_products_label13), false, false));
        dvcCerts = new ArrayList<>();
        // Id 1 lists five certificates and so fills every one of the five slots.
        dvcCerts.add("srrc");
        dvcCerts.add("cb");
        dvcCerts.add("ce");
        dvcCerts.add("fda");
        dvcCerts.add("rohs");
        map.put(1, makeProductDetailBean(
                1,
                "https://cyjt-app.oss-accelerate.aliyuncs.com/sprint1/baike/mfydetail.jpg",
                getString(R.string.text_dvc_name_full_mfy),
                dvcTimlineLabels,
                dvcCerts
        ));

        return map;
    }

    /**
     * Copies the arguments into a new bean; the lists are stored by reference.
     */
    private ProductDetailBean makeProductDetailBean(
            int id, String img, String productName, List<ProductDetailLabelBean> labels, List<String> certList) {
        ProductDetailBean bean = new ProductDetailBean();
        bean.id = id;
        bean.img = img;
        bean.productName = productName;
        bean.labels = labels;
        bean.certs = certList;
        return bean;
    }


    /**
     * In setLabel, isred chooses the red or grey rounded background and isBold chooses the
     * typeface.
     */
    private ProductDetailLabelBean makeProductDetailLabelBean(String text, boolean isred, boolean isBold) {
        ProductDetailLabelBean bean = new ProductDetailLabelBean();
        bean.txt = text;
        bean.isRed = isred;
        bean.isBold = isBold;
        return bean;
    }
    @Override
    public void initData() {
        // Relies on the id and view fields set in initView.
        onGetProductDetail(id);
    }

    /**
     * Sets visibility, background and typeface on every call, so a view styled by an earlier call
     * keeps no stale style.
     */
    private void setLabel(ProductDetailLabelBean bean,TextView tv){
        tv.setVisibility(View.VISIBLE);
        tv.setText(bean.txt);
        if (bean.isRed) {
            tv.setBackgroundResource(R.drawable.corners_red_bg_10);
        }else{
            tv.setBackgroundResource(R.drawable.corners_grey_bg_10);
        }
        if (bean.isBold) {
            tv.setTypeface(null, Typeface.BOLD);
        }else{
            tv.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * Fills the whole screen for the given id. It looks up the bean, loads its image with Glide,
     * sets the title, arranges the three labels across the rows by locale, then shows up to five
     * certificate icons.
     */
    private void onGetProductDetail(int id){
        Map<Integer,ProductDetailBean> map = getDefaultMap();
        ProductDetailBean bean = map.get(id);
        Glide.with(this).load(bean.img).into(img);
        tvTitleName.setText(bean.productName);
        // onClick has no menu image list for id 5, so its menu box is hidden.
        if (id == 5) {
            menubox.setVisibility(View.GONE);
        }else{
            menubox.setVisibility(View.VISIBLE);
        }
        // Only "cn" and "en" rearrange the label rows; any other locale leaves them as the layout
        // defines them.
        String locale = ToolUtil.getLocale(getResources());
        if ("cn".equals(locale)) {
            labelBox3.setVisibility(View.GONE);
            // Ids 3 and 5 put all three labels into row 1 (label11 to label13), while rows 2 and 3
            // are hidden.
            if (id == 3||id==5) {
                labelBox2.setVisibility(View.GONE);
                for (int i = 0;i<3;i++){
                    TextView tv = labelList1.get(i);
                    setLabel(bean.labels.get(i),tv);
                }
            }else if (id == 2||id==4||id == 1){
//                两个标签
                labelBox2.setVisibility(View.VISIBLE);
                // Ids 1, 2 and 4 put the first label alone in row 1 and the other two side by side
                // in row 2.
                setLabel(bean.labels.get(0),labelList1.get(0));
                labelList1.get(1).setVisibility(View.GONE);
                labelList1.get(2).setVisibility(View.GONE);
                setLabel(bean.labels.get(1),labelList2.get(0));
                setLabel(bean.labels.get(2),labelList2.get(1));
            }
//        英文
        }else if ("en".equals(locale)){
//            三个标签
            if (id == 3||id==5) {
                // In English, ids 3 and 5 put two labels in row 1 and the third label in the first
                // slot of row 2.
                labelBox3.setVisibility(View.GONE);
                labelBox2.setVisibility(View.VISIBLE);
                setLabel(bean.labels.get(0),labelList1.get(0));
                setLabel(bean.labels.get(1),labelList1.get(1));
                labelList1.get(2).setVisibility(View.GONE);
                setLabel(bean.labels.get(2),labelList2.get(0));
            }else if (id == 2||id==4||id == 1){
//                三个标签
                labelBox2.setVisibility(View.VISIBLE);
                // Ids 1, 2 and 4 get one label per row, with the unused views of rows 1 and 2
                // hidden.
                labelBox3.setVisibility(View.VISIBLE);
                setLabel(bean.labels.get(0),labelList1.get(0));
                labelList1.get(1).setVisibility(View.GONE);
                labelList1.get(2).setVisibility(View.GONE);
                labelList2.get(1).setVisibility(View.GONE);
                setLabel(bean.labels.get(1),labelList2.get(0));
                setLabel(bean.labels.get(2),labelList3.get(0));
            }
        }
//        证书放置
        if (bean.certs.size() > 0){
            // The certificate row is shown whenever the product has at least one certificate.
            leftLabel3box.setVisibility(View.VISIBLE);
            // Visits all five slots. For example, id 2 has four keys, so cert1 to cert4 show cb,
            // ce, fda and rohs and cert5 is hidden.
            for(int i = 0; i < 5 ; i++){
                ImageView iv = certList.get(i);
                if (i < bean.certs.size()) {
                    iv.setVisibility(View.VISIBLE);
                    String str = bean.certs.get(i);
                    int resID = 0;
                    // Maps each certificate key string to its icon resource.
                    switch (str) {
                        case "srrc":
                            resID = R.mipmap.device_cert_srrc;
                            break;
                        case "cb":
                            resID = R.mipmap.device_cert_cb;
                            break;
                        case "ce":
                            resID = R.mipmap.device_cert_ce;
                            break;
                        case "fda":
                            resID = R.mipmap.device_cert_fda;
                            break;
                        case "rohs":
                            resID = R.mipmap.device_cert_rohs;
                            break;
                    }
                    iv.setImageResource(resID);
                }else {
                    iv.setVisibility(View.GONE);
                }
            }
        }else {
            leftLabel3box.setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View view) {
        // Handles the two ids registered in initView.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.menubox:
                // Chooses the menu images by product id: id 3 has one image, id 4 has two, and ids
                // 1 and 2 have three each. Id 5 has no case because its menu box is hidden.
                String[] urlList = null;
                switch (id) {
                    case 3:
                        urlList = new String[]{
                                "https://cyjt-app.oss-accelerate.aliyuncs.com/sprint1/menu/mjy/1.jpg",
                        };
                        break;
                    case 2:
                        urlList = new String[]{
                                "https://cyjt-app.oss-accelerate.aliyuncs.com/sprint1/menu/mry/1.jpg",
                                "https://cyjt-app.oss-accelerate.aliyuncs.com/sprint1/menu/mry/2.jpg",
                                "https://cyjt-app.oss-accelerate.aliyuncs.com/sprint1/menu/mry/3.jpg",
                        };
                        break;
                    case 4:
                        urlList = new String[]{
                                "https://cyjt-app.oss-accelerate.aliyuncs.com/sprint1/menu/yby/1.jpg",
                                "https://cyjt-app.oss-accelerate.aliyuncs.com/sprint1/menu/yby/2.jpg",
                        };
                        break;
                    case 1:
                        urlList = new String[]{
                                "https://cyjt-app.oss-accelerate.aliyuncs.com/sprint1/menu/mfy/1.jpg",
                                "https://cyjt-app.oss-accelerate.aliyuncs.com/sprint1/menu/mfy/2.jpg",
                                "https://cyjt-app.oss-accelerate.aliyuncs.com/sprint1/menu/mfy/3.jpg",
                        };
                        break;
                }
                // Passes the chosen URL array to SimpleImageListActivity.
                SimpleImageListActivity.start(this, urlList);
                break;
        }
    }
    @Override
    public int getLayoutId() {
        // This layout must contain every view id looked up in initView.
        return R.layout.activity_my_product_details;
    }
}
