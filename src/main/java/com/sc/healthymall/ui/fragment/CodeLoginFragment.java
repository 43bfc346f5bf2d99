/*
 * Logs a user in with a phone number and an SMS code. Clicks on the four bound views all reach
 * onViewClicked. Depending on the view, it checks the phone field and then starts a resend
 * countdown and requests a code through sendMsg, posts phone and code through postLogin, or opens
 * the forgot-password or registration screen. After a successful login, postLogin stores the
 * user's fields with SPUtils and uses is_wanshan to choose the next activity. The countdown timer
 * is the fragment's only mutable state, and onDestroy cancels it so its callbacks stop writing to
 * tvSendCode.
 */
package com.sc.healthymall.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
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
import com.sc.healthymall.bean.UserDataBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.ui.activity.CompanyDataActivity;
import com.sc.healthymall.ui.activity.ForgetPasswordActivity;
import com.sc.healthymall.ui.activity.MainActivity;
import com.sc.healthymall.ui.activity.RegisterActivity;
import com.sc.healthymall.ui.base.BaseFragment;
import com.sc.healthymall.utils.CheckoutUtil;
import com.sc.healthymall.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CodeLoginFragment extends BaseFragment {
    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_sendCode)
    TextView tvSendCode;
    @BindView(R.id.tv_line)
    View tvLine;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forget_psd)
    TextView tvForgetPsd;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    /**
     * Countdown that drives the send-code label; it stays null until the first valid send request
     * and is set back to null in onDestroy.
     */
    private TimeCount time;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_code_login;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void lazyFetchData() {

    }

    @OnClick({R.id.tv_sendCode, R.id.btn_login, R.id.tv_forget_psd, R.id.tv_register})
    public void onViewClicked(View view) {
        // The phone text is read before the switch because both the send and login branches check
        // it; the other two branches ignore it.
        String phone = etPhoneNumber.getText().toString();
        switch (view.getId()) {
            case R.id.tv_sendCode:
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                } else {
                    // The length test runs before CheckoutUtil, so a 10-digit entry gets the
                    // short-length toast and is never format-checked; 11 or more characters go on
                    // to the format check.
                    if (11 > phone.length()) {
                        showToast("手机号码长度不够请检查");
                    } else if (!CheckoutUtil.isChinaPhoneLegal(phone)) {
                        showToast("手机格式不正确，请检查");
                    } else {
                        // 60000 ms with 1000 ms ticks shows a label counting down from just under
                        // 60, then onFinish restores it. The timer starts before the request is
                        // sent, so the label stays locked for the full minute however the request
                        // ends.
                        time = new TimeCount(60000, 1000);
                        time.start();
                        sendMsg(phone);
                    }
                }
                break;
            case R.id.btn_login:
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                } else {
                    if (11 > phone.length()) {
                        showToast("手机号码长度不够请检查");
                    } else if (!CheckoutUtil.isChinaPhoneLegal(phone)) {
                        showToast("手机格式不正确，请检查");
                    } else if (TextUtils.isEmpty(code)) {
                        showToast("验证码不能为空，请输入");
                    } else {
                        postLogin(phone, code);
                    }
                }
                break;
            case R.id.tv_forget_psd:
                startActivity(new Intent(getActivity(), ForgetPasswordActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                break;
        }
    }

    /**
     * Builds the JSON body {"mobile": phone, "code": code} with Gson and posts it as UTF-8 JSON;
     * the map is sized for exactly these two keys.
     */
    private void postLogin(String phone, String code) {
        Map<String, String> map = new HashMap<>(2);
        map.put("mobile", phone);
        map.put("code", code);
        Gson gson = new Gson();
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);

        // Work is subscribed on the io scheduler and observed on the main thread, so the success
        // callback can write preferences, touch the activity and start screens on the UI thread.
        Api.getApiService()
                .postCodeLogin(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<UserDataBean>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseResponse<UserDataBean> response) {
                        UserDataBean data = response.getData();
                        // These keys are what other screens read back; for example
                        // DisbursementFragment reads "userId" as a String with "" as its default.
                        SPUtils.put(getActivity(), "userId", data.getUser_id());
                        SPUtils.put(getActivity(), "level", data.getLevel());
                        SPUtils.put(getActivity(), "levelName", data.getLevel_name());
                        SPUtils.put(getActivity(), "mobile", data.getMobile());
                        SPUtils.put(getActivity(), "tou_img", data.getTou_img());
                        int is_wanshan = data.getIs_wanshan();
                        SPUtils.put(getActivity(), "is_wanshan", is_wanshan);
                        Intent intent = new Intent();
                        // A value of 2 opens CompanyDataActivity with isFirst "1" and leaves the
                        // hosting activity open. Any other value opens MainActivity and finishes
                        // the host, so Back does not return to this login screen.
                        if (2 == is_wanshan) {
                            intent.setClass(getContext(), CompanyDataActivity.class);
                            intent.putExtra("isFirst", "1");
                            startActivity(intent);
                        } else {
                            intent.setClass(getContext(), MainActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, so onTick and onFinish cannot set text on tvSendCode
        // after the fragment is destroyed.
        if (time != null) {
            time.cancel();
            time = null;
        }
    }

    /**
     * Inner (non-static) class so its callbacks can reach the fragment's tvSendCode.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick shrinks the text, shows the whole seconds left and blocks clicks; for
            // example 45300 ms left gives 45300 / 1000 = 45 followed by the resend text.
            tvSendCode.setTextSize(11);
            tvSendCode.setText(millisUntilFinished / 1000 + "秒后重新发送");
            tvSendCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            // Restores the label, the 14 text size and clickability, which lets the next send
            // request through.
            tvSendCode.setText("发送验证码");
            tvSendCode.setTextSize(14);
            tvSendCode.setClickable(true);
        }
    }

    /**
     * 发送验证码
     */

    private void sendMsg(String phone) {
        // Posts {"mobile": phone} as a JSON body; on success the only effect is a toast of the
        // server's message.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        Gson gson = new Gson();
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        Api.getApiService()
                .sendMsg(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(getActivity()) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        showToast(response.getMsg());
                    }
                });
    }
}
