/*
 * Shows the user's shopping cart in a pull-to-refresh list, with a footer that totals the ticked
 * rows and either checks them out or deletes them. postShopCar loads the cart and rebuilds the
 * adapter, and it also wires the per-row +/- and tick handlers. changeCarnum, delCar and
 * settleAccounts each post a JSON body, and their handlers then patch the shared mList, total and
 * footer views on the main thread. The tvEdi label works as the mode switch: with the edit label
 * showing, the footer button settles the ticked rows, otherwise it deletes them. A
 * pull-to-refresh, the first lazy fetch or an event with code 108 reloads the cart.
 */
package com.sc.healthymall.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.CarInfoBean;
import com.sc.healthymall.bean.Event;
import com.sc.healthymall.bean.SureOrderBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.net.LoadMoreObserver;
import com.sc.healthymall.ui.activity.SureOrderActivity;
import com.sc.healthymall.ui.adapter.CarInfoAdapter;
import com.sc.healthymall.ui.base.BaseFragment;
import com.sc.healthymall.ui.weight.MultiStateView;
import com.sc.healthymall.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Each request is composed with bindToLifecycle from the base class and observed on the Android
 * main thread, so its handlers may touch the views and mList directly.
 */
public class ShoppingCarFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_clearing)
    TextView tvClearing;
    @BindView(R.id.rl_total)
    RelativeLayout rlTotal;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_edi)
    TextView tvEdi;
    /**
     * Rows of the cart as last loaded. postShopCar replaces this reference and creates the adapter
     * with it, so the adapter and the click handlers share one list object, which delCar and
     * changeCarnum then edit in place.
     */
    private List<CarInfoBean> mList = new ArrayList<>();
    private CarInfoAdapter mAdapter;
    /**
     * Count of the item last tapped with +/-; changeCarnum's success handler reads its own item's
     * count again, adjusts it and writes it back into the list.
     */
    private int num;
    /**
     * Id of the row last tapped with + or -, set just before changeCarnum, which also receives it
     * as an argument.
     */
    public String carId;
    private String title;
    /**
     * Step added to or taken from a row's count on each successful + or -.
     */
    private int amount = 1;
    /**
     * Pause in milliseconds before a pull-to-refresh reloads, once an adapter exists.
     */
    private int delayMillis = 1000;
    /**
     * Sum of present_priceall over the ticked rows, shown in tvTotal with two decimals; each path
     * that changes it recomputes it from zero.
     */
    private double total;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_car;
    }

    @Override
    protected void initViews() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        swipeRefresh.setOnRefreshListener(this);
        // Only a starting copy of the label; onViewClicked reads tvEdi again on each click.
        title = tvEdi.getText().toString();
        // The select-all box reacts both to user taps and to setChecked calls from setTotal and
        // the load and delete handlers, and the listener fires only when the checked state
        // actually changes.
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking select-all ticks every row and totals them all, e.g. rows of 10.00 and
                // 5.50 give a total of 15.50.
                if (isChecked) {
                    total = 0;
                    for (CarInfoBean bean : mList) {
                        bean.setCheck(true);
                        total += bean.getPresent_priceall();
                    }
                    mAdapter.notifyDataSetChanged();
                    tvTotal.setText("合计：￥" + String.format(Locale.US, "%.2f", total));
                } else {
                    // Unticking runs both when the user clears the box and when setTotal clears it
                    // because some row is unticked. Only if every row is still ticked is this a
                    // user's clear-all, so then every row is unticked and the total drops to 0;
                    // otherwise the ticks stay and the sum of the ticked rows is shown.
                    total = 0;
                    int i = 0;
                    for (CarInfoBean bean : mList) {
                        if (bean.isCheck()) {
                            i++;
                            total += bean.getPresent_priceall();
                        }

                    }
                    if (mList.size() == i) {
                        total = 0;
                        for (CarInfoBean bean : mList) {
                            bean.setCheck(false);
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                    tvTotal.setText("合计：￥" + String.format(Locale.US, "%.2f", total));
                }

            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void lazyFetchData() {
        postShopCar();
    }

    @Override
    public void onRefresh() {
        // Until a first load has created the adapter, the cart is asked for again at once.
        if (mAdapter == null) {
            postShopCar();
            swipeRefresh.setRefreshing(false);
            return;
        }
        // Load-more is paused for the delay so it cannot start during the refresh; the spinner
        // stops right after the reload request is sent, not when it returns.
        mAdapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                postShopCar();
                swipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, delayMillis);

    }

    @OnClick({R.id.tv_clearing, R.id.tv_edi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clearing:
                // The current label decides the action: with the edit label the ticked rows are
                // settled, otherwise, in delete mode, they are removed.
                title = tvEdi.getText().toString();
                if ("编辑".equals(title)) {
                    // Builds a comma-joined id list, e.g. ids 3 and 7 give "3,7". The trailing
                    // comma is cut only when i > 0, because an empty buffer would make
                    // substring(0, -1) throw.
                    StringBuffer stringBuffer = new StringBuffer();
                    int i = 0;
                    for (CarInfoBean bean : mList) {
                        if (bean.isCheck()) {
                            stringBuffer.append(bean.getId() + ",");
                            i++;
                        }
                    }

                    if (i > 0) {
                        settleAccounts(stringBuffer.substring(0, stringBuffer.length() - 1));
                    } else {
                        showToast("请先选择要结算的商品");
                    }


                } else {
                    StringBuffer stringBuffer = new StringBuffer();
                    int i = 0;
                    for (CarInfoBean bean : mList) {
                        if (bean.isCheck()) {
                            stringBuffer.append(bean.getId() + ",");
                            i++;
                        }
                    }

                    if (i > 0) {
                        delCar(stringBuffer.substring(0, stringBuffer.length() - 1));
                    } else {
                        showToast("请先选择要删除的商品");
                    }
                }
                break;
            case R.id.tv_edi:
                // Toggles the footer between settle mode (total shown, red button) and delete mode
                // (total hidden, white button with accent text); each successful load also puts it
                // back in settle mode.
                title = tvEdi.getText().toString();
                if ("编辑".equals(title)) {//编辑
                    tvEdi.setText("完成");
                    tvTotal.setVisibility(View.GONE);
                    tvClearing.setBackgroundResource(R.color.white);
                    tvClearing.setText("删除");
                    tvClearing.setTextColor(getResources().getColor(R.color.colorAccent));
                } else {//完成
                    tvEdi.setText("编辑");
                    tvTotal.setVisibility(View.VISIBLE);
                    tvClearing.setText("结算");

                    tvClearing.setBackgroundResource(R.color.red);
                    tvClearing.setTextColor(getResources().getColor(R.color.white));

                }
                break;
        }
    }

    private void postShopCar() {
        // Reads userId from SPUtils, an empty string if none is stored, and posts it as the JSON
        // body {"user_id": ...}.
        String userId = (String) SPUtils.get(getActivity(), "userId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        Gson gson = new Gson();
        String text = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), text);
        Api.getApiService()
                .postShoppingCar(body)
                .compose(this.<BaseResponse<List<CarInfoBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreObserver<BaseResponse<List<CarInfoBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseResponse<List<CarInfoBean>> response) {
                        // Each success discards the old list and adapter, so local ticks and the
                        // running total are lost, and the footer is reset to settle mode with
                        // select-all cleared.
                        mList = response.getData();
                        mAdapter = new CarInfoAdapter(R.layout.item_shopping_car, mList);
                        mRecycleView.setAdapter(mAdapter);
                        rlTotal.setVisibility(View.VISIBLE);
                        tvEdi.setVisibility(View.VISIBLE);
                        tvEdi.setText("编辑");

                        tvTotal.setVisibility(View.VISIBLE);
                        tvClearing.setText("结算");
                        tvClearing.setBackgroundResource(R.color.red);
                        tvClearing.setTextColor(getResources().getColor(R.color.white));
                        cbAll.setChecked(false);

                        // View state 0 marks a loaded cart; onFail uses 2 and onError uses 1, and
                        // delCar also uses 2 once the cart is empty.
                        multiStateView.setViewState(0);
                        // Row taps do nothing; only the child views handled below react.
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            }
                        });

                        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    // The decrease button stops at a count of 1 before any request
                                    // is sent, so a row is never lowered below 1 from here.
                                    case R.id.btn_decrease:
                                        num = Integer.parseInt(mList.get(position).getNum());
                                        carId = mList.get(position).getId();
                                        if (1 == num) {
                                            showToast("已经是最后一个了");
                                            return;
                                        }
                                        changeCarnum(carId, "2", position);
                                        break;
                                    case R.id.btn_increase:
                                        num = Integer.parseInt(mList.get(position).getNum());
                                        carId = mList.get(position).getId();
                                        changeCarnum(carId, "1", position);
                                        break;
                                    // A tick flips the row's flag locally with no request, then
                                    // setTotal recomputes the sum and syncs select-all.
                                    case R.id.cb:
                                        boolean check = !mList.get(position).isCheck();
                                        mList.get(position).setCheck(check);
                                        mAdapter.notifyDataSetChanged();
                                        setTotal();
                                        break;
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(BaseResponse<List<CarInfoBean>> response) {
                        // A failed response hides the footer and leaves the previous mList and
                        // adapter in place.
                        super.onFail(response);
                        rlTotal.setVisibility(View.GONE);
                        multiStateView.setViewState(2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        rlTotal.setVisibility(View.GONE);
                        multiStateView.setViewState(1);
                    }
                });
    }

    /**
     * 设置合计
     */
    private void setTotal() {
        // Recomputes total over the ticked rows and sets select-all to match, checked only when
        // the ticked count equals the row count. Setting it unchecked here leaves the ticks alone,
        // because the select-all listener clears rows only when every row is ticked.
        total = 0;
        int i = 0;
        for (CarInfoBean bean : mList) {
            if (bean.isCheck()) {
                total += bean.getPresent_priceall();
                i++;
            }
        }
        if (i == mList.size()) {
            cbAll.setChecked(true);
        } else {
            cbAll.setChecked(false);
        }
        tvTotal.setText("合计：￥" + String.format(Locale.US, "%.2f", total));
    }

    /**
     * Sends car_id and jia_jian, where "1" comes from the increase button and "2" from decrease;
     * the row changes locally only after the server reports success.
     */
    private void changeCarnum(String carId, String addDel, int pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("car_id", carId);
        map.put("jia_jian", addDel);
        Gson gson = new Gson();
        String text = gson.toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), text);
        Api.getApiService()
                .changeCarnum(body)
                .compose(this.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(getActivity()) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Mirrors the server change locally instead of reloading the whole cart.
                        // Another row may have been tapped since, so the count is this row's own.
                        num = Integer.parseInt(mList.get(pos).getNum());
                        if ("1".equals(addDel)) {
                            num = num + amount;
                        } else {
                            num = num - amount;
                        }
                        mList.get(pos).setNum(num + "");

                        // The row price is recomputed as the new count times activity_price, e.g.
                        // count 3 at "19.90" gives 59.7. Only a ticked row feeds the total, so
                        // setTotal runs just for one.
                        double priceAll = num * Double.parseDouble(mList.get(pos).getActivity_price());
                        mList.get(pos).setPresent_priceall(priceAll);
                        boolean isCheck = mList.get(pos).isCheck();


                        mAdapter.notifyItemChanged(pos);
                        if (isCheck) {
                            setTotal();
                        }
                    }
                });
    }

    /**
     * 删除
     *
     * @param ids
     */
    private void delCar(String ids) {
        // ids is the comma-joined list from onViewClicked, sent as car_id with the user id; on
        // success the ticked rows are removed locally instead of reloading the cart.
        String userId = (String) SPUtils.get(getActivity(), "userId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("car_id", ids);
        map.put("user_id", userId);

        Gson gson = new Gson();
        String text = gson.toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), text);
        Api.getApiService()
                .deleteCar(body)
                .compose(this.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(getActivity()) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Removing through the iterator lets the list shrink while it is walked
                        // without a ConcurrentModificationException.
                        for (Iterator<CarInfoBean> iter = mList.iterator(); iter.hasNext(); ) {
                            CarInfoBean bean = iter.next();
                            if (bean.isCheck()) {
                                iter.remove();
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // The deleted rows were the ticked ones: no row is ticked now.
                        total = 0;
                        cbAll.setChecked(false);
                        tvTotal.setText("合计：￥" + String.format(Locale.US, "%.2f", total));
                        // Once the last row is gone the footer and the mode label are hidden; a
                        // later successful load shows them again.
                        if (mList.size() == 0) {
                            multiStateView.setViewState(2);
                            rlTotal.setVisibility(View.GONE);
                            tvEdi.setVisibility(View.GONE);
                        }
                        // Shows the server's message for the deletion.
                        showToast(response.getMsg());
                    }
                });
    }

    /**
     * 提交订单
     *
     * @param ids
     */
    private void settleAccounts(String ids) {
        // Unlike the other calls, this one uses a plain Observer, so it checks the status itself.
        // Status 200 opens SureOrderActivity with the whole response as the "data" extra, any
        // other status shows its msg, and any error shows a fixed failure toast.
        String userId = (String) SPUtils.get(getActivity(), "userId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("car_ids", ids);
        map.put("user_id", userId);

        Gson gson = new Gson();
        String text = gson.toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), text);
        Api.getApiService()
                .settleAccounts(body)
                .compose(this.<SureOrderBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SureOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SureOrderBean sureOrderBean) {
                        int status = sureOrderBean.getStatus();
                        String msg = sureOrderBean.getMsg();
                        if (200 == status) {
                            Intent intent = new Intent(getActivity(), SureOrderActivity.class);
                            intent.putExtra("data", sureOrderBean);
                            startActivity(intent);
                        } else {
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("结算失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Only an event with code 108 reloads the cart; every event still goes to the base class
        // first.
        if (event.getCode() == 108) {
            postShopCar();
        }

    }


}
