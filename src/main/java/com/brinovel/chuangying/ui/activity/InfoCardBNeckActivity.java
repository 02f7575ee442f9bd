/*
 * Lets the user create or edit a profile card holding birthday, age, province and city, height and
 * weight. Wheel pickers write their choices into TextViews, and saving reads that text back, with
 * unit suffixes stripped where a number is needed, so the views double as the form state. initData
 * asks the server for an existing card: a non-null reply fills the views and sets isFillIn and
 * mU2eiId, while a null reply shows defaults. isFillIn then decides whether save calls the add or
 * the modify endpoint, and whether cancel also opens HomeBNeckOperationActivity.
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

/**
 * <pre>
 *     desc  : 信息卡
 * </pre>
 */
public class InfoCardBNeckActivity extends BaseActivity {

    /**
     * Starts the screen with the entry mode stored under "infoEnter"; onCheckInfoCard compares it
     * with 0 to pick the cancel button label.
     */
    public static void start(Context context, int infoCardEnter) {
        Intent intent = new Intent(context, InfoCardBNeckActivity.class);
        intent.putExtra("infoEnter", infoCardEnter);
        context.startActivity(intent);
    }

    private static final String TAG = InfoCardBNeckActivity.class.getSimpleName();
    /**
     * Defaults shown when the server returns no card: age 26, height 165 cm, weight 50 kg, written
     * with the same "岁", "cm" and "kg" suffixes the pickers use.
     */
    private static final int DEFAULT_AGE = 26;
    private static final int DEFAULT_H = 165;
    private static final int DEFAULT_W = 50;
    private TextView tvBirthday;
    private TextView tvCity;
    private TextView tvParturition;
    private TextView tvGravidArum;
    private TextView tvInfoCardName;
    private TextView tvFertility;
    private Button btCancel;

    //地址
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Second-level city data: entry i holds the cities of the province at options1Items index i,
     * both appended together by getOptionData.
     */
    private ArrayList<List<String>> options2Items = new ArrayList<>();
    /**
     * Province and city names sent on save, kept apart from tvCity because the displayed text
     * carries extra suffix characters.
     */
    private String province, city;

    private TextView tvGravidArumTime;
    private EditText etElseHint;
    private LinearLayout llElseHint;

    /**
     * Backing list for the age picker; like the other picker lists below, it is cleared and
     * refilled each time its picker opens.
     */
    private List<String> mOptionsItems = new ArrayList<>();
    private List<String> parturition = new ArrayList<>();

    private String babyCountS;

    private List<String> gravidArum = new ArrayList<>();
    private List<String> gravidArumTime = new ArrayList<>();
    private TimePickerView pvTime;

    private String deliverMethodListS;

    private String isMark;
    private FrameLayout mflGravidArumTime;
    private String markDuration = "6";
    /**
     * Entry mode from the start intent; 0 makes the cancel button read "取消" once a card is loaded.
     */
    private int mEnter;
    /**
     * True once the server returned a card; selects modify over add on save, and whether cancel
     * also opens the home screen.
     */
    private boolean isFillIn;
    private String yiTai;
    /**
     * Identifier of the loaded card, sent with modify requests, while add requests send 0.
     */
    private int mU2eiId = 0;
    private String erTai;
    private boolean isCanEditTwo;

    @Override
    public void initView() {
        btCancel = findViewById(R.id.btCancel);
        tvInfoCardName = findViewById(R.id.tvInfoCardName);
        tvBirthday = findViewById(R.id.tvBirthday);
        tvCity = findViewById(R.id.tvCity);
        tvFertility = findViewById(R.id.tvFertility);
        tvParturition = findViewById(R.id.tvParturition);
        tvGravidArum = findViewById(R.id.tvGravidArum);
        tvGravidArumTime = findViewById(R.id.tvGravidArumTime);
        llElseHint = findViewById(R.id.llElseHint);
        etElseHint = findViewById(R.id.etElseHint);
        setOnClickListener(
                R.id.ivBack, R.id.flBirthday,
                R.id.flCity, R.id.flFertility, R.id.flParturition,
                R.id.flGravidArum, R.id.flGravidArumTime, R.id.btSave, R.id.etElseHint, R.id.btCancel
        );
        // Fills the city lists before any click can open the city picker.
        getOptionData();
        mflGravidArumTime = findViewById(R.id.flGravidArumTime);
    }

