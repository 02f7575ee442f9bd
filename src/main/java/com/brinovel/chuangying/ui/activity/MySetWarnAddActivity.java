/*
 * Builds alarm reminders from a time picker, a weekday picker screen and an on/off switch, then
 * saves them to the server. The picked time is held in timeDay as minutes since midnight. Weekdays
 * come back from MySetWarnAddDayActivity through the shared APP.xuanXingQi list, which onResume
 * copies into tvDay and then empties. On confirm, one reminder per selected weekday is appended to
 * the static MySetWarnPageActivity.warnAddList. The whole list is then posted as JSON, and the
 * appended entries are taken out again if the request fails.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.MySetWarnGetListBean;
import com.brinovel.chuangying.presenter.AddSetWarnParameter;
import com.brinovel.chuangying.utils.RxThreadTransformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MySetWarnAddActivity extends BaseActivity {


    private TextView tvDay,tvTime;
    private Switch sWitch;
    /**
     * Minutes since midnight of the chosen time; for example 07:30 gives 7 * 60 + 30 = 450. It
     * stays 0 until the picker has been used once.
     */
    private int timeDay;
    public MySetWarnAddActivity() {
        super();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MySetWarnAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_set_add_warn;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvDay = findViewById(R.id.tvDay);
        tvTime = findViewById(R.id.tvTime);
        sWitch = findViewById(R.id.sWitch);
        setOnClickListener(R.id.tvCancel,R.id.tvConfirm,R.id.flTime,R.id.flDay);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvConfirm:
                onAddSetWarn();
                break;
            case R.id.flTime:
                onSelectTime();
                break;
            case R.id.flDay:
                // The chosen days do not come back as a result; they arrive in APP.xuanXingQi and
                // are picked up by onResume when this screen shows again.
                MySetWarnAddDayActivity.start(this);
                break;

        }
    }

    private void onSelectTime() {
        // Of the six column flags, only the fourth and fifth (hour and minute) are on, so only
        // those wheels are shown.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                tvTime.setText(format.format(date));

                // The text was just written with "HH:mm", so it always has two hour digits at 0-1,
                // the colon at 2 and two minute digits at 3-4.
                String subTimeH = tvTime.getText().toString().substring(0, 2);
                String subTimeM = tvTime.getText().toString().substring(3, 5);

                int hours = Integer.parseInt(subTimeH);
                int minutes = Integer.parseInt(subTimeM);

                timeDay = hours * 60 + minutes;
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .build();
        pvTime.show();
    }

    private void onAddSetWarn() {
        // A checked switch is sent as status 2 and an unchecked one as 1.
        int status = sWitch.isChecked() ? 2 : 1;
        // 选了几个星期就加几条提醒 (每条一个星期), 没选星期时为 0
        int[] week = {R.string.text_week_mon, R.string.text_week_tue, R.string.text_week_wed, R.string.text_week_thu,
                R.string.text_week_fri, R.string.text_week_sat, R.string.text_week_sun};
        // Weekday numbers run from 1 for Monday to 7 for Sunday, in array order. A day is picked
        // when tvDay's text contains its label; text holding the Monday and Wednesday labels gives
        // [1, 3].
        List<Integer> dayWeeks = new ArrayList<>();
        for (int i = 0; i < week.length; i++) {
            if (tvDay.getText().toString().contains(getString(week[i]))) dayWeeks.add(i + 1);
        }
        if (dayWeeks.isEmpty()) dayWeeks.add(0);
        List<MySetWarnGetListBean> added = new ArrayList<>();
        for (int dayWeek : dayWeeks) {
            // The values go through AddSetWarnParameter and are copied field by field into the
            // bean type that the shared list holds.
            AddSetWarnParameter addSetWarnParameter = new AddSetWarnParameter(dayWeek,timeDay,status);
            MySetWarnGetListBean warn = new MySetWarnGetListBean();
            warn.dayInWeek = addSetWarnParameter.dayInWeek;
            warn.status = addSetWarnParameter.status;
            warn.timeInDay = addSetWarnParameter.timeInDay;
            added.add(warn);
        }

        // The new entries are appended to the page's shared list before the request, so the posted
        // body holds the reminders already loaded plus these ones.
        MySetWarnPageActivity.warnAddList.addAll(added);

        // The whole shared list is serialized, not just the new entries. A line break is then put
        // after every comma in the text.
        String json = new Gson().toJson(MySetWarnPageActivity.warnAddList).replaceAll(",",",\n");

        // The JSON goes out as the body with a UTF-8 JSON media type, and the subscription is
        // registered through addDisposable.
        addDisposable(APIManage.getApi().addSetWarn(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),json))
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<Object>() {
                    @Override
                    public void onSucceed(Object data) {
                        showToast(getString(R.string.text_toast_add_alert));
                        // Closing returns to the reminder page, whose onResume fetches the list
                        // from the server again.
                        finish();
                    }

                    @Override
                    public void onFailure(String e) {
                        super.onFailure(e);
                        // The same instances appended above are removed, so a failed save leaves
                        // the shared list as it was before confirm.
                        MySetWarnPageActivity.warnAddList.removeAll(added);
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // tvDay is only overwritten when the day screen confirmed at least one day; cancelling
        // leaves the earlier text in place.
        if (APP.xuanXingQi.size()!=0){
            String weekList = "";
            for (String xuanXingQi : APP.xuanXingQi) {
                // Labels are joined with no separator, for example Monday then Wednesday, in list
                // order. onAddSetWarn later finds each label again with contains.
                weekList = weekList + xuanXingQi;
            }
            tvDay.setText(weekList);
            // Emptying the shared list makes each selection apply once and lets the next visit to
            // the day screen start from nothing.
            APP.xuanXingQi.clear();
        }
    }
}
