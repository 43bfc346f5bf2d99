/*
 * Registers a new account from a phone number, SMS code, password, role and region. The phone
 * number is checked on both the send-code and register taps. Sending a code starts a 60 second
 * countdown that locks the send button and requests the code. The city picker, set up in initData,
 * writes the chosen province, city and district names and ids into fields that the register
 * request later reads. On success the returned user id, level and level name are stored in
 * preferences and handed back with result code 101 before the screen closes.
 */
package com.sc.healthymall.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.RegisterBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.utils.CheckoutUtil;
import com.sc.healthymall.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_sendCode)
    TextView tvSendCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.rb_shopper)
    RadioButton rbShopper;
    @BindView(R.id.rb_merchant)
    RadioButton rbMerchant;
    @BindView(R.id.rg_select_status)
    RadioGroup rgSelectStatus;
    @BindView(R.id.tv_select_city)
    TextView tvSelectCity;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    /**
     * These six fields stay null until the picker reports a choice. Only the ids are sent on
     * register; the names only build the label.
     */
    private String provinceName;
    private String cityName;
    private String districtName;
    private String provinceId;
    private String cityId;
    private String districtId;
    /**
     * Current countdown. It is replaced on each send and cancelled in onDestroy.
     */
    private TimeCount time;
    private CityPickerView mPicker;

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, getString(R.string.register));
        // The shopper role is preselected, so level "6" is sent unless the merchant button is
        // chosen.
        rgSelectStatus.check(rbShopper.getId());
        mPicker = new CityPickerView();
        // The picker is created and given the context here; initData then gives it its config and
        // selection listener.
        mPicker.init(this);
    }

    @Override
    protected void initData() {
        setCity();
    }

    private void setCity() {
        //添加默认的配置，不需要自己定义
        CityConfig cityConfig = new CityConfig.Builder().title("选择城市")
                .titleTextSize(17)
                .titleTextColor("#585858")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#585858")
                .confirmText("确定")
                .confirmTextSize(16)
                .cancelTextColor("#fffe413f")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)
                .visibleItemsCount(6)
                .province("河南省")//默认
                .city("郑州市")
                .district("市辖区")//默认是区
                .provinceCyclic(true)//循环
                .cityCyclic(false)//不循环
                .districtCyclic(false)
                .build();
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // Each part is copied only when the picker supplies it, so a null part keeps the
                // value from an earlier pick.
                if (province != null) {
                    provinceName = province.getName();
                    provinceId = province.getId();
                }
                if (city != null) {
                    cityName = city.getName();
                    cityId = city.getId();
                }
                if (district != null) {
                    districtName = district.getName();
                    districtId = district.getId();
                }
                // The label joins the three names without separators, e.g. 河南省郑州市金水区.
                tvSelectCity.setText(provinceName + cityName + districtName);
            }

        });

    }


    @OnClick({R.id.tv_sendCode, R.id.tv_select_city, R.id.btn_register, R.id.tv_protocol})
    public void onViewClicked(View view) {
        // Read on every click, including the city and protocol taps that do not use it.
        String phone = etPhoneNumber.getText().toString();
        switch (view.getId()) {
            case R.id.tv_sendCode:
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                } else if (11 > phone.length()) {
                    showToast("手机号码长度不够请检查");
                } else if (!CheckoutUtil.isChinaPhoneLegal(phone)) {
                    showToast("手机格式不正确，请检查");
                } else {
                    // The countdown starts before the code request answers, so the button stays
                    // locked for 60 seconds whether or not the send succeeds.
                    time = new TimeCount(60000, 1000);
                    time.start();
                    sendMsg(phone);

                }
                break;
            case R.id.tv_select_city:
                mPicker.showCityPicker();
                break;
            case R.id.btn_register:
                String code = etCode.getText().toString();
                String password = etPassword.getText().toString();
                // Uses the same phone checks as sending a code, then requires a non-empty code and
                // password. Each failure returns without sending a request.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                } else if (11 > phone.length()) {
                    showToast("手机号码长度不够请检查");
                    return;
                } else if (!CheckoutUtil.isChinaPhoneLegal(phone)) {
                    showToast("手机格式不正确，请检查");
                    return;
                } else if (TextUtils.isEmpty(code)) {
                    showToast("验证码不能为空，请输入");
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    showToast("登录密码不能为空，请输入");
                    return;
                }

                tvSelectCity.getText().toString();
                String level;
                if (rbShopper.isChecked()) {
                    level = "6";
                } else {
                    level = "7";
                }

                Map<String, String> map = new HashMap<>(6);
                map.put("mobile", phone);
                map.put("code", code);
                map.put("level", level);
                // Region ids come from the picker; if no pick was made they are still null here.
                map.put("province", provinceId);
                map.put("city", cityId);
                map.put("area", districtId);
                map.put("pwd", password);
                postRegister(map);
                break;
            case R.id.tv_protocol:
                //注册协议
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "http://shop.example/index.php/Home/Apphtml/agreement.html");
                startActivity(intent);
                break;

        }
    }

    /**
     * 注册
     *
     * @param map 注册参数
     */
    private void postRegister(Map<String, String> map) {
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // The request runs on an IO thread, and its result is handled on the main thread while the
        // activity's lifecycle allows it.
        Api.getApiService().postRegister(body)
                .compose(this.<BaseResponse<RegisterBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<RegisterBean>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<RegisterBean> response) {
                        showToast(response.getMsg());
                        //获取用户id、级别
                        String user_id = response.getData().getUser_id();
                        String level = response.getData().getLevel();
                        String level_name = response.getData().getLevel_name();
                        // Stored under "userId", the key that RechargeRecordActivity reads for its
                        // list requests.
                        SPUtils.put(RegisterActivity.this,"userId",user_id);
                        SPUtils.put(RegisterActivity.this,"level",level);
                        SPUtils.put(RegisterActivity.this,"levelName",level_name);
                        // The intent that started this screen is reused as the result data,
                        // carrying level and userId back to the caller.
                        Intent intent = getIntent();
                        intent.putExtra("level",level);
                        intent.putExtra("userId",user_id);
                        setResult(101,intent);
                        finish();
                    }
                });
    }

    /**
     * 按钮倒计时
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvSendCode.setText("发送验证码");
            tvSendCode.setTextSize(14);
            // Clicks are allowed again only here, after the full countdown.
            tvSendCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Example: with 42,300 ms left the label reads "42秒后重新发送", because integer division
            // drops the partial second. The smaller text size fits this longer label.
            tvSendCode.setTextSize(11);
            tvSendCode.setText(millisUntilFinished / 1000 + "秒后重新发送");
            // Locking again on every tick keeps the send button unclickable for the whole
            // countdown.
            tvSendCode.setClickable(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from writing to the views of a destroyed screen.
        if (time != null) {
            time.cancel();
            time = null;
        }
    }

    /**
     * 发送验证码
     *
     * @param phone 手机号码
     */
    private void sendMsg(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Api.getApiService().sendMsg(body)
                .compose(this.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Only the server's message is shown; the countdown already running is not
                        // changed by the result.
                        showToast(response.getMsg());
                    }
                });
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_register;
    }
}
