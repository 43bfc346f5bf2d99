/*
 * Lists the user's orders page by page, filtered by the status extra when present, with
 * pull-to-refresh and load-more. Each row button reaches onOrderButton with its label text, which
 * picks the server call; calls that succeed reload from page 1 through act. Paying goes through
 * SelectPayActivity: payOrder remembers the order, onActivityResult starts the chosen payment, and
 * payListener confirms a finished payment with the server. page is shared by refresh, load-more
 * and act, and steps back when a further page fails.
 */
package com.sc.healthymall.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.alipay.AliPayModel;
import com.sc.healthymall.alipay.AliPayTools;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.LogisticsBean;
import com.sc.healthymall.bean.OrderBean;
import com.sc.healthymall.interfaces.OnRequestListener;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.net.LoadMoreObserver;
import com.sc.healthymall.pay.WechatModel;
import com.sc.healthymall.pay.WechatPayTools;
import com.sc.healthymall.ui.adapter.LogisticsAdapter;
import com.sc.healthymall.ui.adapter.OrderAdapter;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.ui.weight.MultiStateView;
import com.sc.healthymall.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 我的订单: the user's orders, all or those of the extra "status" ("00", "03", "04", "05"), paged. A
 * row's buttons act by the label OrderAdapter gives them; labels that only tell a state do nothing.
 */
