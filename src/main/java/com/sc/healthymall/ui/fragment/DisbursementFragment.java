/*
 * Shows a paged list of transfer records for the stored user, with pull-to-refresh and load-more.
 * postDisbursementList posts user_id, page p and type "1". When refresh is true it replaces the
 * list and builds a new adapter; otherwise it appends the page. page is shared state:
 * onLoadMoreRequested increments it before the request, and the failure callbacks decrement it.
 * Tapping a child view of a record whose status is "1" calls postSure, which on success sets the
 * status to "2", redraws the list and posts event 112.
 */
package com.sc.healthymall.ui.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.Event;
import com.sc.healthymall.bean.TransferBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.net.LoadMoreObserver;
import com.sc.healthymall.ui.adapter.DisbursementAdapter;
import com.sc.healthymall.ui.base.BaseFragment;
import com.sc.healthymall.ui.weight.MultiStateView;
import com.sc.healthymall.utils.EventBusUtil;
import com.sc.healthymall.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

//转账

public class DisbursementFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * Replaced by the server's list on each refresh; postSure reads and updates entries by adapter
     * position.
     */
    private List<TransferBean> mList = new ArrayList<>();
    private DisbursementAdapter mAdapter;
    /**
     * One-based page number, sent as a string in the p field.
     */
    private int page = 1;
    /**
     * Delay in milliseconds before a pull-to-refresh request is sent.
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
        postDisbursementList(true);
    }

    @Override
    public void onRefresh() {
        // Before the first successful load there is no adapter: the first page is asked for again
        // at once.
        if (mAdapter == null) {
            postDisbursementList(true);
            swipeRefresh.setRefreshing(false);
            return;
        }
        // Load-more is switched off during the delay so page cannot be incremented while a refresh
        // is pending. It is switched back on as soon as the refresh request is sent, not when it
        // returns.
        mAdapter.setEnableLoadMore(false);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting to 1 here makes the refresh ask for the first page whatever load-more
                // reached.
                page = 1;
                postDisbursementList(true);
                // The spinner stops once the request is sent; the result arrives later through the
                // observer.
                swipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, delayMillis);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after page 1 loads, this asks for page 2. If that fails, page goes back to 1,
        // so the next load-more asks for page 2 again.
        page++;
        postDisbursementList(false);
    }

    private void postDisbursementList(final boolean refresh) {
        // Reads the id stored at login, with "" if none is stored.
        String userId = (String) SPUtils.get(getActivity(), "userId", "");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("p", page + "");
        map.put("type", "1");
        Gson gson = new Gson();
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);

        Api.getApiService()
                .postTransferRecord(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreObserver<BaseResponse<List<TransferBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseResponse<List<TransferBean>> response) {
                        if (refresh) {
                            mList = response.getData();
                            mAdapter = new DisbursementAdapter(R.layout.item_disbursements, mList);
                            mRecycleView.setAdapter(mAdapter);
                            mAdapter.setOnLoadMoreListener(DisbursementFragment.this, mRecycleView);
                            // View state 0 is set on a loaded refresh, 2 on a server failure and 1
                            // on an error; the same values are used in GoodsListFragment.
                            multiStateView.setViewState(0);
                            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Only records with status "1" trigger a confirm request;
                                    // child clicks on any other record are ignored.
                                    if ("1".equals(mList.get(position).getStatus())) {
                                        postSure(position);
                                    }
                                }
                            });
                        } else {
                            // A successful page is appended and the load-more footer is reset for
                            // the next page.
                            mAdapter.addData(response.getData());
                            mAdapter.loadMoreComplete();
                        }

                    }

                    @Override
                    public void onFail(BaseResponse<List<TransferBean>> response) {
                        super.onFail(response);
                        if (refresh) {
                            showToast(response.getMsg());
                            multiStateView.setViewState(2);
                        } else {
                            // A failed page ends load-more and undoes the increment made in
                            // onLoadMoreRequested.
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
                            // An error marks the load as failed and restores page, so a retry asks
                            // for the same page.
                            mAdapter.loadMoreFail();
                            page--;
                        }
                    }
                });
    }

    /**
     * Sends user_id and the record's transfer_id. pos is captured when the call is made and is
     * used again in the success callback to update that entry.
     */
    private void postSure(final int pos) {
        String id = mList.get(pos).getId();

        String userId = (String) SPUtils.get(getActivity(), "userId", "");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("transfer_id", id);
        Gson gson = new Gson();
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);

        Api.getApiService()
                .postSure(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(getActivity()) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        showToast(response.getMsg());
                        // The status changes locally only after the server reports success, so the
                        // list matches the server's state.
                        mList.get(pos).setStatus("2");
                        mAdapter.notifyDataSetChanged();
                        // Broadcasts event code 112 through EventBusUtil so other subscribers can
                        // react to the confirmation.
                        EventBusUtil.sendEvent(new Event<String>(112));
                    }
                });
    }

}