    @Override
    public void initData() {
        onCheckInfoCard();
        Intent intent = getIntent();
        // Falls back to 0 when the extra is absent.
        mEnter = intent.getIntExtra("infoEnter", 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btCancel:
                // With no saved card, leaving by this button also opens the home operation screen
                // with an empty argument; with a card, it only closes.
                if (!isFillIn) {
                    finish();
                    HomeBNeckOperationActivity.start(this, "");
                } else {
                    finish();
                }
                break;
            case R.id.flBirthday:
                showTimeList();
                break;
            case R.id.flCity:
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
            case R.id.btSave:
                if (!isFillIn) {
                    onAddInfoCard();
                } else {
                    onAmendInfoCard();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 添加信息卡
     */
    private void onAddInfoCard() {
        String birthday = tvBirthday.getText().toString();
        // The age view holds text such as "26岁"; dropping the last character gives "26", parsed to
        // 26, and text without a numeric prefix throws NumberFormatException.
        int age = Integer.parseInt(getSubEndStr(tvFertility.getText().toString(), 1));

        // Height and weight are sent as displayed, units included, e.g. "165cm" and "50kg".
        String h = tvParturition.getText().toString();
        String w = tvGravidArum.getText().toString();

        // An id of 0 marks a new card; the amend path passes mU2eiId instead.
        AddMryInfoCardParameter parameter = new AddMryInfoCardParameter(birthday, province, city, age, h, w, 0);
        String data = new Gson().toJson(parameter);
        Log.i(TAG, "addInfoCardParameter data:" + data);

        // Adds a line break after each comma of the JSON text; the log line above records the body
        // before this change.
        data = data.replaceAll(",", ",\n");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        addDisposable(APIManage.getApi().BNeckAddInfo(body).compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<Object>() {
                    // On success a toast is shown and the screen closes; a failure only runs
                    // APIObservable's own handling.
                    @Override
                    public void onSucceed(Object info) {
                        showToast(getString(R.string.text_toast_successfully_saved));
                        finish();
                    }

                    @Override
                    public void onFailure(String status) {
                        super.onFailure(status);
                    }
                }));
    }

    /**
     * 修改信息卡
     */
    private void onAmendInfoCard() {
        String birthday = tvBirthday.getText().toString();
        // Same age parsing as the add path: the one-character "岁" suffix is dropped before
        // parsing.
        int age = Integer.parseInt(getSubEndStr(tvFertility.getText().toString(), 1));

        String h = tvParturition.getText().toString();
        String w = tvGravidArum.getText().toString();

        AddMryInfoCardParameter parameter = new AddMryInfoCardParameter(birthday, province, city, age, h, w, mU2eiId);
        String data = new Gson().toJson(parameter);
        data = data.replaceAll(",", ",\n");
        Log.i(TAG, "onAmendInfoCard data:" + data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        // Same body format as the add request, sent to the modify endpoint with the loaded card's
        // id.
        addDisposable(APIManage.getApi().MryModifyInfo(body).compose(RxThreadTransformer.applySchedulers()).subscribeWith(new APIObservable<Object>() {
            @Override
            public void onSucceed(Object info) {
                showToast(getString(R.string.text_toast_update_success));
                finish();
            }

            @Override
            public void onFailure(String status) {
                super.onFailure(status);
            }
        }));
    }

    /**
     * 查询信息卡，已填写则回显，否则显示默认值
     */
    private void onCheckInfoCard() {
        addDisposable(APIManage.getApi().BNeckGetInfo()
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<MryUserInfoBean>() {
                    @Override
                    public void onSucceed(MryUserInfoBean info) {
                        Log.d(TAG, "查询个人信息卡美腹仪信息接口-------->成功" + JSON.toJSONString(info));
                        // A null result is treated as no saved card, so the defaults branch runs.
                        if (info != null) {
                            isFillIn = true;
                            // The resource label is set first and replaced by "取消" only for entry
                            // mode 0.
                            btCancel.setText(getString(R.string.text_infocard_cancel));
                            if (mEnter == 0) {
                                btCancel.setText("取消");
                            }
                            mU2eiId = info.u2eiId;
                            tvFertility.setText(info.age + "岁");
                            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                            // The birthday arrives as an epoch-millisecond string and is shown in
                            // the yyyy年MM月dd日 pattern that setTimePickerViewDefault parses back.
                            long lc = Long.parseLong(info.birthday);
                            tvBirthday.setText(format.format(new Date(lc)));
                            province = info.province;
                            city = info.city;
                            // The display appends "省" and "市" to the stored names, while province
                            // and city stay unsuffixed for saving.
                            tvCity.setText(province + "省" + city + "市");
                            // Height and weight are shown as received; the pickers later drop the
                            // last two characters to find the wheel index, so they expect a
                            // two-character unit such as "cm" or "kg".
                            tvParturition.setText(info.height);
                            tvGravidArum.setText(info.weight);
                        } else {
                            btCancel.setText(getString(R.string.text_infocard_skip));
                            isFillIn = false;
                            tvFertility.setText(DEFAULT_AGE + "岁");
                            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                            // Default birthday as epoch milliseconds, formatted in the device's
                            // default time zone.
                            long lc = 788893261000L;
                            tvBirthday.setText(format.format(new Date(lc)));
                            province = "北京";
                            city = "市辖";
                            tvCity.setText("北京市市辖区");
                            tvParturition.setText(DEFAULT_H + "cm");
                            tvGravidArum.setText(DEFAULT_W + "kg");
                        }
                    }
                }));
    }

    /**
     * Opens a date wheel, shows the chosen date, and derives the age from it. The age is the year
     * difference, minus one when this year's birthday is still ahead. For a birth month of June 30
     * years back, picked in March, the result is 30 - 1 = 29.
     */
    private void showTimeList() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                tvBirthday.setText(format.format(date));
                Calendar calendar = Calendar.getInstance();
                int nowYear = calendar.get(Calendar.YEAR);
                calendar.setTime(date);
                int age = nowYear - calendar.get(Calendar.YEAR);
                calendar.set(Calendar.YEAR, nowYear);
                if (calendar.after(Calendar.getInstance())) {
                    age--;//今年的生日还没到
                }
                // A birth date within the last year, or in the future, gives 0 or less and is
                // shown as "0岁".
                if (age > 0) {
                    tvFertility.setText(age + "岁");
                } else {
                    tvFertility.setText("0岁");
                }
            }
        }).build();
        pvTime.show();
        // Preselects the wheel from the displayed birthday after the picker is shown.
        setTimePickerViewDefault();
    }

    /**
     * Parses the birthday text and moves the time wheel to it; if parsing fails, the picker keeps
     * its own date and only the stack trace is printed.
     */
    private void setTimePickerViewDefault() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            String d2 = tvBirthday.getText().toString();
            Date pickerViewDate = format.parse(d2);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(pickerViewDate);
            pvTime.setDate(calendar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showOptionPicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String address = options1Items.get(options1) + options2Items.get(options1).get(options2);
                // Province and city drop the final character of each picker label, while the
                // displayed address joins the full labels.
                province = options1Items.get(options1).substring(0, options1Items.get(options1).length() - 1);
                city = options2Items.get(options1).get(options2).substring(0, options2Items.get(options1).get(options2).length() - 1);
                tvCity.setText(address);
            }
        }).build();

        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    /*从20岁到49岁*/
    private void showFertility() {
        mOptionsItems.clear();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String s = mOptionsItems.get(options1);
                tvFertility.setText(s);
            }
        }).build();
        pvOptions.setPicker(mOptionsItems);//一级选择器
        // The preselected index is the current age minus 20, clamped to 0 to 29: "26岁" gives 6,
        // "55岁" gives 29 and "18岁" gives 0.
        pvOptions.setSelectOptions(Math.max(0, Math.min(29, Integer.parseInt(getSubEndStr(tvFertility.getText().toString(), 1)) - 20)));
        pvOptions.show();
        for (int i = 0; i < 30; i++) {
            mOptionsItems.add((20 + i) + "岁");
        }
    }

    /**
     * 去掉字符串末尾的i个字符
     */
    private String getSubEndStr(String s1, int i) {
        // Requires i to be no greater than the length; "26岁" with i = 1 gives "26", while an empty
        // string with i = 1 throws StringIndexOutOfBoundsException.
        return s1.substring(0, s1.length() - i);
    }

    /*设置数字150-199，一级选择*/
    private void showParturition() {
        parturition.clear();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // An empty view, or isCanEditTwo false, replaces yiTai and clears erTai; with
                // isCanEditTwo true a pick sets erTai, and the view shows "yiTai,erTai", e.g.
                // "160cm,170cm".
                String s6 = parturition.get(options1);
                if (tvParturition.getText().toString().isEmpty()) {
                    yiTai = s6;
                    erTai = "";
                } else {
                    if (isCanEditTwo) {
                        erTai = s6;
                    } else {
                        yiTai = s6;
                        erTai = "";
                    }
                }
                String s7 = erTai.isEmpty() ? yiTai : yiTai + "," + erTai;
                tvParturition.setText(s7);
            }
        }).build();
        pvOptions.setPicker(parturition);//一级选择器
        // The preselected index is the height minus 150, e.g. "165cm" gives 15; unlike the age
        // picker, this index is not clamped.
        pvOptions.setSelectOptions(Integer.parseInt(getSubEndStr(tvParturition.getText().toString(), 2)) - 150);
        pvOptions.show();
        // Fills 50 labels, from 150cm to 199cm.
        for (int i = 0; i < 50; i++) {
            parturition.add((150 + i) + "cm");
        }
    }

    /*设置数字40-99，一级选择*/
    private void showGravidArum() {
        gravidArum.clear();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String s3 = gravidArum.get(options1);
                tvGravidArum.setText(s3);
            }
        }).build();
        pvOptions.setPicker(gravidArum);//一级选择器
        // The preselected index is the weight minus 40, e.g. "50kg" gives 10; the list then gets
        // 60 labels, from 40kg to 99kg.
        pvOptions.setSelectOptions(Integer.parseInt(getSubEndStr(tvGravidArum.getText().toString(), 2)) - 40);
        pvOptions.show();
        for (int i = 0; i < 60; i++) {
            gravidArum.add((40 + i) + "kg");
        }
    }


    /**
     * Options are copied from InfoCardAbdomenActivity.GRAVID_ARUM_TIMES; choosing "无" reveals the
     * extra-hint input row, and any other choice hides it.
     */
    private void showGravidArumTime() {
        gravidArumTime.clear();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String s4 = gravidArumTime.get(options1);
                tvGravidArumTime.setText(s4);
                if (tvGravidArumTime.getText().toString().equals("无")) {
                    llElseHint.setVisibility(View.VISIBLE);
                } else {
                    llElseHint.setVisibility(View.GONE);
                }
            }
        }).build();
        pvOptions.setPicker(gravidArumTime);//一级选择器
        pvOptions.show();
        gravidArumTime.addAll(InfoCardAbdomenActivity.GRAVID_ARUM_TIMES);
    }

    /**
     * 获取城市数据
     */
    private void getOptionData() {
        // Province order follows cityMap's iteration order, and both lists grow together so index
        // i matches in each; each call appends again, and only initView calls it.
        for (Map.Entry<String, List<String>> temp : CityUtil.cityMap.entrySet()) {
            String s = temp.getKey();
            List<String> s1 = temp.getValue();
            options1Items.add(s);
            options2Items.add(s1);
        }
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this screen, holding the ids looked up in initView.
        return R.layout.activity_infocard_mry;
    }
}
