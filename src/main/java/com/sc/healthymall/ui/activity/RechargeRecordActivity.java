/*
 * Shows the current user's withdrawal records as a paged list with pull-to-refresh and load-more.
 * initData asks for page 1. Each request posts the stored user id and the page number as JSON,
 * runs on an IO thread and delivers its result to the main thread. A first-page result builds a
 * new adapter and sets the multi-state view, while a later page is appended to the adapter. The
 * shared page counter is raised before a load-more request and lowered again on error or failure,
 * so the same page is asked for next time.
 */
package com.sc.healthymall.ui.activity;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.RechargeRecordBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.LoadMoreObserver;
import com.sc.healthymall.ui.adapter.RechargeRecordAdapter;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.ui.weight.MultiStateView;
import com.sc.healthymall.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 提现记录
 */

public class RechargeRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    /**
     * Replaced, not filled, by each first-page result, and the new adapter is built on that same
     * list.
     */
    private List<RechargeRecordBean> mList = new ArrayList<>();
    private RechargeRecordAdapter mAdapter;
    /**
     * Next page to request, starting at 1. Load-more raises it before the call, and onRefresh sets
     * it back to 1.
     */
    int page = 1;
    /**
     * Wait in milliseconds between a pull and the refresh request.
     */
    private int delayMillis = 1000;

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true,"提现记录");
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        postRechargeList(true);

    }

    @Override
    public void onRefresh() {
        // Before the first page has loaded there is no adapter to pause, so the first page is asked
        // for again at once.
        if (mAdapter == null) {
            postRechargeList(true);
            swipeRefresh.setRefreshing(false);
            return;
        }
        // Load-more stays off during the delay, so a scroll cannot raise page and start a request
        // that races the refresh.
        mAdapter.setEnableLoadMore(false);
        //向服务器申请刷新数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                postRechargeList(true);
                //刷新
                swipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, delayMillis);
    }

    /**
     * 提现记录
     * @param status true 时重新加载第一页，false 时加载更多
     */
    private void postRechargeList(final boolean status) {
        // An empty id is sent when none is stored. RegisterActivity writes this key when
        // registration succeeds.
        String userId = (String) SPUtils.get(this, "userId", "");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        // The page goes as a string, e.g. {"user_id":"12","p":"2"} for the second page.
        map.put("p", page+"");
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // bindToLifecycle ties the request to the activity's lifecycle. Results are handled on the
        // main thread because they change views.
        Api.getApiService().postWithdrawals_list(body)
                .compose(this.<BaseResponse<List<RechargeRecordBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreObserver<BaseResponse<List<RechargeRecordBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<RechargeRecordBean>> response) {
                        if (status) {
                            mList = response.getData();
                            // A fresh adapter is made for every first page, so the load-more
                            // listener has to be registered again on it.
                            mAdapter = new RechargeRecordAdapter(R.layout.item_recharge_record, mList);
                            mRecycleView.setAdapter(mAdapter);
                            mAdapter.setOnLoadMoreListener(RechargeRecordActivity.this, mRecycleView);
                            // 内容
                            multiStateView.setViewState(0);
                        } else {
                            mAdapter.addData(response.getData());
                            mAdapter.loadMoreComplete();

                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (status) {
                            // 错误
                            multiStateView.setViewState(1);
                        } else {
                            mAdapter.loadMoreFail();
                            // Example: with page 3 shown, load-more sets page to 4. If that
                            // request errors, page returns to 3 and the next load-more asks for 4
                            // again.
                            page--;
                        }
                    }
                    @Override
                    public void onFail(BaseResponse<List<RechargeRecordBean>> response) {
                        super.onFail(response);
                        if (status) {
                            // 空
                            multiStateView.setViewState(2);
                        } else {
                            // In load-more, a fail response is taken as the end of the data:
                            // loadMoreEnd(true) hides the footer, and page is rolled back like on
                            // error.
                            mAdapter.loadMoreEnd(true);
                            page--;
                        }
                    }
                });
    }


    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so that postRechargeList sends the new page number.
        page++;
        postRechargeList(false);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.layout_base_recycleview;
    }
}
