/*
 * Adds an account entry of the kind named by the "type" intent extra, for the user id stored on
 * the device. initData reads type, and for "2" or "3" it sets its own label and tip text; any
 * other value keeps the layout's text. The submit button checks the inputs and builds a map of the
 * user id, type and entered fields. addAcount posts that map as JSON; on success it shows the
 * server's message, sends an Event with 105 through EventBusUtil and closes the screen.
 */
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
import com.sc.healthymall.utils.EventBusUtil;
import com.sc.healthymall.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OtherAccountActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Set in initData from the intent and later sent unchanged as the "type" field of the request.
     */
    private String type;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_other_account;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, "添加账号");
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        if ("2".equals(type)) {
            tvType.setText("支付宝账号");
            tvTip.setText("请确保输入账号与支付宝账号一致");
        } else if ("3".equals(type)) {
            tvType.setText("微信账号");
            tvTip.setText("请确保输入账号与微信账号一致");
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        String name = etName.getText().toString();
        String tel = etTel.getText().toString();
        String account = etAccount.getText().toString();
        // The checks run in this order, and only the first one that fails shows a prompt. The
        // phone check sets only a minimum of 11 characters, so a 10-character entry is rejected
        // while a 12-character entry passes.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入账号姓名");
        } else if (TextUtils.isEmpty(tel)) {
            showToast("请输入手机号");
        } else if (TextUtils.isEmpty(account)) {
            showToast("请输入账号");
        } else if (tel.length() < 11) {
            showToast("手机号码长度不足");
        } else {
            // A missing stored id is sent as an empty user_id.
            String userId = (String) SPUtils.get(this, "userId", "");
            Map<String, String> map = new HashMap<>();
            map.put("user_id", userId);
            map.put("type", type);
            map.put("cardholder", name);
            map.put("card_number", account);
            map.put("telephone", tel);
            addAcount(map);
        }
    }

    private void addAcount(Map<String, String> map) {
        String s = new Gson().toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);
        // Only onSuccess is overridden, so failure replies and errors go to DefaultObserver's own
        // handling, and in those cases the screen stays open.
        Api.getApiService().addAcount(body)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse bean) {
                        showToast(bean.getMsg());
                        // The event is sent before finish, so other subscribers learn of the new
                        // account as this screen closes.
                        EventBusUtil.sendEvent(new Event<>(105));
                        finish();
                    }
                });
    }
}