public class MyOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Request code for SelectPayActivity and the result code it must return before a payment
     * starts; any other result is ignored.
     */
    private static final int REQUESTCODE = 101;
    private static final int RESULTCODE = 1001;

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

    private List<OrderBean> mList = new ArrayList<>();
    private OrderAdapter mAdapter;
    /**
     * Page to request next; refresh and act set it back to 1, and load-more raises it before
     * asking.
     */
    int page = 1;
    /**
     * Pause before a refresh reloads, during which load-more is switched off.
     */
    private int delayMillis = 1000;
    private String status;
    /** The order whose 付款 opened SelectPayActivity. */
    private OrderBean payOrder;

    @Override
    protected int attachLayoutRes() {
        return R.layout.layout_base_recycleview;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, "我的订单");
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // A null or empty status sends no filter, so every order is listed.
        status = getIntent().getStringExtra("status");
        postOrderList(true);
    }

    @Override
    public void onRefresh() {
        // Before the first successful load there is no adapter to pause, so the list is requested
        // at once, without the delay and without resetting page.
        if (mAdapter == null) {
            postOrderList(true);
            swipeRefresh.setRefreshing(false);
            return;
        }
        // Load-more stays off while the refresh waits, so a page request cannot change page before
        // it is set back to 1.
        mAdapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                postOrderList(true);
                swipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, delayMillis);
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so it asks for the next page; e.g. with pages 1 and 2 shown it
        // asks for 3, and a failure brings page back to 2.
        page++;
        postOrderList(false);
    }

    private RequestBody body(Map<String, String> map) {
        map.put("user_id", (String) SPUtils.get(this, "userId", ""));
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
    }

    /**
     * Starts a request map with order_no; callers may add keys, and body adds user_id.
     */
    private Map<String, String> order(String orderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("order_no", orderNo);
        return map;
    }

    private void postOrderList(final boolean refresh) {
        Map<String, String> map = new HashMap<>();
        map.put("p", page + "");
        if (!TextUtils.isEmpty(status)) {
            map.put("status", status);
        }
        Api.getApiService().postOrderList(body(map))
                .compose(this.<BaseResponse<List<OrderBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreObserver<BaseResponse<List<OrderBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<OrderBean>> response) {
                        if (refresh) {
                            // A refresh replaces the adapter instead of its data, and the click
                            // listener below looks rows up in mList by position, so mList must be
                            // the list this adapter shows.
                            mList = response.getData();
                            mAdapter = new OrderAdapter(R.layout.item_order, mList);
                            mRecycleView.setAdapter(mAdapter);
                            mAdapter.setOnLoadMoreListener(MyOrderActivity.this, mRecycleView);
                            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The button's visible text picks the action, so the labels in
                                    // onOrderButton must match the ones OrderAdapter sets.
                                    onOrderButton(mList.get(position), ((TextView) view).getText().toString());
                                }
                            });
                            // View states used here: 0 after a successful load, 2 after a failed
                            // response, 1 after an error.
                            multiStateView.setViewState(0);
                        } else {
                            mAdapter.addData(response.getData());
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFail(BaseResponse<List<OrderBean>> response) {
                        super.onFail(response);
                        if (refresh) {
                            multiStateView.setViewState(2);
                        } else {
                            // A failed further page ends load-more, and page steps back so a later
                            // attempt asks for the same number again.
                            mAdapter.loadMoreEnd(true);
                            page--;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refresh) {
                            multiStateView.setViewState(1);
                        } else {
                            mAdapter.loadMoreFail();
                            page--;
                        }
                    }
                });
    }

    private void onOrderButton(OrderBean order, String label) {
        // Built before the switch, so every action's request carries this order's order_no.
        Map<String, String> map = order(order.getOrder_no());
        switch (label) {
            case "付款":
                // Kept because onActivityResult and payListener have no other way to know which
                // order is being paid.
                payOrder = order;
                Intent intent = new Intent(this, SelectPayActivity.class);
                intent.putExtra("price", order.getOrder_price());
                startActivityForResult(intent, REQUESTCODE);
                break;
            case "取消订单":
                act(Api.getApiService().postCancelOrder(body(map)));
                break;
            // Both labels make the same refund call.
            case "退款":
            case "退货":
                act(Api.getApiService().postRefund(body(map)));
                break;
            case "确认收货":
                act(Api.getApiService().postConfirmOrder(body(map)));
                break;
            case "查看物流":
                postLogistics(body(map));
                break;
            case "评价":
                showEvaluateDialog(map);
                break;
            case "删除订单":
                act(Api.getApiService().postDelOrder(body(map)));
                break;
            default:
                break;
        }
    }

    /**
     * Runs an order action: its msg is shown and, on success, the list reloads from page 1.
     */
    private void act(Observable<BaseResponse> call) {
        // Bound to the lifecycle, so neither the toast nor the reload runs if the screen is gone
        // before the reply.
        call.compose(this.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        showToast(response.getMsg());
                        // Back to page 1 so the reload starts from the top whatever page load-more
                        // had reached.
                        page = 1;
                        postOrderList(true);
                    }
                });
    }

    private void showEvaluateDialog(final Map<String, String> map) {
        final EditText etContent = new EditText(this);
        etContent.setHint("请输入评价内容");
        new AlertDialog.Builder(this).setTitle("评价").setView(etContent)
                .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The content is read when 提交 is pressed; 取消 sends nothing.
                        map.put("content", etContent.getText().toString());
                        act(Api.getApiService().postEvaluate(body(map)));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void postLogistics(RequestBody body) {
        Api.getApiService().postLogistics(body)
                .compose(this.<BaseResponse<List<LogisticsBean.DataBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<LogisticsBean.DataBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<LogisticsBean.DataBean>> response) {
                        // A new list is built for each reply and shown in a dialog rather than a
                        // separate screen.
                        RecyclerView list = new RecyclerView(MyOrderActivity.this);
                        list.setLayoutManager(new LinearLayoutManager(MyOrderActivity.this));
                        list.setAdapter(new LogisticsAdapter(R.layout.item_logistics, response.getData()));
                        new AlertDialog.Builder(MyOrderActivity.this).setTitle("物流信息").setView(list)
                                .setPositiveButton("确定", null).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests and any other result code, such as the one left by pressing back, leave
        // the order unpaid and the list unchanged.
        if (requestCode != REQUESTCODE || resultCode != RESULTCODE) {
            return;
        }
        // "1" WeChat, "2" Alipay, anything else the points balance.
        String type = data.getStringExtra("type");
        // A missing total reads as 0.0.
        double total = data.getDoubleExtra("total", 0.0);
        String orderNo = payOrder.getOrder_no();
        String name = payOrder.getPro_name();
        if ("1".equals(type)) {
            // The amount is sent in hundredths: total 12.5 becomes "1250", and the int cast cuts
            // off any fraction left after the multiply.
            WechatPayTools.wechatPayUnifyOrder(this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_MCH_ID", "YOUR_WECHAT_API_KEY",
                    new WechatModel(orderNo, (int) (total * 100) + "", name, name), payListener("1"));
        } else if ("2".equals(type)) {
            // This path passes the total unscaled, e.g. 12.5 as "12.5".
            AliPayTools.aliPay(this, "YOUR_ALIPAY_APP_ID", true, "YOUR_ALIPAY_RSA_PRIVATE_KEY",
                    new AliPayModel(orderNo, total + "", name, name), payListener("2"));
        } else {
            Map<String, String> map = order(orderNo);
            // Any other type pays from the points balance: the total goes as accounts together
            // with order_no, and act reloads the list when it succeeds.
            map.put("accounts", total + "");
            act(Api.getApiService().postAccountPay(body(map)));
        }
    }

    /**
     * After the pay tool reports success the server is asked whether the order is paid (postPayBack).
     */
    private OnRequestListener payListener(final String payType) {
        return new OnRequestListener() {
            @Override
            public void onSuccess(String str) {
                // Reads payOrder when the pay tool calls back, so it uses the order whose 付款
                // started this payment.
                Map<String, String> map = order(payOrder.getOrder_no());
                map.put("type", payType);
                act(Api.getApiService().postPayBack(body(map)));
            }

            @Override
            public void onError(String msg) {
                // A failed payment only shows a toast; nothing is sent to the server and the list
                // is not reloaded.
                showToast("支付失败");
            }
        };
    }
}
