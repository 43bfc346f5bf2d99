/*
 * Lists the current user's records from postJadeLover page by page, with pull-to-refresh and
 * load-more, and lets a tap on an item's child view subscribe to the first business attached to
 * that item. Every list request sends the shared page counter. A first-page load (flag true) swaps
 * in a new list and adapter, and a load-more raises page first and lowers it again if the request
 * fails. The subscribe request is separate and shows the server's message on success.
 */
package com.sc.healthymall.ui.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.JadeLoverBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.net.LoadMoreObserver;
import com.sc.healthymall.ui.adapter.JadeLoverAdapter;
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

public class JadeLoverFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    private JadeLoverAdapter mAdapter;
    /**
     * Replaced by the returned list on each first-page load; the item-click handler looks
     * positions up in it.
     */
    private List<JadeLoverBean> mList = new ArrayList<>();
    /**
     * Page number the next list request sends, starting at 1.
     */
    int page = 1;
    private int delayMillis=1000;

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
        postJadeLoverList(true);
        mRecycleView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is looked up in mList, the list this fragment holds, rather than
                // through the adapter passed in.
                List<JadeLoverBean.BusinessBean> business = mList.get(position).getBusiness();
                // An item whose business list is empty sends an empty id instead of failing on
                // get(0); if there are several, only the first one is used.
                String businessId = business.size() > 0 ? business.get(0).getId() : "";
                postSubscribe(businessId);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Until the first load has created the adapter, the first page is asked for again at once.
        if (mAdapter == null) {
            postJadeLoverList(true);
            swipeRefresh.setRefreshing(false);
            return;
        }
        // Load-more is off during the delay, so no load-more can raise page before the reset runs.
        mAdapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is reset inside the runnable, right before the request that reads it; the
                // spinner then stops without waiting for the response.
                page = 1;
                postJadeLoverList(true);
                swipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        },delayMillis);
    }

    private void postJadeLoverList(final boolean flag) {
        String userId = (String) SPUtils.get(getActivity(), "userId", "");
        // Capacity 2 fits the two entries put below.
        Map<String, String> map = new HashMap<>(2);
        map.put("user_id", userId);
        // For example, page 2 is sent as "2".
        map.put("p", page + "");
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // The request is bound to the fragment's lifecycle, runs on the io scheduler and delivers
        // its callbacks on the main thread.
        Api.getApiService().postJadeLover(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreObserver<BaseResponse<List<JadeLoverBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseResponse<List<JadeLoverBean>> response) {
                        // A first-page result builds a new adapter over the returned list and only
                        // then registers load-more, so load-more cannot fire before this succeeds.
                        if(flag){
                            mList = response.getData();
                            mAdapter = new JadeLoverAdapter(R.layout.item_jade_lover, mList);
                            mRecycleView.setAdapter(mAdapter);
                            mAdapter.setOnLoadMoreListener(JadeLoverFragment.this, mRecycleView);
                            multiStateView.setViewState(0);

                        }else{
                            // Appends to the adapter from the first page and lets it accept the
                            // next load-more.
                            mAdapter.addData(response.getData());
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFail(BaseResponse<List<JadeLoverBean>> response) {
                        super.onFail(response);
                        if(flag){
                            showToast(response.getMsg());
                            multiStateView.setViewState(2);
                        }else{
                            // A failed response on a later page ends load-more and hides its
                            // footer; page drops back, so after page 3 fails it is 2 again.
                            mAdapter.loadMoreEnd(true);
                            page=page-1;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(flag){
                            multiStateView.setViewState(1);
                        }else{
                            // On an error the footer shows the failure state, and page is rolled
                            // back so the next load-more asks for the same page again.
                            mAdapter.loadMoreFail();
                            page=page-1;
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request because postJadeLoverList reads page; the failure callbacks
        // undo it.
        page++;
        postJadeLoverList(false);
    }

    /**
     * 关注商家
     */
    private void postSubscribe(String businessId) {
        // Sends the user id and the chosen business id as tosee_id. Only onSuccess is overridden
        // here, to show the server's message; other outcomes are left to DefaultObserver.
        String userId = (String) SPUtils.get(getActivity(), "userId", "");
        Map<String, String> map = new HashMap<>(2);
        map.put("user_id", userId);
        map.put("tosee_id", businessId);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // Bound to the fragment's lifecycle like the list requests, with the call on the io
        // scheduler and the callback on the main thread.
        Api.getApiService().postSubscribe(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(getActivity()) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        showToast(response.getMsg());
                    }
                });
    }
}
