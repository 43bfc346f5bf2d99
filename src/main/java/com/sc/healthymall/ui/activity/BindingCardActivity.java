package com.sc.healthymall.ui.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.Event;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.utils.CheckoutUtil;
import com.sc.healthymall.utils.EventBusUtil;
import com.sc.healthymall.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 绑定银行卡：NewAccountActivity 传来的持卡人、卡号加上预留手机号，提交为银行卡账号（type 1）
 */
public class BindingCardActivity extends BaseActivity {

    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_cardholder)
    TextView tvCardholder;
    @BindView(R.id.tv_cardNumber)
    TextView tvCardNumber;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private String cardHolder;
    private String cardNumber;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_binding_card;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, "绑定银行卡");
    }

    @Override
    protected void initData() {
        cardHolder = getIntent().getStringExtra("cardHolder");
        cardNumber = getIntent().getStringExtra("cardNumber");
        tvCardholder.setText(cardHolder);
        tvCardNumber.setText(cardNumber);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
        } else if (!CheckoutUtil.isChinaPhoneLegal(phone)) {
            showToast("手机号码格式不正确");
        } else {
            String userId = (String) SPUtils.get(this, "userId", "");
            Map<String, String> map = new HashMap<>();
            map.put("user_id", userId);
            map.put("type", "1");
            map.put("cardholder", cardHolder);
            map.put("card_number", cardNumber);
            map.put("telephone", phone);
            addAcount(map);
        }
    }

    private void addAcount(Map<String, String> map) {
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        Api.getApiService().addAcount(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        showToast(response.getMsg());
                        EventBusUtil.sendEvent(new Event<>(105));
                        // NewAccountActivity closed itself when it opened this screen.
                        finish();
                    }
                });
    }
}
