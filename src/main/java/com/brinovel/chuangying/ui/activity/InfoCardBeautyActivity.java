/*
 * Shows a beauty info card form in which each tappable row opens a picker and writes the chosen
 * value into a matching TextView. initView loads the province and city data, binds the text views
 * and registers one click handler for every row, the back button and the save button. onClick
 * sends each tap to a show method that builds a picker, fills its option list on first use and
 * shows it. Save shows a success toast and closes the screen.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 美容信息卡
 */

public class InfoCardBeautyActivity extends BaseActivity {

    private TextView tvBirthday;
    private TextView tvCity;
    private TextView tvGender;
    private TextView tvFrequency;
    private TextView tvWay;
    private TextView tvInput;
    private TextView tvFertility;

    /**
     * Province names shown in the first column of the city picker; options2Items must stay
     * index-aligned with this list, with entry i listing the cities of province i.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * City lists per province, read in showCity as options2Items.get(options1).get(options2), so
     * it needs at least as many entries as options1Items.
     */
    private ArrayList<List<String>> options2Items= new ArrayList<>();
    /**
     * Filled on the first opening of its picker and then kept for the life of the activity, so
     * later openings reuse the same entries; the three lists below follow the same rule.
     */
    private List<String> genderItems=new ArrayList<>();
    private List<String> frequencyItems=new ArrayList<>();
    private List<String> wayItems=new ArrayList<>();
    private List<String> faceItems=new ArrayList<>();

    /**
     * Launches this screen with a plain intent that carries no extras.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,InfoCardBeautyActivity.class));
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Runs before any tap can reach showCity so both city lists are already filled; calling it
        // a second time would append every entry again.
        getOptionData();
        tvBirthday = findViewById(R.id.tvBirthday);
        tvCity = findViewById(R.id.tvCity);
        tvGender = findViewById(R.id.tvGender);
        tvFrequency = findViewById(R.id.tvFrequency);
        tvWay = findViewById(R.id.tvWay);
        tvInput = findViewById(R.id.tvInput);
        // Every id listed here must have a case in onClick, or its tap falls through to the
        // default branch and does nothing.
        setOnClickListener(R.id.ivBack,R.id.flBirthday,
                R.id.flCity,
                R.id.flGender,
                R.id.flFrequency,
                R.id.flWay,
                R.id.flFace,
                R.id.btSave);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.btSave:
                // The toast and finish are the only work done on save.
                showToast(getString(R.string.text_toast_successfully_saved));
                finish();
                break;
            case R.id.flBirthday:
                showBirthday();
                break;
            case R.id.flCity:
                showCity();
                break;
            case R.id.flFace:
                showFace();
                break;
            case R.id.flFrequency:
                showFrequency();
                break;
            case R.id.flGender:
                showGender();
                break;
            case R.id.flWay:
                showWay();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a time picker with only a selection listener set and shows it.
     */
    private void showBirthday() {
        TimePickerView pickerView = new TimePickerBuilder(this,new OnTimeSelectListener(){
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        }).build();
        pickerView.show();
    }

    private void showCity() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Joins province and city with no separator; for example, options1 = 1 and
                // options2 = 2 give "湖南" + "株洲" = "湖南株洲".
                String text = options1Items.get(options1)+options2Items.get(options1).get(options2);
                tvCity.setText(text);
            }
        }).build();
        // Passing both lists links the second column to the first, so the city column shows
        // options2Items.get(i) for the selected province i.
        pickerView.setPicker(options1Items,options2Items);
        pickerView.show();
    }

    private void showGender() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the position picked in the single column; here 0 gives "男" and 1
                // gives "女".
                String text = genderItems.get(options1);
                tvGender.setText(text);
            }
        }).build();
        // fill the options once, before they are handed to the picker
        if (genderItems.isEmpty()) {
            genderItems.add("男");
            genderItems.add("女");
        }
        // The list is filled above before this call, so the picker never receives an empty list.
        pickerView.setPicker(genderItems);
        pickerView.show();
    }

    private void showFrequency() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String text = frequencyItems.get(options1);
                tvFrequency.setText(text);
            }
        }).build();
        if (frequencyItems.isEmpty()) {
            frequencyItems.add("经常护理");
            frequencyItems.add("偶尔护理");
            frequencyItems.add("不护理");
        }
        // Positions 0 to 2 map to the three care-frequency labels that the callback copies into
        // tvFrequency.
        pickerView.setPicker(frequencyItems);
        pickerView.show();
    }

    private void showWay() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String text = wayItems.get(options1);
                tvWay.setText(text);
            }
        }).build();
        if (wayItems.isEmpty()) {
            wayItems.add("护肤品");
            wayItems.add("美容仪器");
            wayItems.add("护肤+美容仪器");
            wayItems.add("美容院定期护理");
        }
        // The four care-method labels are passed in their insertion order, which is the order the
        // callback indexes by.
        pickerView.setPicker(wayItems);
        pickerView.show();
    }
    /**
     * Unlike the other pickers, this one writes the chosen skin concern into tvInput, which is
     * bound in initView.
     */
    private void showFace() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String text = faceItems.get(options1);
                tvInput.setText(text);
            }
        }).build();
        if (faceItems.isEmpty()) {
            faceItems.add("皮肤干燥");
            faceItems.add("红血丝");
            faceItems.add("黑头");
            faceItems.add("色斑");
            faceItems.add("皱纹");
            faceItems.add("其他");
        }
        // Six entries are shown; the callback reads faceItems by the same index the picker
        // reports.
        pickerView.setPicker(faceItems);
        pickerView.show();
    }
    /**
     * Builds the province list and the city lists in matching order; the cities of the first
     * province go in at index 0 of options2Items, and so on.
     */
    private void getOptionData(){
        options1Items.add("广东");
        options1Items.add("湖南");
        options1Items.add("广西");
        options1Items.add("广西");
        options1Items.add("广西");
        options1Items.add("广西");

        ArrayList<String> strings = new ArrayList<>();
        strings.add("广州");
        strings.add("佛山");
        strings.add("东莞");
        strings.add("珠海");
        strings.add("东莞");
        strings.add("珠海");
        strings.add("东莞");
        strings.add("珠海");
        strings.add("东莞");
        strings.add("珠海");
        strings.add("东莞");
        strings.add("珠海");
        ArrayList<String> strings1 = new ArrayList<>();
        strings1.add("长沙");
        strings1.add("岳阳");
        strings1.add("株洲");
        strings1.add("衡阳");

        ArrayList<String> strings2 = new ArrayList<>();
        strings2.add("桂林");
        strings2.add("玉林");

        // The adding order here decides which province each city list belongs to.
        options2Items.add(strings);
        options2Items.add(strings1);
        options2Items.add(strings2);
        options2Items.add(strings2);
        options2Items.add(strings2);
        options2Items.add(strings2);
    }
    /**
     * Gives the layout resource whose view ids initView looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_infocard_beauty;
    }
}
