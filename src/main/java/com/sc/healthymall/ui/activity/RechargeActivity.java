/*
 * Tops up the user's points in three chained steps. A tap reads the amount and pay method, then
 * postRecharge asks the server for an order number. pay charges that order through WeChat or
 * Alipay, and on payment success payBack reports it to the server, posts an event and closes the
 * screen. The fields orderNumber and payType are shared state set in the first step and read by
 * the later asynchronous ones, so the steps depend on running in that order. The explanation link
 * only opens a dialog.
 */
package com.sc.healthymall.ui.activity;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.alipay.AliPayModel;
import com.sc.healthymall.alipay.AliPayTools;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.Event;
import com.sc.healthymall.interfaces.OnRequestListener;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.pay.WechatModel;
import com.sc.healthymall.pay.WechatPayTools;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.utils.EventBusUtil;
import com.sc.healthymall.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 充值：金额和支付方式（支付宝 / 微信）生成充值订单，付款成功后回调服务器，余额增加
 */
public class RechargeActivity extends BaseActivity {

    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rb_zhifubao)
    RadioButton rbZhifubao;
    @BindView(R.id.rb_weixin)
    RadioButton rbWeixin;
    @BindView(R.id.rb_bankcard)
    RadioButton rbBankcard;
    @BindView(R.id.et_sum)
    EditText etSum;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;

    /**
     * 1 为微信 2 为支付宝
     */
    private String payType;
    /**
     * Order number returned by postRecharge. pay hands it to the payment provider and payBack
     * sends it back to the server, so it must be set before either runs.
     */
    private String orderNumber;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, "充值");
    }

    /**
     * Nothing is loaded on open; every request starts from the recharge button.
     */
    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_explain, R.id.btn_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_explain:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("充值说明");
                builder.setMessage("充值金额按1元兑换1翡翠碳积分，支持支付宝和微信支付，支付成功后积分即时到账。");
                builder.setPositiveButton("知道了", null);
                builder.create().show();
                break;
            case R.id.btn_recharge:
                // Only an empty box is rejected here. The text goes on unchanged to postRecharge
                // and pay, and pay parses it with Double.parseDouble.
                String sum = etSum.getText().toString();
                if (TextUtils.isEmpty(sum)) {
                    showToast("请输入充值金额");
                } else {
                    // Stored in a field rather than passed along, so the asynchronous steps
                    // (order, payment, callback) all see the same code.
                    payType = rbWeixin.isChecked() ? "1" : "2";
                    postRecharge(sum);
                }
                break;
        }
    }

    //生成充值订单
    private void postRecharge(final String sum) {
        // Read from saved preferences, with "" as the default passed to SPUtils.get.
        String userId = (String) SPUtils.get(this, "userId", "");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("jine", sum);
        map.put("type", payType);
        // The map becomes a JSON object body such as {"user_id":"…","jine":"50","type":"1"}.
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        // The call is composed with BaseActivity's bindToLifecycle, runs on an IO thread and
        // delivers to the main thread, where fields are set and pay starts.
        Api.getApiService().postRecharge(body)
                .compose(this.<BaseResponse<String>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // The response data is the order number. It is assigned before pay because
                        // pay reads it from the field.
                        orderNumber = response.getData();
                        pay(sum);
                    }
                });
    }

    private void pay(String sum) {
        // One listener serves both providers. Success moves on to payBack; an error only shows a
        // toast and sends no callback.
        OnRequestListener listener = new OnRequestListener() {
            @Override
            public void onSuccess(String str) {
                payBack();
            }

            @Override
            public void onError(String msg) {
                showToast("支付失败");
            }
        };
        // Example: sum "12.5" gives total 12.5. WeChat then receives "1250" (fen) and Alipay
        // receives "12.50" (yuan).
        double total = Double.parseDouble(sum);
        if ("1".equals(payType)) {
            //转换为分
            long fen = Math.round(total * 100);
            WechatPayTools.wechatPayUnifyOrder(this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_MCH_ID", "YOUR_WECHAT_API_KEY",
                    new WechatModel(orderNumber, fen + "", "翡翠碳积分充值", "翡翠碳积分充值"), listener);
        } else {
            // Locale.US keeps a dot as the decimal separator whatever the device locale, so the
            // amount is "12.50" and never "12,50".
            AliPayTools.aliPay(this, "YOUR_ALIPAY_APP_ID", true, "YOUR_ALIPAY_RSA_PRIVATE_KEY",
                    new AliPayModel(orderNumber, String.format(Locale.US, "%.2f", total), "翡翠碳积分充值", "翡翠碳积分充值"), listener);
        }
    }

    //  支付成功回调
    private void payBack() {
        // Carries the order number from postRecharge and the same pay type that order was created
        // with.
        String userId = (String) SPUtils.get(this, "userId", "");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("order_no", orderNumber);
        map.put("type", payType);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        Api.getApiService().postPayBack(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(this, false) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        showToast(response.getMsg());
                        // Posts event code 112 through EventBusUtil, then closes this screen. Both
                        // happen only after the server has answered the callback with success.
                        EventBusUtil.sendEvent(new Event<>(112));
                        finish();
                    }
                });
    }
}
