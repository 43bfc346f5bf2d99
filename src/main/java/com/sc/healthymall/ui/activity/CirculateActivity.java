package com.sc.healthymall.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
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
import com.sc.healthymall.utils.RxDataTool;
import com.sc.healthymall.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 流通：把碳积分转给另一个用户（对方手机号），数量不超过 "balance"；菜单"记录"打开转账记录
 */
public class CirculateActivity extends BaseActivity {

    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_sum)
    EditText etSum;
    @BindView(R.id.btn_circulate)
    Button btnCirculate;

    private String balance;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_circulate;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, "流通");
    }

    @Override
    protected void initData() {
        balance = getIntent().getStringExtra("balance");
        tvBalance.setText("可用余额：" + (TextUtils.isEmpty(balance) ? "0.00" : balance));
    }

    @OnClick(R.id.btn_circulate)
    public void onViewClicked() {
        String phone = etPhone.getText().toString();
        String sum = etSum.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入对方手机号");
        } else if (!CheckoutUtil.isChinaPhoneLegal(phone)) {
            showToast("手机号码格式不正确");
        } else if (TextUtils.isEmpty(sum)) {
            showToast("请输入流通数量");
        } else if (RxDataTool.stringToFloat(sum) > RxDataTool.stringToFloat(balance)) {
            showToast("余额不足");
        } else {
            postCirculate(phone, sum);
        }
    }

    private void postCirculate(String phone, String sum) {
        String userId = (String) SPUtils.get(this, "userId", "");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("mobile", phone);
        map.put("accounts", sum);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        Api.getApiService().postCirculate(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        showToast(response.getMsg());
                        EventBusUtil.sendEvent(new Event<>(112));
                        finish();
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_withdraw, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_record) {
            startActivity(new Intent(this, TransferRecordActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
