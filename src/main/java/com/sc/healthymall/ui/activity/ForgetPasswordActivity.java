/*
 * Lets a user reset the login password. One click handler first checks the phone number for both
 * buttons, then either requests an SMS code or submits phone, code and new password. Both requests
 * go out as JSON bodies on an IO thread and are handled on the main thread, where the server's
 * message is shown. Sending a code starts a 60-second TimeCount that makes the send label
 * unclickable and shows the seconds left; onDestroy cancels it.
 */
package com.sc.healthymall.ui.activity;

import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.utils.CheckoutUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 忘记密码: phone, SMS code and a new password; the server sets the new password.
 */
public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_sendCode)
    TextView tvSendCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * The running countdown, or null; it is kept so onDestroy can cancel it.
     */
    private TimeCount time;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, "忘记密码");
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_sendCode, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Both buttons share this handler, so the phone checks run first for either of them; the
        // code and password are read only on submit.
        String phone = etPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号码");
        } else if (11 > phone.length()) {
            showToast("手机号码长度不够请检查");
        } else if (!CheckoutUtil.isChinaPhoneLegal(phone)) {
            showToast("手机格式不正确，请检查");
        } else if (view.getId() == R.id.tv_sendCode) {
            // Started before the request is sent, so the countdown runs whatever the reply: 60000
            // ms in 1000 ms steps.
            time = new TimeCount(60000, 1000);
            time.start();
            Map<String, String> map = new HashMap<>();
            map.put("mobile", phone);
            sendMsg(map);
        } else {
            String code = etCode.getText().toString();
            String password = etPassword.getText().toString();
            if (TextUtils.isEmpty(code)) {
                showToast("验证码不能为空，请输入");
            } else if (TextUtils.isEmpty(password)) {
                showToast("登录密码不能为空，请输入");
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("mobile", phone);
                map.put("code", code);
                map.put("pwd", password);
                // Reached only when all five checks pass: phone not empty, at least 11 characters,
                // legal format, and code and password not empty.
                postForgetPwd(map);
            }
        }
    }

    private void sendMsg(Map<String, String> map) {
        // The map is sent as a JSON object with a UTF-8 content type, e.g. {"mobile":"<number>"}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
        // The request runs on an IO thread and the reply arrives on the main thread, so onSuccess
        // can show a toast; bindToLifecycle ties the stream to this activity.
        Api.getApiService().sendMsg(body)
                .compose(this.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        showToast(response.getMsg());
                    }
                });
    }

    private void postForgetPwd(Map<String, String> map) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
        Api.getApiService().postForgetPwd(body)
                .compose(this.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        showToast(response.getMsg());
                        // The screen closes only from onSuccess.
                        finish();
                    }
                });
    }

    /**
     * 按钮倒计时
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label text, the larger size and clickability once the 60 seconds are
            // over.
            tvSendCode.setText("发送验证码");
            tvSendCode.setTextSize(14);
            tvSendCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds, e.g. 42800 ms left reads 42秒后重新发送, and the
            // label stays unclickable until onFinish.
            tvSendCode.setTextSize(11);
            tvSendCode.setText(millisUntilFinished / 1000 + "秒后重新发送");
            tvSendCode.setClickable(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the label after the activity is
        // destroyed.
        if (time != null) {
            time.cancel();
            time = null;
        }
    }
}
