/*
 * Lists the signed-in user's team performance under a header that shows total sales, with
 * pull-to-refresh. initViews sets up the list and the refresh listener. initData creates the
 * adapter, adds the header and then posts the request with the stored user id and type "2". The
 * header must exist before any response arrives, because onNext writes to it. Each response
 * replaces the whole list, and a failed request switches the multi-state view to its error state.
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

public class GroupPerformanceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Total-sales text inside the header. It is set in setHeadView, so it stays null until
     * initData has run.
     */
    private TextView tvtotalSales;
    private PerformanceAdapter mAdapter;
    /**
     * Delay in milliseconds before a pull-to-refresh reissues the request.
     */
    private int delayMillis = 1000;

    /**
     * Each successful response replaces this list; new data is not appended to it.
     */
    private List<PerformanceBean.DataBean> mList = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.layout_base_recycleview;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, getString(R.string.groupPerformance));
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));

        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {

        mAdapter = new PerformanceAdapter(R.layout.item_performance);
        mRecycleView.setAdapter(mAdapter);

        setHeadView();

        postGroupAchievement();
    }

    private void postGroupAchievement() {
        // The user id comes from shared preferences, or an empty string if none is stored, and it
        // is sent as it stands.
        String userId = (String) SPUtils.get(this, "userId", "");
        Map<String, Object> map = new HashMap<>(2);
        map.put("user_id", userId);
        map.put("type", "2");
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // This DefaultObserver is RxJava's own, so onNext gets the raw bean and checks its status
        // itself.
        Api.getApiService().postGroupAchievement(body).
                compose(bindToLifecycle()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<PerformanceBean>() {
            @Override
            public void onNext(PerformanceBean bean) {
                int status = bean.getStatus();
                // Only status 200 updates the list and the total. Any other status shows the
                // server message but still shows the content state, which leaves the earlier data
                // on screen.
                if (200 == status) {
                    mList = bean.getData();

                    mAdapter.setNewData(mList);

                    // Concatenating with "" turns the amount into text whatever its numeric type.
                    tvtotalSales.setText("" + bean.getJine());
                    // 0: content state
                    multiStateView.setViewState(0);

                } else {
                    showToast(bean.getMsg());

                    multiStateView.setViewState(0);
                }
            }

            @Override
            public void onError(Throwable e) {
                // 1: error state
                multiStateView.setViewState(1);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onRefresh() {
        // Until initData has created the adapter there is nothing to reload, so the spinner is
        // simply stopped.
        if (mAdapter == null) {
            swipeRefresh.setRefreshing(false);
        } else {
            // Load-more is off during the delay. The request is asynchronous, so the spinner is
            // cleared and load-more is turned back on as soon as the request is issued, not when
            // it returns.
            mAdapter.setEnableLoadMore(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    postGroupAchievement();
                    swipeRefresh.setRefreshing(false);
                    mAdapter.setEnableLoadMore(true);
                }
            }, delayMillis);
        }
    }

    private void setHeadView() {
        // The header is inflated with no parent, so the layout params of its root are not applied.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_performance, null);

        tvtotalSales = view.findViewById(R.id.tv_totalSales);
        TextView tvSales = view.findViewById(R.id.tv_sales);
        tvtotalSales = view.findViewById(R.id.tv_totalSales);
        tvSales.setText("团队销售总额");

        // As a header view it stays above the items when setNewData replaces the list.
        mAdapter.addHeaderView(view);
    }
}
