/*
 * Shows the order confirmation screen for the SureOrderBean passed in the launching intent: the
 * item list, a header with the shipping address, and the summed payable total. The submit button
 * opens SelectPayActivity for a result. Its reply picks WeChat, Alipay or points payment, and each
 * path ends by reporting the payment to the server, posting event 108 and closing the screen.
 * Tapping the address header opens AddressManagerActivity. A different address chosen there is
 * sent to the server, and the header is refreshed only after the server accepts it. The order
 * number, total, points amount and current address id are fields shared by these callbacks.
 */
package com.sc.healthymall.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.alipay.AliPayModel;
import com.sc.healthymall.alipay.AliPayTools;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.Event;
import com.sc.healthymall.bean.SureOrderBean;
import com.sc.healthymall.interfaces.OnRequestListener;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.pay.WechatModel;
import com.sc.healthymall.pay.WechatPayTools;
import com.sc.healthymall.ui.adapter.SureOrderAdapter;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.ui.weight.MultiStateView;
import com.sc.healthymall.utils.EventBusUtil;
import com.sc.healthymall.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SureOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_up_order)
    TextView tvUpOrder;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    /**
     * Replaced in initData by the bean's own list, which the adapter then shares, so this empty
     * list is never displayed.
     */
    private List<SureOrderBean.DataBean> mList = new ArrayList<>();
    private SureOrderAdapter mAdapter;
    private TextView tvuserName, tvaddress, tvtel;
    /**
     * Request code (101) for the payment-method screen; onActivityResult matches it together with
     * RESULTCODE (1001).
     */
    private static final int REQUESTCODE = 100 + 1;
    private static final int RESULTCODE = 1000 + 1;
    /**
     * Payable amount in yuan. It starts as the sum of item prices and is overwritten by the
     * "total" extra returned from the payment-method screen.
     */
    private double total;
    /**
     * Points amount returned by the payment-method screen; payBack sends it only when it is above
     * zero.
     */
    private double account;
    private String orderNumber;
    private SureOrderBean sureOrderBean;
    /**
     * Id of the address currently shown in the header, compared with the picker's result to skip a
     * request when the same address is chosen again.
     */
    private String receiveAddressId;

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, "确认订单");
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The intent must carry a SureOrderBean under "data"; every later step reads its items,
        // address and order number.
        sureOrderBean = (SureOrderBean) getIntent().getSerializableExtra("data");
        mList = sureOrderBean.getData();
        mAdapter = new SureOrderAdapter(R.layout.item_sure_order, mList);
        mRecycleView.setAdapter(mAdapter);
        setHeadView();

        // Sums each item's activity total price into total, which starts at 0.0. For items of 12.5
        // and 7.25 the label reads "实付款：￥19.75".
        for (SureOrderBean.DataBean dataBean : mList) {
            total += dataBean.getActivity_priceall();
        }
        // Locale.US keeps the decimal separator a dot whatever the device locale is.
        tvTotal.setText("实付款：￥" + String.format(Locale.US, "%.2f", total));
        orderNumber = sureOrderBean.getOrder_no();
        multiStateView.setViewState(0);
    }

    /**
     * The header view must be attached after the adapter exists, which is why initData creates
     * mAdapter before calling this method.
     */
    private void setHeadView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_sureorder_headview, null);
        LinearLayout llAddress = headView.findViewById(R.id.ll_address);
        tvaddress = headView.findViewById(R.id.tv_address);
        tvtel = headView.findViewById(R.id.tv_tel);
        tvuserName = headView.findViewById(R.id.tv_userName);

        String province = sureOrderBean.getAddr().getProvince_name(); //收货省份
        String city = sureOrderBean.getAddr().getCity_name();//收货城市
        String area = sureOrderBean.getAddr().getArea_name();//收货区县
        String detailAddress = sureOrderBean.getAddr().getAddr();//收货详细地址
        String userName = sureOrderBean.getAddr().getConsignee();//收货人名称
        receiveAddressId = sureOrderBean.getAddr().getId();
        tvuserName.setText(userName);
        tvaddress.setText(province + city + area + detailAddress);
        tvtel.setText(sureOrderBean.getAddr().getMobile());


        // The header is passed to the adapter rather than to the layout, so it scrolls as the
        // first row above the order items.
        mAdapter.setHeaderView(headView);
        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SureOrderActivity.this, AddressManagerActivity.class);
                //标识 2 为从确认订单进入，需要选择地址
                intent.putExtra("isSelect", "2");
                // Request code 102 is matched in onActivityResult, and the picker must answer with
                // result code 1002 and the address extras read there.
                startActivityForResult(intent, 102);
            }
        });
    }

    @OnClick(R.id.tv_up_order)
    public void onViewClicked() {
        // The price is sent already formatted to two decimals, so 19.75 travels as the string
        // "19.75".
        Intent intent = new Intent(this, SelectPayActivity.class);
        intent.putExtra("price", String.format(Locale.US, "%.2f", total));
        startActivityForResult(intent, REQUESTCODE);
    }

    @Override
    public void onRefresh() {
        // Pull to refresh reloads nothing; the spinner is just stopped at once.
        swipeRefresh.setRefreshing(false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTCODE:
                // Any other result code, such as the user backing out, leaves the order untouched.
                if (resultCode == RESULTCODE) {
                    String type = data.getStringExtra("type");//1为微信 2为支付宝 其他为积分支付
                    //获取价格
                    total = data.getDoubleExtra("total", 0.0);
                    account = data.getDoubleExtra("account", 0.0);
                    //订单号
                    orderNumber = sureOrderBean.getOrder_no();

                    if ("1".equals(type)) {
                        //这里是微信支付
                        payWeiXin(orderNumber);

                    } else if ("2".equals(type)) {
                        payZhiFuBao(orderNumber);
                    } else {
                        // Any type other than "1" or "2", including a missing one, falls through
                        // to points payment, which still asks for confirmation first.
                        showAccountDialog();
                    }
                }
                break;
            case 102:
                if (resultCode == 1002) {
                    String id = data.getStringExtra("id");
                    // An unchanged address id sends nothing to the server.
                    if (!receiveAddressId.equals(id)) {
                        String provinceName = data.getStringExtra("provinceName");
                        String cityName = data.getStringExtra("cityName");
                        String areaName = data.getStringExtra("areaName");
                        String addr = data.getStringExtra("addr");
                        String consignee = data.getStringExtra("consignee");
                        String mobile = data.getStringExtra("mobile");
                        // Province, city, area and street are joined without separators, in the
                        // same way setHeadView builds the header text.
                        String adress = provinceName + cityName + areaName + addr;
                        postChangeAddress(id, consignee, adress, mobile);
                    }
                }
                break;
        }
    }

    private void payWeiXin(String orderNumber) {
        //转换为分
        int total1 = (int) Math.round(total * 100);
        // The first item's product name is used as the payment description for the whole order.
        WechatPayTools.wechatPayUnifyOrder(this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_MCH_ID", "YOUR_WECHAT_API_KEY", new WechatModel(orderNumber, total1 + "", mList.get(0).getPro_name(), mList.get(0).getPro_name()), new OnRequestListener() {
            @Override
            public void onSuccess(String str) {
                // Type "1" tells the server the order was paid through WeChat.
                payBack("1");
            }

            @Override
            public void onError(String msg) {
                showToast("支付失败");
            }
        });
    }

    private void payZhiFuBao(String orderNumber) {
        String name = mList.get(0).getPro_name();
        AliPayTools.aliPay(this, "YOUR_ALIPAY_APP_ID", true, "YOUR_ALIPAY_RSA_PRIVATE_KEY",
                new AliPayModel(orderNumber, String.format(Locale.US, "%.2f", total), name, name), new OnRequestListener() {
                    @Override
                    public void onSuccess(String str) {
                        // Type "2" marks an Alipay payment for the server.
                        payBack("2");
                    }

                    @Override
                    public void onError(String msg) {
                        showToast("支付失败");
                    }
                });

    }

    //  支付成功回调
    private void payBack(String payType) {
        // The user id is read from shared preferences and defaults to an empty string when none is
        // stored.
        String userId = (String) SPUtils.get(this, "userId", "");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("order_no", orderNumber);
        map.put("type", payType);
        // The accounts entry is added only when part of the price is covered by points. A value of
        // 5.0 is sent as the string "5.0", without the two-decimal formatting.
        if (account > 0) {
            map.put("accounts", account + "");
        }


        Gson gson = new Gson();
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);

        // bindToLifecycle ties the request to this screen's lifecycle. The network call runs on
        // the io scheduler, and the result is delivered on the main thread so it can touch views.
        Api.getApiService().postPayBack(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(this, false) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        showToast(response.getMsg());
                        // Event 108 is broadcast through the event bus so other screens can react
                        // to the completed payment before this one closes.
                        EventBusUtil.sendEvent(new Event<>(108));
                        finish();
                    }
                });


    }

    //积分支付
    private void postAccountPay() {
        String userId = (String) SPUtils.get(this, "userId", "");

        Map<String, String> map = new HashMap<>(1);
        map.put("user_id", userId);
        map.put("order_no", orderNumber);
        // Under points payment the whole total is charged as points, formatted to two decimals.
        map.put("accounts", String.format(Locale.US, "%.2f", total));

        Gson gson = new Gson();
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);

        Api.getApiService().postAccountPay(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        showToast(response.getMsg());
                        EventBusUtil.sendEvent(new Event<>(108));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                    }
                });
    }

    //修改订单收货地址
    private void postChangeAddress(String addressId, String userName, String address, String tel) {
        String userId = (String) SPUtils.get(this, "userId", "");

        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("order_no", orderNumber);
        map.put("addr_id", addressId);

        Gson gson = new Gson();
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);

        Api.getApiService().postChangeAddress(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The header and receiveAddressId change only after the server accepts the
                        // new address. A failed request leaves the old address shown and still
                        // comparable.
                        tvaddress.setText(address);
                        tvuserName.setText(userName);
                        tvtel.setText(tel);
                        receiveAddressId = addressId;
                    }
                });
    }

    /**
     * Confirmation step before points payment; only the positive button sends postAccountPay, and
     * cancelling just closes the dialog.
     */
    private void showAccountDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付提示");
        builder.setMessage("是否确定使用翡翠碳积分支付？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                postAccountPay();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sure_order;
    }
}
