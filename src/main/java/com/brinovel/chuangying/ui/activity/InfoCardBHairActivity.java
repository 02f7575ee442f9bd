/*
 * Collects a user's profile card (birthday, age, province and city, height, weight) and saves it
 * to the server. initData first queries for an existing card. A non-null result fills the
 * TextViews and sets isFillIn; otherwise default values are shown. That flag later decides whether
 * Save posts to the add or the modify endpoint. Each picker writes a unit-suffixed string such as
 * "26岁", "165cm" or "50kg" into its TextView, and both the pickers' preselection and the save
 * methods parse those texts back by trimming the suffix, so the TextViews are the form's only
 * store for those values while province and city are kept in fields beside the displayed text.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.MryUserInfoBean;
import com.brinovel.chuangying.presenter.AddMryInfoCardParameter;
import com.brinovel.chuangying.utils.CityUtil;
import com.brinovel.chuangying.utils.RxThreadTransformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InfoCardBHairActivity extends BaseActivity {

    private static final String TAG = InfoCardBHairActivity.class.getSimpleName();

    /**
     * Province labels and their city lists are parallel: entry i of options1Items pairs with list
     * i of options2Items, both filled once by getOptionData in initView, so the city picker can
     * index both with the same position.
     */
    private ArrayList<String> options1Items = new ArrayList<>();    //省的集合
    private ArrayList<List<String>> options2Items = new ArrayList<>();  //市
    private TimePickerView pvTime;
    /**
     * Rebuilt each time the age picker opens with 30 labels, "20岁" to "49岁"; the selection
     * listener reads the chosen label back by index.
     */
    private List<String> mOptionsItems = new ArrayList<>();     //年龄
    private List<String> parturition = new ArrayList<>();  //身高
    private List<String> gravidArum = new ArrayList<>();
    private List<String> gravidArumTime = new ArrayList<>();
    private LinearLayout llElseHint;
    private EditText etElseHint;
    /**
     * True once the query returned an existing card; then Save calls the modify endpoint and
     * Cancel only closes the screen, while false means Save adds a new card.
     */
    private boolean isFillIn;
    private TextView tvInfoCardName;
    private TextView tvBirthday;
    private TextView tvCity;
    private TextView tvFertility;
    private TextView tvParturition;
    private Button btCancel;
    /**
     * Id of the existing card taken from the query result; it stays 0 for a new card, which is
     * also the value onAddInfoCard sends.
     */
    private int mU2eiId = 0;
    /**
     * Defaults shown when the query returns no card: age in years, height in cm, weight in kg,
     * each written with its unit suffix.
     */
    private static final int DEFAULT_AGE = 26;
    private static final int DEFAULT_H = 165;
    private static final int DEFAULT_W = 50;
    /**
     * Province and city without the last character of the picker labels; sent as separate fields
     * on save and set from either the query result or the city picker.
     */
    private String province;
    private String city;
    private String deliverMethodListS;
    private String yiTai;
    private String erTai;
    private String isMark;
    /**
     * Entry value passed by start() under the "infoEnter" extra, 0 when absent; with an existing
     * card, value 0 relabels the cancel button.
     */
    private int mEnter;//入口
    private TextView tvGravidArum;
    private TextView tvGravidArumTime;
    private String babyCountS;
    private String markDuration="6";
    private FrameLayout mflGravidArumTime;
    /**
     * When true and the height text is non-empty, a height selection becomes the second of two
     * comma-joined values instead of replacing the first.
     */
    private boolean isCanEditTwo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_infocard_mry;
    }

    @Override
    public void initView() {
        btCancel = findViewById(R.id.btCancel);
        tvInfoCardName = findViewById(R.id.tvInfoCardName);
        tvInfoCardName.setText(R.string.text_my_infoCard_bhair);
        tvBirthday = findViewById(R.id.tvBirthday);
        tvCity = findViewById(R.id.tvCity);
        tvFertility = findViewById(R.id.tvFertility);
        tvParturition = findViewById(R.id.tvParturition);
        tvGravidArum = findViewById(R.id.tvGravidArum);
        tvGravidArumTime = findViewById(R.id.tvGravidArumTime);
        llElseHint = findViewById(R.id.llElseHint);
        etElseHint = findViewById(R.id.etElseHint);
        setOnClickListener(R.id.ivBack, R.id.flBirthday, R.id.flCity, R.id.flFertility, R.id.flParturition
                ,R.id.flGravidArum
                , R.id.flGravidArumTime, R.id.btSave, R.id.etElseHint, R.id.btCancel);
        // Province and city lists are loaded here, before any click can open the city picker.
        getOptionData();
        mflGravidArumTime = findViewById(R.id.flGravidArumTime);
    }

    @Override
    public void initData() {
        // Starts the card query whose result decides isFillIn and the initial form contents.
        onCheckInfoCard();
        mEnter = getIntent().getIntExtra("infoEnter",0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btCancel:
                //取消
                if (!isFillIn) {
                    finish();
                    HomeBHlkSimpleOperationActivity.start(this, "", 6, null, null);
                } else {
                    finish();
                }
                break;
            case R.id.btSave:
                if (!isFillIn) {
                    onAddInfoCard();
                } else {
                    //修改个人信息卡美腹仪信息接口
                    onAmendInfoCard();
                }
                break;
            case R.id.flBirthday:
                showTimeList();
                break;
            case R.id.flCity:
                //选择城市地址
                showOptionPicker();
                break;
            case R.id.flFertility:
                showFertility();
                break;
            case R.id.flParturition:
                showParturition();
                break;
            case R.id.flGravidArum:
                showGravidArum();
                break;
            case R.id.flGravidArumTime:
                showGravidArumTime();
                break;

        }
    }

    /**
     * Launches the screen with the entry value that initData reads back into mEnter.
     */
    public static void start(Context context, int infoEnter) {
        Intent intent = new Intent(context, InfoCardBHairActivity.class);
        intent.putExtra("infoEnter",infoEnter);
        context.startActivity(intent);
    }

    /**
     * 添加个人信息卡美腹仪信息接口
     */
    private void onAddInfoCard() {
        String birthday;
        birthday = tvBirthday.getText().toString();
        int fertility;
        // Age text such as "26岁" loses its one-character suffix to give 26; text that is not a
        // number after trimming makes parseInt throw.
        fertility = Integer.parseInt(getSubEndStr(tvFertility.getText().toString(), 1));//前一个长度为1，后一个长度为2
        String height;
        // Height and weight are sent as their displayed strings, unit suffix included, e.g.
        // "165cm" and "50kg".
        height = tvParturition.getText().toString();
        String weight;
        weight = tvGravidArum.getText().toString();

        // The final argument is the card id, 0 here; onAmendInfoCard passes mU2eiId in that
        // position instead.
        AddMryInfoCardParameter addInfoCardParameter = new AddMryInfoCardParameter(birthday, province, city, fertility, height, weight, 0);
        String json = new Gson().toJson(addInfoCardParameter);
        Log.i(TAG, "addInfoCardParameter data:" + json);
        // Adds a newline after every comma of the serialized JSON before it becomes the request
        // body; the log above shows the text before this step.
        json = json.replaceAll(",", ",\n");
        addDisposable(APIManage.getApi().BHairAddInfo(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json))
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<Object>() {

                    @Override
                    public void onSucceed(Object o) {
                        // On success a toast is shown and the screen closes; failures fall through
                        // to APIObservable's own handling.
                        showToast(getString(R.string.text_toast_successfully_saved));
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                    }
                }));
    }

    /**
     * 修改个人信息卡美腹仪信息接口
     */
    private void onAmendInfoCard() {
        String birthday;
        birthday = tvBirthday.getText().toString();
        int fertility;
        // Same parsing as onAddInfoCard: "26岁" becomes 26.
        fertility = Integer.parseInt(getSubEndStr(tvFertility.getText().toString(), 1));//前一个长度为1，后一个长度为2
        String height;
        height = tvParturition.getText().toString();
        String weight;
        weight = tvGravidArum.getText().toString();

        // Same fields as the add request, but carrying mU2eiId from the query so the existing card
        // is addressed, and posted to MryModifyInfo.
        AddMryInfoCardParameter modifyMryInfoParameter = new AddMryInfoCardParameter(birthday, province,
                city, fertility, height, weight, mU2eiId);
        Gson gsonModify = new Gson();
        String modifyJson = gsonModify.toJson(modifyMryInfoParameter);
        // Here the comma-to-newline step runs before logging, so the log shows the multi-line
        // form.
        modifyJson = modifyJson.replaceAll(",", ",\n");
        Log.i(TAG, "onAmendInfoCard data:" + modifyJson);
        addDisposable(APIManage.getApi().MryModifyInfo(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), modifyJson))
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<Object>() {
                    @Override
                    public void onSucceed(Object object) {
                        showToast(getString(R.string.text_toast_update_success));
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                    }
                }));
    }

    /**
     * 查询个人信息卡美腹仪信息接口
     */
    private void onCheckInfoCard() {
        addDisposable(APIManage.getApi().BHairGetInfo()
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<MryUserInfoBean>() {
                    @Override
                    public void onSucceed(MryUserInfoBean mryUserInfoBean) {
                        Log.d(TAG, "查询个人信息卡美腹仪信息接口-------->成功" + JSON.toJSONString(mryUserInfoBean));
                        // A null result means no card exists; anything else is treated as an
                        // existing card.
                        if (mryUserInfoBean != null) {
                            //能够查询，说明已经有个人信息卡
                            isFillIn = true;
                            btCancel.setText(getString(R.string.text_infocard_cancel));
                            // Entry value 0 replaces the resource label with a literal cancel
                            // text.
                            if (mEnter == 0){
                                btCancel.setText("取消");
                            }
                            mU2eiId = mryUserInfoBean.u2eiId;
                            tvFertility.setText(mryUserInfoBean.age + "岁");
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
                            // The server birthday is a string of epoch milliseconds; parseLong
                            // throws on any other form, and SimpleDateFormat formats the Long as
                            // that instant in the device time zone.
                            long timestamp = Long.parseLong(mryUserInfoBean.birthday);
                            tvBirthday.setText((formatter.format(timestamp)));
                            province = mryUserInfoBean.province;
                            city = mryUserInfoBean.city;
                            // Re-appends the province and city suffixes that the city picker
                            // strips.
                            tvCity.setText(province + "省" + city + "市");
                            // The height and weight pickers later trim two characters from these
                            // texts and parse the rest, so the stored strings are expected to end
                            // in "cm" and "kg".
                            tvParturition.setText(mryUserInfoBean.height);
                            tvGravidArum.setText(mryUserInfoBean.weight);
                        } else {
                            btCancel.setText(getString(R.string.text_infocard_skip));
                            isFillIn = false;
                            //没有查到个人信息卡，说明要将信息添加到系统中
                            //设置默认个人信息卡信息：
                            //年龄，生日，地区，身高，体重
                            tvFertility.setText(DEFAULT_AGE + "岁");
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
                            // Fixed default birthday instant in epoch milliseconds, formatted the
                            // same way as server values.
                            long timestamp = 788893261000L;
                            tvBirthday.setText((formatter.format(timestamp)));
                            // Default region, shown with "市" and "区" suffixes rather than the "省"
                            // and "市" used for server data.
                            province = "北京";
                            city = "市辖";
                            tvCity.setText(province + "市" + city + "区");
                            tvParturition.setText(DEFAULT_H + "cm");
                            tvGravidArum.setText(DEFAULT_W + "kg");
                        }
                    }
                }));
    }

    /**
     * 展示生日
     */
    private void showTimeList() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String pattern = "yyyy年MM月dd日";
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                tvBirthday.setText(format.format(date));
                //获取当前时间
                Calendar curTime = Calendar.getInstance();
                int year = curTime.get(Calendar.YEAR);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                int year_age = c.get(Calendar.YEAR);
                //当生日年份早于当前年份时
                if (year - year_age > 0) {
                    //年龄
                    int fertility = year - year_age;
                    c.set(Calendar.YEAR, year);
                    if (c.after(curTime)) {
                        fertility--;//今年的生日还没到
                    }
                    tvFertility.setText(fertility + "岁");
                } else {
                    tvFertility.setText("0岁");
                }
            }
        }).build();
        pvTime.show();
        //生日展示
        setTimePickerViewDefault();
    }

    /**
     * 生日的展示
     */
    private void setTimePickerViewDefault() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            // Parses the displayed birthday back with the same pattern it was written in; a parse
            // failure is caught and the picker keeps its own initial date.
            Date setTurnTime_date = formatter.parse(tvBirthday.getText().toString());
            Calendar turnDefault_time = Calendar.getInstance();
            turnDefault_time.setTime(setTurnTime_date);
            pvTime.setDate(turnDefault_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 展示城市选择器
     */
    private void showOptionPicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1)
                        + options2Items.get(options1).get(option2);
                // Stored province and city drop the last character of their labels, which
                // onCheckInfoCard re-adds as "省" and "市" when showing a saved card.
                province = options1Items.get(options1).substring(0, options1Items.get(options1).length() - 1);
                city = options2Items.get(options1).get(option2).substring(0, options2Items.get(options1).get(option2).length() - 1);
                tvCity.setText(tx);
            }
        }).build();
        //二级联动
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    /**
     * 年龄
     */
    private void showFertility() {
        // Cleared each time so repeated openings do not append duplicate labels.
        mOptionsItems.clear();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = mOptionsItems.get(options1);
                tvFertility.setText(tx);
            }
        }).build();
        pvOptions.setPicker(mOptionsItems);
        // Preselects the current age as index age−20, clamped to 0..29: "35岁" gives 15, "18岁"
        // gives 0, "60岁" gives 29.
        pvOptions.setSelectOptions(Math.max(0, Math.min(29, Integer.parseInt(getSubEndStr(tvFertility.getText().toString(), 1)) - 20)));
        pvOptions.show();
        //20-49
        for (int i = 0; i < 30; i++) {
            mOptionsItems.add((20 + i) + "岁");
        }
    }

    /**
     * 去除 str 末尾的 i 个字符
     *
     * @param str 字符串
     * @param i   要去除的字符个数
     * @return 去除末尾字符后的字符串
     */
    private String getSubEndStr(String str, int i) {
        // Throws StringIndexOutOfBoundsException when str is shorter than i, for example an empty
        // text view's text.
        return str.substring(0, str.length() - i);
    }

    /**
     * 身高
     */
    private void showParturition() {
        parturition.clear();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = parturition.get(options1);
                // An empty height text always takes the selection as the first value; otherwise
                // isCanEditTwo decides between replacing the first value and setting a second.
                if (tvParturition.getText().toString().isEmpty()){
                    yiTai = tx;
                    erTai = "";
                }else {
                    if (isCanEditTwo){
                        erTai = tx;
                    }else {
                        yiTai = tx;
                        erTai = "";
                    }
                }
                String act = "";
                // One value is shown alone; two are joined as "a,b".
                if (erTai.isEmpty()){
                    //当第二个值为空的时候
                    act = yiTai;
                }else {
                    //当有两个值的时候
                    act = yiTai + "," + erTai;
                }
                tvParturition.setText(act);
            }
        }).build();
        pvOptions.setPicker(parturition);
        // Preselects index height−150 from a text like "165cm" (index 15); the list below spans
        // 150cm to 199cm, index i holding 150+i.
        pvOptions.setSelectOptions(Integer.parseInt(getSubEndStr(tvParturition.getText().toString(), 2)) - 150);
        pvOptions.show();
        for (int i = 0; i < 50; i++) {
            parturition.add((150 + i) + "cm");
        }
    }

    /**
     * 体重
     */
    private void showGravidArum() {
        gravidArum.clear();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = gravidArum.get(options1);
                tvGravidArum.setText(tx);
            }
        }).build();
        pvOptions.setPicker(gravidArum);
        // Weight preselection: "50kg" trims to 50, giving index 10; the list below runs from 40kg
        // to 99kg, index i holding 40+i.
        pvOptions.setSelectOptions(Integer.parseInt(getSubEndStr(tvGravidArum.getText().toString(), 2)) - 40);
        pvOptions.show();
        for (int i = 0; i < 60; i++) {
            gravidArum.add((40 + i) + "kg");
        }
    }

    /**
     * Offers the option list copied from InfoCardAbdomenActivity.GRAVID_ARUM_TIMES; choosing "无"
     * reveals the extra hint input llElseHint and any other choice hides it. The chosen value is
     * only displayed, and neither save method reads it.
     */
    private void showGravidArumTime() {
        gravidArumTime.clear();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = gravidArumTime.get(options1);
                tvGravidArumTime.setText(tx);
                if (tvGravidArumTime.getText().toString().equals("无")) {
                    llElseHint.setVisibility(View.VISIBLE);
                } else {
                    llElseHint.setVisibility(View.GONE);
                }

            }
        }).build();
        pvOptions.setPicker(gravidArumTime);
        pvOptions.show();
        gravidArumTime.addAll(InfoCardAbdomenActivity.GRAVID_ARUM_TIMES);
    }

    //省市数据
    private void getOptionData() {
        // Iteration order of CityUtil.cityMap sets the picker order; keys become province labels
        // and each value list becomes the cities at the same index.
        for (Map.Entry<String, List<String>> entry : CityUtil.cityMap.entrySet()) {
            String title = entry.getKey();
            List<String> valuesList = entry.getValue();
            options1Items.add(title);
            options2Items.add(valuesList);
        }
    }

}
