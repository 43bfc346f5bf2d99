/*
 * Shows a product page in a WebView and offers collect, add-to-cart, buy-now and customer-service
 * actions for the goods id taken from the launching intent. Cart and buy-now first fetch the
 * goods' colour and size options, then open SelectNumDialogFragment, and the dialog's choice comes
 * back through onNumDialogClick, which sends the matching request. Every request body is built by
 * body(). A successful cart add posts event 108, and a buy-now reply with status 200 opens
 * SureOrderActivity.
 */
package com.sc.healthymall.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.ColorSizeBean;
import com.sc.healthymall.bean.Event;
import com.sc.healthymall.bean.SureOrderBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.ui.fragment.SelectNumDialogFragment;
import com.sc.healthymall.utils.EventBusUtil;
import com.sc.healthymall.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The product page (extra "url") of goods "id": collect, add to cart or buy now through
 * SelectNumDialogFragment (type 1 cart, 2 buy now), customer service.
 */
public class GoodsDetailsActivity extends BaseActivity implements SelectNumDialogFragment.OnNumDialogListener {

    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web)
    WebView mWebView;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_add_car)
    TextView tvAddCar;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_service)
    TextView tvService;

    /**
     * The goods id from the intent, set in initData and sent by every request; it is null if the
     * extra is missing.
     */
    private String id;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initViews() {
        String proName = getIntent().getStringExtra("proName");
        // A missing or empty proName falls back to the generic 商品详情 title.
        initToolBar(toolbar, tvTitleName, true, TextUtils.isEmpty(proName) ? "商品详情" : proName);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // The id must be set before any click handler runs, since every request uses it.
        id = getIntent().getStringExtra("id");
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick({R.id.tv_collect, R.id.tv_add_car, R.id.tv_pay, R.id.tv_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_collect:
                postCollect();
                break;
            case R.id.tv_add_car:
                // The type is handed to the dialog together with the fetched options;
                // onNumDialogClick later sends the cart or buy-now request according to the type
                // it receives.
                postGoodsAttr(1);
                break;
            case R.id.tv_pay:
                postGoodsAttr(2);
                break;
            case R.id.tv_service:
                startActivity(new Intent(this, ServiceActivity.class));
                break;
        }
    }

    @Override
    public void onNumDialogClick(String number, String color, String size, int type) {
        Map<String, String> map = new HashMap<>(5);
        // An unset userId is sent as an empty string rather than left out.
        map.put("user_id", (String) SPUtils.get(this, "userId", ""));
        map.put("pro_id", id);
        map.put("num", number);
        // A goods without sizes or colours leaves them null, and Gson leaves such keys out.
        map.put("size", size);
        map.put("color", color);
        // Any type other than 1 is treated as buy now.
        if (type == 1) {
            postAddCar(body(map));
        } else {
            postBuyNow(body(map));
        }
    }

    /**
     * Serialises the map as a JSON object with a UTF-8 content type; every request in this class
     * uses it.
     */
    private RequestBody body(Map<String, String> map) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
    }

    private void postCollect() {
        Map<String, String> map = new HashMap<>(2);
        map.put("user_id", (String) SPUtils.get(this, "userId", ""));
        // Collecting sends the goods id under the key id, while cart and buy-now use pro_id.
        map.put("id", id);
        Api.getApiService().postCollect(body(map))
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

    /**
     * 获取商品尺寸颜色，再弹出选择数量框
     */
    private void postGoodsAttr(final int type) {
        Map<String, String> map = new HashMap<>(1);
        // Only the goods id is sent; the dialog appears only after the options arrive.
        map.put("id", id);
        Api.getApiService().postGoodsAttr(body(map))
                .compose(this.<BaseResponse<ColorSizeBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ColorSizeBean>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<ColorSizeBean> response) {
                        // Shown through the framework fragment manager under the tag selectNum;
                        // each tap fetches the options again and shows a new dialog.
                        SelectNumDialogFragment.newInstance(response.getData(), type)
                                .show(getFragmentManager(), "selectNum");
                    }
                });
    }

    private void postAddCar(RequestBody body) {
        Api.getApiService().postAddCar(body)
                .compose(this.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        showToast(response.getMsg());
                        // Posted only after a successful add, so listeners for event code 108 hear
                        // only of accepted cart additions.
                        EventBusUtil.sendEvent(new Event<>(108));
                    }
                });
    }

    private void postBuyNow(RequestBody body) {
        // The buy-now reply is a SureOrderBean, not a BaseResponse, so it is handled by a plain
        // Observer that checks the status itself.
        Api.getApiService().postBuyNow(body)
                .compose(this.<SureOrderBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SureOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SureOrderBean sureOrderBean) {
                        // Status 200 passes the whole reply to SureOrderActivity as the data
                        // extra; any other status shows only the server's message.
                        if (200 == sureOrderBean.getStatus()) {
                            Intent intent = new Intent(GoodsDetailsActivity.this, SureOrderActivity.class);
                            intent.putExtra("data", sureOrderBean);
                            startActivity(intent);
                        } else {
                            showToast(sureOrderBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors show the generic netFail text, and nothing is
                        // retried.
                        showToast(getString(R.string.netFail));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
