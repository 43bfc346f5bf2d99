/*
 * Shows the signed-in user's performance records as a list, with a header row that shows a total
 * amount, and reloads it on swipe-to-refresh. initData creates the adapter, attaches the header
 * (which sets tvtotalSales) and then sends the first request, so the header exists before any
 * response can arrive. onRefresh sends the same request after a one-second delay and keeps
 * load-more switched off meanwhile. Each successful response replaces the whole list and the
 * header total, and sets the multi-state view's state.
 */
package com.sc.healthymall.ui.activity;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.PerformanceBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.ui.adapter.PerformanceAdapter;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.ui.weight.MultiStateView;
import com.sc.healthymall.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyPerformanceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private PerformanceAdapter mAdapter;
    /**
     * Set only by setHeadView, and written by every successful response, so setHeadView must run
     * before the first request.
     */
    private TextView tvtotalSales;
    /**
     * Pause in milliseconds between the swipe and the reload.
     */
    private int delayMillis = 1000;
    /**
     * Replaced, not appended to, by each successful response.
     */
    private List<PerformanceBean.DataBean> mList = new ArrayList<>();
    @Override
    protected int attachLayoutRes() {
        return R.layout.layout_base_recycleview;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar,tvTitleName,true,getString(R.string.myPerformance));
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        mAdapter = new PerformanceAdapter(R.layout.item_performance);
        mRecycleView.setAdapter(mAdapter);
        setHeadView();
        postPersonalAchievement();
    }

    @Override
    public void onRefresh() {
        // A swipe can arrive before initData has created the adapter; then the spinner is just
        // stopped and nothing is requested.
        if(mAdapter == null){
           swipeRefresh.setRefreshing(false);
            return;
        }
        mAdapter.setEnableLoadMore(false);
        // The spinner is stopped right after the request is sent, not when its answer arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                postPersonalAchievement();
                swipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        },delayMillis);
    }

    //获取个人绩效
    private void postPersonalAchievement() {
        String userId = (String) SPUtils.get(this, "userId", "");
        //参数
        Map<String, String> params = new HashMap<>(2);
        params.put("user_id", userId);
        params.put("type", "2");
        String strParams = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strParams);

        Api.getApiService()
                .postPersonalAchievement(body)
                .compose(this.<PerformanceBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<PerformanceBean>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(PerformanceBean bean) {
                        int status = bean.getStatus();
                        // On any other status the message is shown, while the list and total keep
                        // their earlier values.
                        if (200 == status) {
                            mList = bean.getData();
                            mAdapter.setNewData(mList);
                            // Adding "" turns the amount into a String, so setText shows it as
                            // text.
                            tvtotalSales.setText(bean.getJine() + "");
                            multiStateView.setViewState(0);
                        } else {
                            showToast(bean.getMsg());
                            multiStateView.setViewState(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure state 1 is set and the list keeps whatever it showed before.
                        multiStateView.setViewState(1);
                    }

                });
    }

   private void setHeadView(){
       // Inflated without a parent and added as an adapter header, so it scrolls with the list
       // items.
       View inflate = LayoutInflater.from(this).inflate(R.layout.activity_performance, null);
       tvtotalSales = inflate.findViewById(R.id.tv_totalSales);
       tvtotalSales = inflate.findViewById(R.id.tv_totalSales);
       mAdapter.addHeaderView(inflate);
   }
}
