/*
 * Loads a list page by page: lazyFetchData asks for page 1, pull-to-refresh resets to page 1 after
 * a one-second delay, and the adapter's load-more hook asks for the next page. Every request goes
 * through postJadeSweetheart, whose refresh flag decides whether the reply builds a new adapter or
 * is appended to the current one. The shared page counter is advanced before a load-more request
 * and stepped back when that request fails.
 */
package com.sc.healthymall.ui.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.JadeSweetheartBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.LoadMoreObserver;
import com.sc.healthymall.ui.adapter.JadeSweetheartAdapter;
import com.sc.healthymall.ui.base.BaseFragment;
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
 * 翡翠恋人: the paid orders of the broker's team, paged.
 */
public class JadeSweetheartFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    private JadeSweetheartAdapter mAdapter;
    private List<JadeSweetheartBean> mList = new ArrayList<>();
    /**
     * Number of the last page requested; it is sent as the "p" field of each request.
     */
    int page = 1;
    /**
     * Delay in milliseconds between the pull gesture and the refresh request.
     */
    private int delayMillis = 1000;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycleview;
    }

    @Override
    protected void initViews() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void lazyFetchData() {
        postJadeSweetheart(true);
    }

    @Override
    public void onRefresh() {
        // No adapter yet means the first load never succeeded, so page is still 1; the request
        // goes out at once and the spinner stops without waiting for the reply.
        if (mAdapter == null) {
            postJadeSweetheart(true);
            swipeRefresh.setRefreshing(false);
            return;
        }
        // Load-more is off during the delay so that a page cannot be appended or the counter moved
        // while the refresh is pending.
        mAdapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                postJadeSweetheart(true);
                // The spinner stops once the request is sent, not when its reply arrives.
                swipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, delayMillis);
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        postJadeSweetheart(false);
    }

    private void postJadeSweetheart(final boolean refresh) {
        // The JSON body carries the stored user id and the page as a string, e.g. page 3 gives
        // "p":"3".
        Map<String, String> map = new HashMap<>(2);
        map.put("user_id", (String) SPUtils.get(getActivity(), "userId", ""));
        map.put("p", page + "");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
        // bindToLifecycle ties the request to the fragment's lifecycle; the network call runs on
        // an io thread and the callbacks run on the main thread, so they can touch the views.
        Api.getApiService().postJadeSweetheart(body)
                .compose(this.<BaseResponse<List<JadeSweetheartBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreObserver<BaseResponse<List<JadeSweetheartBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseResponse<List<JadeSweetheartBean>> response) {
                        // A refresh builds a new adapter over the reply and registers load-more on
                        // it again; state 0 shows the list.
                        if (refresh) {
                            mList = response.getData();
                            mAdapter = new JadeSweetheartAdapter(R.layout.item_jade_sweetheart, mList);
                            mRecycleView.setAdapter(mAdapter);
                            mAdapter.setOnLoadMoreListener(JadeSweetheartFragment.this, mRecycleView);
                            multiStateView.setViewState(0);
                        } else {
                            mAdapter.addData(response.getData());
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFail(BaseResponse<List<JadeSweetheartBean>> response) {
                        super.onFail(response);
                        if (refresh) {
                            // State 2 shows the "暂无数据" message in place of the list.
                            multiStateView.setViewState(2);
                        } else {
                            // A rejected page ends loading more, and page goes back so it again
                            // names the last page that loaded.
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
                            // loadMoreFail lets the user retry, which calls onLoadMoreRequested
                            // again; because page was stepped back (e.g. 2 to 1), the retry asks
                            // for page 2 again.
                            mAdapter.loadMoreFail();
                            page--;
                        }
                    }
                });
    }
}
