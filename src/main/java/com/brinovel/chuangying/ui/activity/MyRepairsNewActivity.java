/*
 * Builds and submits a new repair report. The user's devices are loaded from repairsSelect into
 * mBeanList. A text watcher on the serial-number field uppercases it and derives a product-type
 * label from its seven-character model prefix. On submit, the device id is chosen by matching the
 * serial against the loaded device numbers. The phone, name and message are then validated in
 * order, and the report is posted as a JSON body. A device number already bound in AppData
 * prefills the serial, which runs the watcher at once.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.AppData;
import com.brinovel.chuangying.model.RepairsSelectBean;
import com.brinovel.chuangying.presenter.AddRepairsParameter;
import com.brinovel.chuangying.utils.RxThreadTransformer;
import com.brinovel.chuangying.utils.ToolUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyRepairsNewActivity extends BaseActivity {

    private EditText etUserName, etUserPhone, etVoiceMessage;
    private TextView tvUserProductType, tvSerialNumber, tvReplyTime;
    private List<String> userProductType = new ArrayList<>();
    private List<String> selectReplyTime = new ArrayList<>();
    private List<RepairsSelectBean> mBeanList = new ArrayList<>();
    /**
     * Device id sent with the new report. It defaults to the first device returned by
     * repairsSelect and is replaced in onNewRepairs by the device whose number prefixes the
     * serial.
     */
    private String deviceIdS;

    public static void start(Context context){
        context.startActivity(new Intent(context,MyRepairsNewActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_repairs_new;
    }

    @Override
    public void initView() {
        etUserName = findViewById(R.id.etUserName);
        etUserPhone = findViewById(R.id.etUserPhone);
        tvUserProductType = findViewById(R.id.tvUserProductType);
        tvSerialNumber = findViewById(R.id.tvSerialNumber);

        // Maps a seven-character model prefix of a serial to a localized product-type label.
        // CY1002A and CY1002B share the same label.
        Map<String, String> deviceTypeMap = new HashMap<>();
        deviceTypeMap.put("CY1002A", getString(R.string.text_my_repairs_producttype_meifuyi));
        deviceTypeMap.put("CY1002B", getString(R.string.text_my_repairs_producttype_meifuyi));
        deviceTypeMap.put("CY1003A", getString(R.string.text_my_repairs_producttype_meirongyi));
        deviceTypeMap.put("CY1006A", getString(R.string.text_my_repairs_producttype_meijingyi));
        deviceTypeMap.put("CY1010A", getString(R.string.text_my_repairs_producttype_meifayi));
        deviceTypeMap.put("CY1002G", getString(R.string.text_my_repairs_producttype_nuanfuyi));
        deviceTypeMap.put("CY1018A", getString(R.string.text_my_repairs_producttype_biyanyi));

        tvSerialNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String serial = s.toString();
                    String newSerial = serial.toUpperCase();
                    // Writing the uppercased text back fires afterTextChanged again. On that pass
                    // serial already equals newSerial, so the replace is skipped and the re-entry
                    // stops after one extra call.
                    if (!serial.equals(newSerial)) s.replace(0, serial.length(), newSerial);

                    String type = null;
                    // For example, "ab1" becomes "AB1", which has length 3 and does not start with
                    // "CY", so the unknown label is chosen at once. "CY10" is too short for either
                    // branch and leaves type null.
                    if (newSerial.length() >= 2 && !newSerial.startsWith("CY"))
                        type = getString(R.string.text_my_repairs_devicetype_unknown);
                    else if (newSerial.length() >= 7) {
                        // Every key is seven characters and all are distinct, so at most one can
                        // prefix the serial, and HashMap iteration order cannot change the result.
                        // For example, "CY1006A0042" matches only "CY1006A".
                        for (Map.Entry<String, String> entry : deviceTypeMap.entrySet()) {
                            if (newSerial.startsWith(entry.getKey())) {
                                type = entry.getValue();
                                break;
                            }
                        }
                        // A serial of seven or more characters starting with "CY" but matching no
                        // known model gets the unknown label.
                        if (type == null) type = getString(R.string.text_my_repairs_devicetype_unknown);
                    }
                    // type is still null for serials shorter than two characters, or starting with
                    // "CY" but shorter than seven. In those cases the label is cleared rather than
                    // left stale.
                    tvUserProductType.setText(type);
                }
            }
        });

        etVoiceMessage = findViewById(R.id.etVoiceMessage);
        tvReplyTime = findViewById(R.id.tvReplyTime);
        setOnClickListener(R.id.ivBack, R.id.btSubmit, R.id.tvReplyTime, R.id.tvUserProductType,R.id.tvSerialNumber);
        // 给设备单号赋值
        if (!AppData.Get().mBindDeviceNo.isEmpty()) {
            // The watcher is already attached at this point, so the prefilled device number also
            // fills in the product-type label.
            tvSerialNumber.setText(AppData.Get().mBindDeviceNo);
        }
    }

    @Override
    public void initData() {
        Disposable disposable = APIManage.getApi().repairsSelect()
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<List<RepairsSelectBean>>() {
                    @Override
                    public void onSucceed(List<RepairsSelectBean> bean) {
                        // Results are appended, not replaced. onNewRepairs searches this list by
                        // device number and onSelectProductType lists it by name.
                        mBeanList.addAll(bean);
                        if (mBeanList.size() > 0) {
                            deviceIdS = mBeanList.get(0).deviceId;
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvReplyTime:
                onSelectReplyTime();
                break;
            case R.id.btSubmit:
                onNewRepairs();
                break;
            default:
                break;
        }
    }

    private void onSelectProductType() {
        userProductType.clear();
        OptionsPickerView optionPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                String deviceName = "";
                // The bounds check keeps an out-of-range index from throwing; deviceName then
                // stays empty.
                if (options1 < userProductType.size()) {
                    deviceName = userProductType.get(options1);
                }
                tvUserProductType.setText(deviceName);
                String sn = "";
                // If several devices share the chosen name, the last one's number ends up in the
                // serial field. If none match, the field is cleared.
                for (RepairsSelectBean bean : mBeanList) {
                    if (bean.deviceName.equals(deviceName)) {
                        sn = bean.deviceNo;
                    }
                }
                tvSerialNumber.setText(sn);
            }
        }).build();
        optionPickerView.setPicker(userProductType);
        optionPickerView.show();
        // The picker's entries are the device names in mBeanList order, so options1 lines up with
        // that order.
        for (RepairsSelectBean bean : mBeanList) {
            userProductType.add(bean.deviceName);
        }
    }

    private void onSelectReplyTime() {
        selectReplyTime.clear();
        OptionsPickerView optionPickerView = new OptionsPickerBuilder(MyRepairsNewActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                String replyTime = selectReplyTime.get(options1);
                tvReplyTime.setText(replyTime);
            }
        }).build();
        optionPickerView.setPicker(selectReplyTime);
        optionPickerView.show();
        selectReplyTime.add("9:00-10:00");
        selectReplyTime.add("10:00-11:00");
        selectReplyTime.add("11:00-12:00");
        selectReplyTime.add("12:00-13:00");
        selectReplyTime.add("13:00-14:00");
        selectReplyTime.add("14:00-15:00");
        selectReplyTime.add("15:00-16:00");
        selectReplyTime.add("16:00-17:00");
    }

    /**
     * Returns false after showing the given tip when content is null or empty, and true otherwise.
     * Callers stop at the first false.
     */
    private boolean checkEmpty(String content, String tip) {
        if (TextUtils.isEmpty(content)) {
            showToast(tip);
            return false;
        }
        return true;
    }

    /**
     * Delegates the phone format rule to ToolUtil.checkPhone and shows the tip only when that
     * check fails.
     */
    private boolean checkPhone(String phone, String tip) {
        if (!ToolUtil.checkPhone(phone)) {
            showToast(tip);
            return false;
        }
        return true;
    }

    private void onNewRepairs() {
        // 设备 id 取单号所属的设备
        for (RepairsSelectBean bean : mBeanList) {
            // The serial, whether typed or prefilled, must start with the device's number. When
            // several devices match, the last match in list order sets deviceIdS. When none match,
            // the default from initData stays, which is null if the list came back empty or has
            // not arrived yet.
            if (bean.deviceNo != null && tvSerialNumber.getText().toString().startsWith(bean.deviceNo)) {
                deviceIdS = bean.deviceId;
            }
        }
        // The parameter is built from the field values at this moment, before validation. The
        // checks below only decide whether it is sent.
        AddRepairsParameter parameter = new AddRepairsParameter(etUserName.getText().toString(), deviceIdS, etUserPhone.getText().toString(), etVoiceMessage.getText().toString(), tvReplyTime.getText().toString(), tvSerialNumber.getText().toString());
        Log.d("====", "名字------->" + etUserName.getText().toString());
        Log.d("====", "设备------->" + deviceIdS);
        Log.d("====", "手机------->" + etUserPhone.getText().toString());
        Log.d("====", "内容------->" + etVoiceMessage.getText().toString());
        Log.d("====", "时间------->" + tvReplyTime.getText().toString());
        Log.d("====", "单号------->" + tvSerialNumber.getText().toString());


        // The checks run in this order, each stopping at the first failure with its own toast:
        // phone present, phone format, name present, message present. Reply time and serial number
        // are not checked.
        if (!checkEmpty(etUserPhone.getText().toString(), getString(R.string.text_my_repair_check_phone))) return;
        if (!checkPhone(etUserPhone.getText().toString(), getString(R.string.text_my_repair_valid_phone))) return;
        if (!checkEmpty(etUserName.getText().toString(), getString(R.string.text_my_repair_check_name))) return;
        if (!checkEmpty(etVoiceMessage.getText().toString(), getString(R.string.text_my_repair_check_content)))
            return;

        // Inserts a line break before every key after the first. For example, {"a":"1","b":"2"}
        // becomes {"a":"1",\n"b":"2"}. The result is sent as the UTF-8 JSON request body.
        String json = new Gson().toJson(parameter).replaceAll(",\"", ",\n\"");
        Disposable disposable = APIManage.getApi().addRepairs(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json))
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<Object>() {
                    @Override
                    public void onSucceed(Object bean) {
                        Log.d("====", "新增用户报修信息接口-------->成功");
                        showToast(getString(R.string.text_toast_repair_successful));
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        // After the base failure handling runs, the server's message is shown
                        // directly as a toast.
                        showToast(msg);
                    }
                });
        addDisposable(disposable);
    }
}
