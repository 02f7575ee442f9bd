/*
 * Shows one repair report and lets the user edit its contact and scheduling fields. The record id
 * and a status label come in through the launching intent. initData fetches the record by that id
 * and binds it into the views. The submit button sends the edited name, phone, message and reply
 * time back for the same id. The reply time is picked from a fixed list of one-hour slots, and
 * leaving through the back button asks for confirmation first.
 */
package com.brinovel.chuangying.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.MyRepairsDetailBean;
import com.brinovel.chuangying.utils.RxThreadTransformer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyRepairsDetailsActivity extends BaseActivity {
    private ImageView ivSetIc;
    private TextView tvStatus, etRepairsListNumber, etProductType, etSerialNumber, etVoiceMessage, tvReplyTime, etResponse;
    private EditText etUserName, etUserPhone;
    private Button btSubmit;
    private List<String> selectReplyTime = new ArrayList<>();
    /**
     * Server id of the repair record, read from the "urId" extra in initView. It is 0 when the
     * extra is absent, and both the detail query and the amend request use it.
     */
    private int repairsUrId;
    /**
     * Status label passed in by the caller. The screen shows this label instead of reading a
     * status from the fetched record.
     */
    private String statusStrS;

    /**
     * Both extras go under exactly these keys because initView reads them back by the same names.
     */
    public static void start(Context context, int urId, String statusStr) {
        Intent intent = new Intent(context, MyRepairsDetailsActivity.class);
        intent.putExtra("urId", urId);
        intent.putExtra("statusStr", statusStr);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_repairs_datails;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        tvStatus = findViewById(R.id.tvStatus);
        etRepairsListNumber = findViewById(R.id.etRepairsListNumber);
        etUserPhone = findViewById(R.id.etUserPhone);
        etProductType = findViewById(R.id.etProductType);
        etSerialNumber = findViewById(R.id.etSerialNumber);
        etVoiceMessage = findViewById(R.id.etVoiceMessage);
        tvReplyTime = findViewById(R.id.tvReplyTime);
        etResponse = findViewById(R.id.etResponse);
        ivSetIc = findViewById(R.id.ivSetIc);
        etUserName = findViewById(R.id.etUserName);

        repairsUrId = getIntent().getIntExtra("urId",0);
        statusStrS = getIntent().getStringExtra("statusStr");

        setOnClickListener(R.id.ivBack,R.id.btSubmit,R.id.tvReplyTime);
    }

    @Override
    public void initData() {
        onShowText();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // Back does not leave directly. It opens a confirmation dialog, and only that
                // dialog's confirm button finishes the screen.
                showDeleteDialog();
                break;
            case R.id.tvReplyTime:
                onSelectReplyTime();
                break;
            case R.id.btSubmit:
                onModifyTheRequest();
                break;
            default:
                break;
        }
    }

    /**
     * 维修详情中字段值的修改接口
     */
    private void onModifyTheRequest(){
        // Sends the current text of the name, phone, message and reply-time views for record
        // repairsUrId. No local validation runs before the request, so empty fields are sent as
        // empty strings.
        Disposable disposable = APIManage.getApi().repairsAmend(repairsUrId,etUserName.getText().toString(),etUserPhone.getText().toString(),
                etVoiceMessage.getText().toString(),tvReplyTime.getText().toString())
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<Object>() {
                    @Override
                    public void onSucceed(Object o) {
                        showToast(getString(R.string.text_toast_update_success));
                        // On success the screen closes. MyRepairsPageActivity reloads its list in
                        // onResume, so the edit shows up there.
                        finish();
                        Log.d("====","报修详情页中字段值的修改接口---------请求成功");
                    }
                });
        addDisposable(disposable);
    }

    /**
     *  维修详情展示接口
     */
    @SuppressLint("SetTextI18n")
    private void onShowText(){
        Disposable disposable = APIManage.getApi().repairsDetail(repairsUrId)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<MyRepairsDetailBean>() {
                    @Override
                    public void onSucceed(MyRepairsDetailBean bean) {
                        // fixEmpty runs on the bean before any field is read, so every setText
                        // below sees the bean as fixEmpty left it.
                        bean.fixEmpty(MyRepairsDetailsActivity.this);
                        Log.d("====","报修详情页展示接口---------请求成功");
                        // The status comes from statusStrS, the label handed over by the list
                        // screen, appended to a localized prefix. It is not taken from the fetched
                        // bean.
                        tvStatus.setText(getString(R.string.text_my_repair_detail_status) + statusStrS);
                        Glide.with(MyRepairsDetailsActivity.this).load(bean.deviceLogo).into(ivSetIc);
                        etRepairsListNumber.setText(bean.reportNo);
                        etUserName.setText(bean.userName);
                        etUserPhone.setText(bean.phone);
                        etProductType.setText(bean.deviceName);
                        etSerialNumber.setText(bean.deviceNo);
                        etVoiceMessage.setText(bean.report);
                        tvReplyTime.setText(bean.replyDate);
                        etResponse.setText(bean.reply);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * The dialog's cancel button only dismisses it and keeps the screen open. Confirm dismisses it
     * and finishes the activity without sending any edits.
     */
    private void showDeleteDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_repairs_details_layout);
        dialog.show();
        Button bt_cancel = dialog.findViewById(R.id.bt_cancel);
        Button bt_confirm = dialog.findViewById(R.id.bt_confirm);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }

    private void onSelectReplyTime() {
        // Cleared first so each tap starts from an empty list and the eight slots below are not
        // appended a second time.
        selectReplyTime.clear();
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                // options1 indexes the same selectReplyTime list. For example, options1 = 2 gives
                // "11:00-12:00", which the submit request then sends as the reply time.
                String replyTime = selectReplyTime.get(options1);
                tvReplyTime.setText(replyTime);
            }
        }).build();
        pickerView.setPicker(selectReplyTime);
        pickerView.show();
        // Eight one-hour slots, from 9:00 up to 17:00 in order, are appended to the list handed to
        // the picker.
        selectReplyTime.add("9:00-10:00");
        selectReplyTime.add("10:00-11:00");
        selectReplyTime.add("11:00-12:00");
        selectReplyTime.add("12:00-13:00");
        selectReplyTime.add("13:00-14:00");
        selectReplyTime.add("14:00-15:00");
        selectReplyTime.add("15:00-16:00");
        selectReplyTime.add("16:00-17:00");
    }
}
