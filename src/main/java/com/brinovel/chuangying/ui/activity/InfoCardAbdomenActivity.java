/*
 * Collects the abdomen info-card form (birthday, city, number of births, delivery methods, uterine
 * surgery history and its duration, plus a free-text note) and sends it to the server as JSON. On
 * start, initData asks the server for an existing card; a non-null reply fills the views and sets
 * isFillIn, which then sends Save to the amend endpoint instead of the add endpoint. Each form row
 * opens a wheel picker whose callback writes display text into a TextView. On save, that display
 * text is turned back into the numeric codes the API expects. So the strings offered by the
 * pickers, the strings matched when saving, and the strings written when restoring must stay
 * identical.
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
import com.google.gson.Gson;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.CheckInfoCardBean;
import com.brinovel.chuangying.presenter.AddInfoCardParameter;
import com.brinovel.chuangying.utils.CityUtil;
import com.brinovel.chuangying.utils.RxThreadTransformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Project：chuangying
 * Module： 基本信息页---中腹部信息表单
 */
public class InfoCardAbdomenActivity extends BaseActivity {

    /**
     * Read from the "infoEnter" extra in initData, defaulting to 0 when the extra is absent.
     */
    private int mEnter;                                          //信息卡入口类型
    private TextView tvBirthday;                                // 出生日期
    private TextView tvCity;                                    // 所在城市
    private TextView tvFertility;                                // 胎次
    private TextView tvParturition;                            // 分娩方式
    private TextView tvGravidArum;                            // 是否有子宫手术史
    private TextView tvGravidArumTime;                        //子宫手术史
    private FrameLayout mflGravidArumTime;                    //子宫手术史时间栏
    /**
     * Set on save to "1" when the surgery row reads "是"; any other text, including an empty row,
     * gives "2".
     */
    private String isMark;                                    //是否有子宫手术史-传递参数
    private String babyCountS;                                // 胎次--传递参数
    private String deliverMethodListS;                        // 分娩-传递参数
    /**
     * Holds code 1–6 from the duration row; it keeps its previous value, starting at "6", when the
     * row text matches none of the six options.
     */
    private String markDuration = "6";                        //子宫手术史-传递参数，默认 无
    private Button btCancel;                                //跳过
    private TextView tvInfoCardName;
    private LinearLayout llElseHint;                        //补充
    private EditText etElseHint;

    // 城市选择器
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Parallel to options1Items: the list at index i holds the cities of the province at index i,
     * so both lists must be filled together.
     */
    private ArrayList<List<String>> options2Items = new ArrayList<>();
    /**
     * True once the check request returns a non-null card; it chooses amend over add on Save and
     * plain finish over going home on Cancel.
     */
    private boolean isFillIn;

    private List<String> mOptionsItems = new ArrayList<>();                                  //胎次选择器
    private List<String> parturition = new ArrayList<>();                                   //分娩方式选择器
    private List<String> gravidArum = new ArrayList<>();                                     //子宫选择器
    private List<String> gravidArumTime = new ArrayList<>();                                 //子宫手术史时间选择器
    /**
     * Position i holds the label for duration code i+1 (for example "1-2年" is code 3 and "无" is
     * code 6). The save and restore branches compare against these same literals.
     */
    static final List<String> GRAVID_ARUM_TIMES = Arrays.asList("6个月以内", "6-12个月", "1-2年", "2-3年", "3年以上", "无"); //子宫手术史时间选项, 各信息卡共用

    private String yiTai;                                                                           //第一胎分娩方式
    private String erTai;                                                                           //第二胎分娩方式，一胎时为空字符串
    private boolean isCanEditTwo;                                                                   //是否是两胎，用于分娩方式

    private String province;
    private String city;

    /**
     * 开始
     *
     * @param context
     * @param infoEnter 信息卡入口类型
     */
    public static void start(Context context, int infoEnter) {
        // The extra key must match the one read in initData, otherwise mEnter falls back to 0.
        Intent intent = new Intent(context, InfoCardAbdomenActivity.class);
        intent.putExtra("infoEnter", infoEnter);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_infocard_abdomen;
    }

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

