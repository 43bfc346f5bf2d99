/*
 * Runs the password login screen: validates the phone number and password typed in, posts them as
 * JSON, and on success caches the user profile through SPUtils before moving to the next screen
 * based on is_wanshan. initViews and lazyFetchData do nothing, so all work starts from the three
 * clickable views.
 */
package com.sc.healthymall.ui.fragment;

import android.content.Intent;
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

public class PasswordLoginFragment extends BaseFragment {

    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_forget_psd)
    TextView tvForgetPsd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_psd_login;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void lazyFetchData() {
    }

    @OnClick({R.id.btn_login, R.id.tv_forget_psd, R.id.tv_register})
    public void onViewClicked(View view) {
        // Checks run in order, and the first failure shows a toast and stops. Phones shorter than
        // 11 characters are rejected before the format check.
        switch (view.getId()) {
            case R.id.btn_login:
                // The text is read without trimming, so spaces count toward the length check and
                // are sent as typed.
                String phone = etPhoneNumber.getText().toString();
                String password = etPassword.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                } else if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                } else if (11 > phone.length()) {
                    showToast("手机号码长度不够");
                } else if (!CheckoutUtil.isChinaPhoneLegal(phone)) {
                    showToast("手机号码格式不正确");
                } else {
                    postLogin(phone, password);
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

    private void postLogin(String phone, String password) {
        // The capacity is 2 for the mobile and pwd keys.
        Map<String, Object> map = new HashMap<>(2);
        map.put("mobile", phone);
        map.put("pwd", password);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // bindToLifecycle drops the callback once the fragment's lifecycle ends, and the result is
        // delivered on the main thread so that activities can be started from it.
        Api.getApiService().postPsdLogin(body)
                .compose(this.<BaseResponse<UserDataBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<UserDataBean>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseResponse<UserDataBean> response) {
                        UserDataBean data = response.getData();
                        // These keys are the ones MerchantCenterFragment later reads: userId for
                        // its requests, and levelName, tou_img and userName for its header.
                        SPUtils.put(getActivity(), "userId", data.getUser_id());
                        SPUtils.put(getActivity(), "level", data.getLevel());
                        SPUtils.put(getActivity(), "levelName", data.getLevel_name());
                        SPUtils.put(getActivity(), "mobile", data.getMobile());
                        SPUtils.put(getActivity(), "tou_img", data.getTou_img());
                        SPUtils.put(getActivity(), "userName", data.getUsername());
                        int is_wanshan = data.getIs_wanshan();
                        SPUtils.put(getActivity(), "is_wanshan", is_wanshan);
                        Intent intent = new Intent();
                        // When is_wanshan is 2, CompanyDataActivity opens with isFirst set to "1"
                        // and the login screen is left in place, so Back returns to it. Any other
                        // value opens MainActivity and finishes the host activity, removing login
                        // from the back stack.
                        if (2 == is_wanshan) {//完善信息
                            intent.setClass(getContext(), CompanyDataActivity.class);
                            intent.putExtra("isFirst","1");
                            startActivity(intent);
                        } else {
                            intent.setClass(getContext(), MainActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                });
    }
}
