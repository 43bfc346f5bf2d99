/*
 * Lets the buyer choose WeChat, Alipay or points to pay the price passed in, and returns the
 * choice to the caller through setResult. initData parses and shows the price, then requests the
 * points balance. onViewClicked reads the checked radio button and, for points, refuses when the
 * balance is below the price. Because balance stays 0 until the account request answers, a points
 * choice made before then is refused for any positive price.
 */
package com.sc.healthymall.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.MyAccountBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Picks how to pay extra "price": returns result 1001 with "type" ("1" WeChat, "2" Alipay, "3"
 * points), "total" (the price) and "account" (the part paid with points).
 */
public class SelectPayActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Parsed from the "price" extra. It is returned as "total" and, when paying with points, also
     * as "account".
     */
    private double price;
    /**
     * Points balance; 0 until postMyAccountMsg answers.
     */
    private double balance;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_select_pay;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, "选择支付方式");
    }

    @Override
    protected void initData() {
        String priceText = getIntent().getStringExtra("price");
        // The extra is parsed as a double. The original text is what gets shown, so its formatting
        // is kept: "9.90" stays "9.90".
        price = Double.parseDouble(priceText);
        tvPrice.setText("￥" + priceText);
        postMyAccountMsg();
    }

    private void postMyAccountMsg() {
        Map<String, String> map = new HashMap<>(1);
        map.put("user_id", (String) SPUtils.get(this, "userId", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
        Api.getApiService().postMyAccountMsg(body)
                .compose(this.<BaseResponse<MyAccountBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<MyAccountBean>>(this, false) {
                    @Override
                    public void onSuccess(BaseResponse<MyAccountBean> response) {
                        String accounts = response.getData().getAccounts();
                        // The balance is parsed for the comparison in onViewClicked; the text is
                        // shown unchanged.
                        balance = Double.parseDouble(accounts);
                        tvCoin.setText("翡翠碳积分余额：" + accounts);
                    }
                });
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        String type;
        // Any checked id other than the two pay buttons counts as points, including -1, which
        // RadioGroup returns when nothing is checked.
        switch (rgPay.getCheckedRadioButtonId()) {
            case R.id.rb_wechat:
                type = "1";
                break;
            case R.id.rb_alipay:
                type = "2";
                break;
            default:
                type = "3";
                // Example: price 30 with balance 25.5 shows the toast and returns with no result
                // set. A balance of exactly 30 passes, because the test is strictly less than.
                if (balance < price) {
                    showToast("翡翠碳积分余额不足");
                    return;
                }
                break;
        }
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("total", price);
        // account is the full price when paying with points and 0.0 otherwise; like total, it is
        // sent as a double.
        intent.putExtra("account", "3".equals(type) ? price : 0.0);
        // The caller receives result code 1001 together with these extras.
        setResult(1001, intent);
        finish();
    }
}
