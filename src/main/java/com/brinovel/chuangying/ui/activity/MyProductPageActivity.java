/*
 * Shows a searchable list of the same five products, grouped into category sections, above a
 * banner carousel fetched from the server. initView binds the adapter to the shared data list and
 * attaches a text watcher that reruns onGetProductList on every edit. It then builds the first
 * list and requests the banners. onGetProductList rebuilds data in place from getFormatedList,
 * which filters the fixed product table by name and groups the result by category. Banner results
 * fill imageList and bannerList in parallel, so a clicked position maps to its item, which opens a
 * web page in WebViewServiceActivity.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.ProductBaikeBean;
import com.brinovel.chuangying.model.ProductBaikeCatBean;
import com.brinovel.chuangying.model.ProductBannerListBean;
import com.brinovel.chuangying.ui.adapter.ProductPageAdapter;
import com.brinovel.chuangying.utils.RxThreadTransformer;
import com.brinovel.chuangying.utils.ToolUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyProductPageActivity extends BaseActivity{
    /**
     * Backing list shared with the adapter. It is cleared and refilled rather than replaced, so
     * the adapter always holds the current object.
     */
    private List<ProductBaikeCatBean> data = new ArrayList<>();
    /**
     * imageList and bannerList are filled in the same order, so index i of both refers to the same
     * banner.
     */
    private List<String> imageList = new ArrayList<>();
    private List<ProductBannerListBean> bannerList = new ArrayList<>();
    private RecyclerView recyclerView;
    private ProductPageAdapter adapter;
    private TextInputEditText editText;
    private View editTextBox;
    /**
     * Current search text. While it is null or empty, no name filter is applied.
     */
    private String searchStr;


    public static void start(Context context) {
        Intent intent = new Intent(context, MyProductPageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter keeps a reference to data, which onGetProductList later mutates.
        adapter = new ProductPageAdapter(data,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        editTextBox =  findViewById(R.id.editTextBox);
        editText = findViewById(R.id.editText);
        editText.setHint(getString(R.string.text_product_search_input));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including clearing the field, reruns the full filter and grouping.
                searchStr = editable.toString();
                Log.i("product page search", searchStr+"");
                onGetProductList();
            }
        });

        setOnClickListener(R.id.ivBack);


        // Builds the initial list before any typing; with searchStr still null, all five products
        // appear.
        onGetProductList();

        onGetBannerList();
    }




    /**
     * Filters the products with a case-sensitive substring match on name, then groups them into
     * category sections. With no search text, the products fall into three sections in this order:
     * the new-listing category (id 3), the beauty-and-health category (ids 2, 4 and 1) and the
     * consumable category (id 5).
     */
    private List<ProductBaikeCatBean> getFormatedList() {
        List<ProductBaikeBean> productBaikeBeanList = getDefaultList();

        List<ProductBaikeBean> filterList = new ArrayList<>();
        if (!TextUtils.isEmpty(searchStr)) {
            for(ProductBaikeBean productBaikeBean : productBaikeBeanList) {
                if (productBaikeBean.name != null && productBaikeBean.name.contains(searchStr))
                    filterList.add(productBaikeBean);
            }
            productBaikeBeanList = filterList;
        }

        // group by category, keeping the order in which categories first appear
        List<String> keys = new ArrayList<>();
        // A HashMap does not keep insertion order, so the keys list records the order instead.
        Map<String,List<ProductBaikeBean>> map = new HashMap<>();
        for(ProductBaikeBean productBaikeBean : productBaikeBeanList) {
            String category = productBaikeBean.catName;
            List<ProductBaikeBean> items;
            if(!map.containsKey(category)) {
                items = new ArrayList<>();
                map.put(category, items);
                keys.add(category);
            }else {
                items = map.get(category);
            }
            items.add(productBaikeBean);
        }
        List<ProductBaikeCatBean> catDataList = new ArrayList<>();
        for(String key : keys) {
            // The concatenated names are used only for the log line below.
            String names = "";

            for (ProductBaikeBean productBaikeBean : map.get(key)) {
                names+=productBaikeBean.name;
            }
            Log.i("product page", "getFormatedList: "+ key +":"+names);

            catDataList.add(makeProductBaikeCatBean(key, map.get(key)));
        }
        return catDataList;
    }

    /**
     * Fixed product table in display order. Names, tags and category titles come from string
     * resources, so the grouping follows the current language.
     */
    private List<ProductBaikeBean> getDefaultList() {
        List<ProductBaikeBean> productBaikeBeanList = new ArrayList<>();

        productBaikeBeanList.add(makeProductBaikeBean(
                3,
                "https://cyjt-app.oss-accelerate.aliyuncs.com/sprint1/baike/mjy.png",
                getString(R.string.text_dvc_name_full_mjy),
                getString(R.string.text_my_products_tag_neck),
                getString(R.string.text_my_products_cat_newlisting)));

        productBaikeBeanList.add(makeProductBaikeBean(
                2,
                "https://cyjt-app.oss-accelerate.aliyuncs.com/sprint1/baike/mry.png",
                getString(R.string.text_dvc_name_full_mry),
                getString(R.string.text_my_products_tag_beauty),
                getString(R.string.text_my_products_cat_beautyandhealth)));

        productBaikeBeanList.add(makeProductBaikeBean(
                4,
                "https://cyjt-app.oss-accelerate.aliyuncs.com/sprint1/baike/yby.png",
                getString(R.string.text_dvc_name_full_yby),
                getString(R.string.text_my_products_tag_health),
                getString(R.string.text_my_products_cat_beautyandhealth)));

        productBaikeBeanList.add(makeProductBaikeBean(
                1,
                "https://cyjt-app.oss-accelerate.aliyuncs.com/sprint1/baike/mfy.png",
                getString(R.string.text_dvc_name_full_mfy),
                getString(R.string.text_my_products_tag_healthandbeauty),
                getString(R.string.text_my_products_cat_beautyandhealth)));

        productBaikeBeanList.add(makeProductBaikeBean(
                5,
                "https://cyjt-app.oss-accelerate.aliyuncs.com/sprint1/baike/rys.png",
                getString(R.string.text_dvc_name_full_rys),
                getString(R.string.text_my_products_tag_beauty),
                getString(R.string.text_my_products_cat_consumable)));

        return productBaikeBeanList;
    }

    private ProductBaikeBean makeProductBaikeBean(
            int dvcTypeId, String img, String name,String tagStr,String catName) {
        ProductBaikeBean bean = new ProductBaikeBean();
        bean.dtId = dvcTypeId;
        bean.img = img;
        bean.name = name;
        bean.catName = catName;
        // Splits the tag string on commas; a string without a comma becomes a one-element list.
        bean.tags = Arrays.asList(tagStr.split(","));
        return bean;
    }

    private ProductBaikeCatBean makeProductBaikeCatBean(
            String title, List<ProductBaikeBean> list) {
        ProductBaikeCatBean bean = new ProductBaikeCatBean();
        bean.title= title;
        bean.list = list;
        return bean;
    }

    /**
     * Rebuilds the list contents in place and redraws the whole list, then makes sure the search
     * box is visible.
     */
    private void onGetProductList() {
        data.clear();
        data.addAll(getFormatedList());
        adapter.notifyDataSetChanged();
        editTextBox.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the banner list through the scheduler transformer from RxThreadTransformer and
     * registers the subscription with addDisposable. Only the success callback is overridden here.
     */
    private void onGetBannerList() {
        addDisposable(APIManage.getApi().myProductBanner()
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<List<ProductBannerListBean>>() {
                    @Override
                    public void onSucceed(List<ProductBannerListBean> productBannerListBeans) {
                        Log.d("====", "用户信息接口请求----->成功");
                        // Both lists are cleared before refilling, so a repeated response does not
                        // duplicate banners.
                        imageList.clear();
                        bannerList.clear();
                        for (int i = 0; i <productBannerListBeans.size(); i++) {
                            ProductBannerListBean bean = productBannerListBeans.get(i);
                            imageList.add(bean.pcb_img_url);
                            bannerList.add(bean);
                        }
                        onBanner();
                    }
                })
        );
    }

    /**
     * Runs after each successful response and configures the carousel. Each image is drawn through
     * loadImageWithCorner with a value of 50, and the carousel autoplays every 3000 ms.
     */
    private void onBanner() {
        Banner banner = findViewById(R.id.banner);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                loadImageWithCorner(context, path.toString(), imageView, 50);
            }
        });
        banner.setImages(imageList);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);//设置轮播时间
        banner.start();
        // The locale is read once per setup. "cn" selects the Chinese title; any other value
        // selects pcb_title_en.
        String loc = ToolUtil.getLocale4web(getResources());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The clicked position indexes bannerList, which shares its order with imageList.
                ProductBannerListBean item = bannerList.get(position);
                // Appends the locale as the "lan" query parameter; for example, "cn" turns the
                // href into href + "?lan=cn".
                String href = item.pcb_href+"?lan="+loc;
                Log.i("My Product banner click", "OnBannerClick: "+href);
                WebViewServiceActivity.start(MyProductPageActivity.this,"cn".equals(loc)?item.pcb_title:item.pcb_title_en,href);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_product_page;
    }

    /**
     * Left empty; all loading starts in initView.
     */
    @Override
    public void initData() {

    }
}
