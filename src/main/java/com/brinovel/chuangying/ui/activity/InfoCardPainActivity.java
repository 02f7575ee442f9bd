/*
 * Shows a form for a personal info card whose birthday, city and pain-part rows each open a picker
 * from the PickerView library when tapped. initView first fills a hardcoded two-level province and
 * city list, then finds the row text views and wires the row clicks into onClick. The city picker
 * reads the two parallel lists by the selected indexes and writes the joined name into tvCity. The
 * pain-part picker reads a single list that it shares with its own selection callback.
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
import com.brinovel.chuangying.base.ProvinceBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InfoCardPainActivity extends BaseActivity {
    private TextView tvBirthday, tvCity, tvPainPart, tvPainTime;
    /**
     * options1Items and options2Items are parallel: options2Items.get(i) holds the cities of
     * options1Items.get(i), and the city picker's second column depends on that pairing.
     */
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * The pain-part picker and its selection callback share this list, so the callback reads
     * whatever the list holds at the moment a choice is made.
     */
    private List<String> painPartItems = new ArrayList<>();
    private List<String> frequencyItems = new ArrayList<>();
    private List<String> wayItems = new ArrayList<>();

    /**
     * Takes no extras, because the screen needs no input to open.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, InfoCardPainActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_infocard_pain;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Runs before any click is wired, so both lists are filled before the city picker can read
        // them. It only appends, so a second call would duplicate every entry.
        getOptionData();
        tvBirthday = findViewById(R.id.tvBirthday);
        tvCity = findViewById(R.id.tvCity);
        tvPainPart = findViewById(R.id.tvPainPart);
        tvPainTime = findViewById(R.id.tvPainTime);
        // The ids registered here are the ones onClick switches on.
        setOnClickListener(R.id.ivBack, R.id.flBirthday, R.id.flCity, R.id.flPainPart, R.id.flPainTime);
    }

    @Override
    public void onClick(View v) {
        // Any id that is not listed falls through and does nothing.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.flBirthday:
                showBirthday();
                break;
            case R.id.flCity:
                showCity();
                break;
            case R.id.flPainPart:
                showPainPart();
                break;
            case R.id.flPainTime:
                showPainTime();
                break;
        }
    }

    private void showPainTime() {

    }

    /**
     * A new time picker with the builder's default settings is built on every tap.
     */
    private void showBirthday() {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {


            }
        })
                .build();
        pvTime.show();
    }

    private void showCity() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String city = options1Items.get(options1).getPickerViewText()+
                        options2Items.get(options1).get(option2);
                tvCity.setText(city);
            }
        })
                .build();
        // Passing two lists makes two linked columns, and the second column shows
        // options2Items.get(i) for the selected province i.
        pvOptions.setPicker(options1Items,options2Items);
        pvOptions.show();
    }
    private void showPainPart() {
        // Clearing first keeps repeated taps from stacking duplicate entries in the shared list.
        painPartItems.clear();
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String part = painPartItems.get(options1);
                tvPainPart.setText(part);
            }
        })
                .build();
        pvOptions.setPicker(painPartItems);
        pvOptions.show();
        painPartItems.add("男");
        painPartItems.add("女");
    }

    /**
     * Adds three provinces whose ids 0 to 2 match their list positions, with four, four and two
     * cities respectively.
     */
    private void getOptionData() {

        /*
          hardcode city，可自行仿照格式造数据再或者自行填充业务逻辑
         */
        options1Items.add(new ProvinceBean(0, "广东", "描述部分", "其他数据"));
        options1Items.add(new ProvinceBean(1, "湖南", "描述部分", "其他数据"));
        options1Items.add(new ProvinceBean(2, "广西", "描述部分", "其他数据"));

        ArrayList<String> options2Items_01 = new ArrayList<>();
        options2Items_01.add("广州");
        options2Items_01.add("佛山");
        options2Items_01.add("东莞");
        options2Items_01.add("珠海");

        ArrayList<String> options2Items_02 = new ArrayList<>();
        options2Items_02.add("长沙");
        options2Items_02.add("岳阳");
        options2Items_02.add("株洲");
        options2Items_02.add("衡阳");

        ArrayList<String> options2Items_03 = new ArrayList<>();
        options2Items_03.add("桂林");
        options2Items_03.add("玉林");

        // The order of these adds fixes which city list belongs to which province index.
        options2Items.add(options2Items_01);
        options2Items.add(options2Items_02);
        options2Items.add(options2Items_03);

    }
}