        // One listener, onClick, handles every id here and dispatches on the view id.
        setOnClickListener(
                R.id.ivBack,
                R.id.flBirthday,
                R.id.flCity,
                R.id.flFertility,
                R.id.flParturition,
                R.id.flGravidArum,
                R.id.flGravidArumTime,
                R.id.btSave,
                R.id.etElseHint,
                R.id.btCancel
        );
        // Builds the city picker's two-level data once per view setup. Calling it again would
        // append a second copy of every province.
        getOptionData();
        // Used by showGravidArum to show or hide the duration row.
        mflGravidArumTime = findViewById(R.id.flGravidArumTime);


    }

    @Override
    public void initData() {
        // The request is asynchronous, so the views fill in later from its callback; mEnter is
        // read right after the request is issued.
        onCheckInfoCard();
        mEnter = getIntent().getIntExtra("infoEnter", 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btCancel:
                // With no saved card yet, Cancel also opens the home screen after closing this
                // one. With a card on file it only closes.
                if (!isFillIn) {
                    finish();
                    HomeOperationActivity.start(InfoCardAbdomenActivity.this);
                } else {
                    finish();
                }
                break;
            case R.id.btSave:
                if (!isFillIn) {
                    // Both paths build the same payload; only the endpoint and the success toast
                    // differ.
                    onAddInfoCard();
                } else {
                    onAmendInfoCard();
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
            case R.id.flGravidArum:
                showGravidArum();
                break;
            case R.id.flGravidArumTime:
                showGravidArumTime();
                break;
            case R.id.flParturition:
                showParturition();
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    // 新增基本信息卡接口
    private void onAddInfoCard() {
        // Only the exact text "是" counts as yes.
        if (tvGravidArum.getText().toString().equals("是")) {
            isMark = "1";
        } else {
            isMark = "2";
        }

        // 胎次传递参数
        if (tvFertility.getText().toString().equals("1胎")) {
            babyCountS = "1";
            deliverMethodListS = "1";
        } else if (tvFertility.getText().toString().equals("2胎")) {
            babyCountS = "2";
            deliverMethodListS = "12";
        } else if (tvFertility.getText().toString().equals("其它")) {
            // For "其它", deliverMethodListS is left as it was here and is set from the delivery row
            // on the next line.
            babyCountS = "3";
        }
        // The delivery row text becomes a digit string: "顺产,剖腹产" → "1,剖腹产" → "1,2" → "12". The
        // replacement on the next line always overwrites whatever the births branch set.
        deliverMethodListS = tvParturition.getText().toString().replace("顺产", "1").replace("剖腹产", "2").replace(",", "");
        // 腹部手术史
        if (tvGravidArumTime.getText().toString().equals("6个月以内")) {
            markDuration = "1";
        } else if (tvGravidArumTime.getText().toString().equals("6-12个月")) {
            markDuration = "2";
        } else if (tvGravidArumTime.getText().toString().equals("1-2年")) {
            markDuration = "3";
        } else if (tvGravidArumTime.getText().toString().equals("2-3年")) {
            markDuration = "4";
        } else if (tvGravidArumTime.getText().toString().equals("3年以上")) {
            markDuration = "5";
        } else if (tvGravidArumTime.getText().toString().equals("无")) {
            markDuration = "6";
        }

        // Birthday is sent as its displayed "yyyy年MM月dd日" text. Province and city are the
        // suffix-stripped names from the picker or from the loaded card, and stay null if neither
        // ran.
        AddInfoCardParameter infoCardParameter = new AddInfoCardParameter(tvBirthday.getText().toString(), province, city, babyCountS, deliverMethodListS, isMark, markDuration, etElseHint.getText().toString());

        String strUser = new Gson().toJson(infoCardParameter);
        // Puts a newline after each comma that is followed by a quote. Newlines between JSON
        // tokens are whitespace, so the body still parses as the same object.
        String replace = strUser.replaceAll(",\"", ",\n\"");
        // The body is sent with an explicit UTF-8 JSON media type, so the Chinese birthday text
        // and note are encoded as UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), replace);

        // Registering the subscription through addDisposable ties it to the activity's disposal
        // handling. applySchedulers sets the threads the request and its callback run on.
        addDisposable(APIManage.getApi().addInfoCard(requestBody)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<Object>() {
                    @Override
                    public void onSucceed(Object data) {
                        // 保存成功
                        showToast(getString(R.string.text_toast_successfully_saved));
                        // The screen closes only on success. On failure the form stays open with
                        // its contents.
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failure handling is left entirely to APIObservable.
                        super.onFailure(msg);
                    }
                }));
    }

    /**
     * 修改基本信息卡接口
     */
    private void onAmendInfoCard() {
        // Same yes/no rule as in onAddInfoCard: only "是" gives "1".
        if (tvGravidArum.getText().toString().equals("是")) {
            isMark = "1";
        } else {
            isMark = "2";
        }

        // 胎次传递参数
        if (tvFertility.getText().toString().equals("1胎")) {
            babyCountS = "1";
            deliverMethodListS = "1";
        } else if (tvFertility.getText().toString().equals("2胎")) {
            babyCountS = "2";
            deliverMethodListS = "12";
        } else if (tvFertility.getText().toString().equals("其它")) {
            babyCountS = "3";
        }
        // Same digit mapping as in onAddInfoCard, for example "剖腹产,顺产" becomes "21".
        deliverMethodListS = tvParturition.getText().toString().replace("顺产", "1").replace("剖腹产", "2").replace(",", "");

        // Same text-to-code table as GRAVID_ARUM_TIMES, with index plus one as the code.
        if (tvGravidArumTime.getText().toString().equals("6个月以内")) {
            markDuration = "1";
        } else if (tvGravidArumTime.getText().toString().equals("6-12个月")) {
            markDuration = "2";
        } else if (tvGravidArumTime.getText().toString().equals("1-2年")) {
            markDuration = "3";
        } else if (tvGravidArumTime.getText().toString().equals("2-3年")) {
            markDuration = "4";
        } else if (tvGravidArumTime.getText().toString().equals("3年以上")) {
            markDuration = "5";
        } else if (tvGravidArumTime.getText().toString().equals("无")) {
            markDuration = "6";
        }
        AddInfoCardParameter infoCardParameter = new AddInfoCardParameter(tvBirthday.getText().toString(), province, city, babyCountS, deliverMethodListS, isMark, markDuration, etElseHint.getText().toString());

        String strUser = new Gson().toJson(infoCardParameter);
        String replace = strUser.replaceAll(",\"", ",\n\"");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), replace);


        // Same payload as the add request, sent to the amend endpoint.
        addDisposable(APIManage.getApi().AmendInfoCard(requestBody)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<Object>() {
                    @Override
                    public void onSucceed(Object data) {
                        // 修改成功
                        showToast(getString(R.string.text_toast_update_success));
                        // As with adding, the screen closes only after the server reports success.
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                    }
                }));

    }

    // 查询基本信息卡接口 ---检查是否填写过基本信息
    private void onCheckInfoCard() {
        // A null result means no card exists yet. Otherwise the reply is decoded back into the
        // same display strings the pickers produce, so a later save re-encodes it unchanged.
        addDisposable(APIManage.getApi().checkInfoCard()
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<CheckInfoCardBean>() {
                    @Override
                    public void onSucceed(CheckInfoCardBean data) {
                        // Logs the whole card as JSON, through fastjson rather than Gson.
                        Log.d("====", "查询个人信息卡美腹仪信息接口-------->成功" + JSON.toJSONString(data));
                        if (data != null) {
                            isFillIn = true;
                            // 检测到已经有基本信息数据
                            btCancel.setText(getString(R.string.text_infocard_cancel));
                            if(mEnter==0){
                                btCancel.setText(getString(R.string.text_infocard_cancel));
                            }
                            // The raw deliverMethodList value is shown first. It stays on screen
                            // only if babyCount is not "1", "2" or "3".
                            tvFertility.setText(data.deliverMethodList);
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                            // The birthday arrives as epoch milliseconds in a string. A
                            // non-numeric value makes parseLong throw NumberFormatException inside
                            // this callback.
                            long birthday = Long.parseLong(data.birthday);
                            String date = sdf.format(new Date(birthday));
                            tvBirthday.setText(date);
                            // Adds the 省 and 市 suffixes for display only. The bare names are kept
                            // in the fields for the next save.
                            tvCity.setText(data.province + "省" + data.city + "市");
                            province = data.province;
                            city = data.city;


                            if ("1".equals(data.babyCount)) {
                                tvFertility.setText("1胎");
                            } else if ("2".equals(data.babyCount)) {
                                tvFertility.setText("2胎");
                            } else if ("3".equals(data.babyCount)) {
                                tvFertility.setText("其它");
                            }

                            // Codes "1", "2", "12" and "21" become picker text; any other value is
                            // shown as it arrived.
                            tvParturition.setText(data.deliverMethodStr);
                            if ("1".equals(data.deliverMethodStr)) {
                                tvParturition.setText("顺产");
                            } else if ("2".equals(data.deliverMethodStr)) {
                                tvParturition.setText("剖腹产");
                            } else if ("12".equals(data.deliverMethodStr)) {
                                tvParturition.setText("顺产,剖腹产");
                            } else if ("21".equals(data.deliverMethodStr)) {
                                tvParturition.setText("剖腹产,顺产");
                            }
                            // Seeds the first delivery method from the restored text, for example
                            // "顺产,剖腹产" gives "顺产". Later picks in showParturition then start from
                            // it.
                            yiTai = tvParturition.getText().toString().split(",")[0];
                            if ("1".equals(data.isMark)) {
                                tvGravidArum.setText("是");
                            } else {
                                // Anything other than "1", including null, shows "否".
                                tvGravidArum.setText("否");
                            }

                            if ("1".equals(data.markDuration)) {
                                tvGravidArumTime.setText("6个月以内");
                            } else if ("2".equals(data.markDuration)) {
                                tvGravidArumTime.setText("6-12个月");
                            } else if ("3".equals(data.markDuration)) {
                                tvGravidArumTime.setText("1-2年");
                            } else if ("4".equals(data.markDuration)) {
                                tvGravidArumTime.setText("2-3年");
                            } else if ("5".equals(data.markDuration)) {
                                tvGravidArumTime.setText("3年以上");
                            } else if ("6".equals(data.markDuration)) {
                                // The note box is shown and the saved comment restored only for
                                // code "6". For the other codes the box keeps its layout default
                                // and etElseHint stays empty.
                                tvGravidArumTime.setText("无");
                                if(tvGravidArumTime.getText().equals("无")){
                                    llElseHint.setVisibility(View.VISIBLE);
                                }
                                etElseHint.setText(data.comment);
                            }


                        } else {
                            btCancel.setText(getString(R.string.text_infocard_skip));
                            isFillIn = false;
                        }
                    }
                }));
    }

    //新增时间选择器
    private void showTimeList() {
        new TimePickerBuilder(InfoCardAbdomenActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Uses the same pattern as the restored birthday, and the resulting text is what
                // gets sent on save.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

                tvBirthday.setText(sdf.format(date));

            }
        }).build().show();
    }

    //所在城市
    private void showOptionPicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(InfoCardAbdomenActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String city = options1Items.get(options1) + options2Items.get(options1).get(options2);
                // Drops the last character of each entry, so "X省" is stored as "X" and "Y市" as
                // "Y". An empty entry would make substring throw.
                province = options1Items.get(options1).substring(0, options1Items.get(options1).length() - 1);
                InfoCardAbdomenActivity.this.city = options2Items.get(options1).get(options2).substring(0, options2Items.get(options1).get(options2).length() - 1);
                tvCity.setText(city);

            }
        })
                .build();
        // Two-level picker: the second column shows options2Items.get(i) for the selected province
        // i.
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();

    }

    //胎次
    private void showFertility() {
        // Clearing first stops repeated opens from stacking duplicate entries. The three options
        // are added below to this same list object after it is handed to the picker.
        mOptionsItems.clear();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(InfoCardAbdomenActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String tx = mOptionsItems.get(options1);
                //如果选择的是两胎，分娩方式可选第二胎
                if (tx.equals("2胎")) {
                    // Only "2胎" lets showParturition add a second method. This flag is set only
                    // here, so after a restore it stays false until births are picked again.
                    InfoCardAbdomenActivity.this.isCanEditTwo = true;
                } else {
                    InfoCardAbdomenActivity.this.isCanEditTwo = false;
                }

                tvFertility.setText(tx);
            }
        })
                .build();
        pvOptions.setPicker(mOptionsItems);
        pvOptions.show();
        mOptionsItems.add("1胎");
        mOptionsItems.add("2胎");
        mOptionsItems.add("其它");
    }

    //分娩方式
    private void showParturition() {
        // Same clear-then-fill pattern as showFertility, keeping the list at exactly two entries.
        parturition.clear();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(InfoCardAbdomenActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String tx = parturition.get(options1);

                // With an empty row, the pick always becomes the first method. Otherwise, when two
                // births are allowed, it replaces only the second; when not, it replaces the whole
                // value.
                if (InfoCardAbdomenActivity.this.tvParturition.getText().toString().isEmpty()) {
                    yiTai = tx;
                    erTai = "";
                } else {
                    if (InfoCardAbdomenActivity.this.isCanEditTwo) {
                        erTai = tx;
                    } else {
                        yiTai = tx;
                        erTai = "";
                    }
                }

                // Example with "2胎" chosen: pick 顺产 → "顺产", pick 剖腹产 → "顺产,剖腹产", pick 顺产 again →
                // "顺产,顺产". The comma format is what the save step strips to get "12" or "11".
                if (erTai.isEmpty()) {
                    tx = yiTai;
                } else {
                    tx = yiTai + "," + erTai;
                }

                tvParturition.setText(tx);
            }
        })
                .build();
        pvOptions.setPicker(parturition);
        pvOptions.show();
        parturition.add("顺产");
        parturition.add("剖腹产");
    }


    //子宫
    private void showGravidArum() {
        // Cleared before refilling so the picker always offers exactly "是" and "否".
        gravidArum.clear();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(InfoCardAbdomenActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = gravidArum.get(options1);
                tvGravidArum.setText(tx);
                // Choosing "否" hides the duration row, but the text already in that row is not
                // cleared, so it is still encoded on save.
                if (tx.equals("否")) {
                    mflGravidArumTime.setVisibility(View.GONE);
                } else {
                    mflGravidArumTime.setVisibility(View.VISIBLE);
                }
            }
        })
                .build();
        pvOptions.setPicker(gravidArum);
        pvOptions.show();
        gravidArum.add("是");
        gravidArum.add("否");
    }

    //子宫手术史
    private void showGravidArumTime() {
        // The options come from GRAVID_ARUM_TIMES, so list position i always corresponds to code
        // i+1.
        gravidArumTime.clear();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(InfoCardAbdomenActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = gravidArumTime.get(options1);
                tvGravidArumTime.setText(tx);

                // The supplementary note row appears only for "无" and is hidden for every other
                // duration. Its text is kept either way and sent on save.
                if(tvGravidArumTime.getText().toString().equals("无")){
                    llElseHint.setVisibility(View.VISIBLE);
                }else {
                    llElseHint.setVisibility(View.GONE);
                }
            }
        })
                .build();
        pvOptions.setPicker(gravidArumTime);
        pvOptions.show();
        gravidArumTime.addAll(GRAVID_ARUM_TIMES);
    }

    /**
     * Flattens CityUtil.cityMap into the picker's parallel lists, in the map's own iteration
     * order. Matching indices in options1Items and options2Items belong to the same province.
     */
    private void getOptionData() {

        // 选项1
        for (Map.Entry<String, List<String>> entry : CityUtil.cityMap.entrySet()) {
            String key = entry.getKey();
            List<String> values = entry.getValue();
            options1Items.add(key);
            options2Items.add(values);
        }

    }
}
