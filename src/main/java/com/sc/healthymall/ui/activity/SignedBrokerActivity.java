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
import com.sc.healthymall.bean.SingedBrokerBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.LoadMoreObserver;
import com.sc.healthymall.ui.adapter.SignedBrokerAdapter;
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
 * The merchant's signed brokers, with pull-to-refresh and paged loading as in MySignedActivity.
 */
public class SignedBrokerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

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

    private List<SingedBrokerBean> mList = new ArrayList<SingedBrokerBean>();
    private SignedBrokerAdapter mAdapter;
    int page = 1;
    private int delayMillis = 1000;

    @Override
    protected int attachLayoutRes() {
        return R.layout.layout_base_recycleview;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, "签约经纪人");
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        postSignedBroker(true);
    }

    @Override
    public void onRefresh() {
        if (mAdapter == null) {
            postSignedBroker(true);
            swipeRefresh.setRefreshing(false);
            return;
        }
        mAdapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                postSignedBroker(true);
                swipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, delayMillis);
    }

    private void postSignedBroker(final boolean flag) {
        String userId = (String) SPUtils.get(this, "userId", "");
        Map<String, String> map = new HashMap<>(2);
        map.put("user_id", userId);
        map.put("p", page + "");
        String s = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);

        Api.getApiService().postSignedBroker(body)
                .compose(this.<BaseResponse<List<SingedBrokerBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreObserver<BaseResponse<List<SingedBrokerBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<SingedBrokerBean>> response) {
                        if (flag) {
                            mList = response.getData();
                            mAdapter = new SignedBrokerAdapter(R.layout.item_signed_broker, mList);
                            mRecycleView.setAdapter(mAdapter);
                            mAdapter.setOnLoadMoreListener(SignedBrokerActivity.this, mRecycleView);
                            multiStateView.setViewState(0);
                        } else {
                            mAdapter.addData(response.getData());
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFail(BaseResponse<List<SingedBrokerBean>> response) {
                        super.onFail(response);
                        if (flag) {
                            showToast(response.getMsg());
                            multiStateView.setViewState(2);
                        } else {
                            mAdapter.loadMoreEnd(true);
                            page--;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (flag) {
                            multiStateView.setViewState(1);
                        } else {
                            mAdapter.loadMoreFail();
                            page--;
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        postSignedBroker(false);
    }
}
