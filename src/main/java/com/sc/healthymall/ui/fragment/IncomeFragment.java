/*
 * Shows the current user's records of type "2" from postTransferRecord as a paged list with
 * pull-to-refresh and load-more. A first-page request (flag true) builds a fresh adapter from the
 * response, and only then registers load-more. A load-more request (flag false) raises page first
 * and appends the result. Every request sends the shared page counter, so refresh resets it to 1
 * and a failed load-more lowers it again.
 */
package com.sc.healthymall.ui.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.TransferBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.LoadMoreObserver;
import com.sc.healthymall.ui.adapter.IncomeAdapter;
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

public class IncomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    Unbinder unbinder;
    private IncomeAdapter mAdapter;
    /**
     * Page the next request sends. It starts at 1 and changes only through load-more, the rollback
     * on failure, and refresh.
     */
    private int page = 1;
    private List<TransferBean> mlist = new ArrayList<>();
    /**
     * Delay in milliseconds before a refresh asks for page 1 again.
     */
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
        // Asks with flag true, so the response replaces the list and sets up the adapter.
        postIncomList(true);
    }

    @Override
    public void onRefresh() {
        // Until the first load has created the adapter, the first page is asked for again at once.
        if (mAdapter == null) {
            postIncomList(true);
            swipeRefresh.setRefreshing(false);
            return;
        }
        // Load-more stays off during the delay, so scrolling to the end cannot raise page while
        // the reset is pending.
        mAdapter.setEnableLoadMore(false);
        // The Handler binds to the calling thread's looper, the main thread for a refresh
        // callback, so the runnable runs there after delayMillis.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                page = 1;
                postIncomList(true);
                // The spinner stops as soon as the request is sent, not when its response arrives.
                swipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        },delayMillis);
    }

    /**
     * 我的收益
     */

    private void postIncomList(final boolean flag) {
        String userId = (String) SPUtils.get(getActivity(), "userId", "");
        Map<String, String> map = new HashMap<>();
        map.put("user_id",userId);
        // The page goes as a string; for example, page 3 becomes "3".
        map.put("p",page+"");
        map.put("type","2");
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // bindToLifecycle ties the request to the fragment's lifecycle. The call runs on the io
        // scheduler and the callbacks below run on the main thread, where they may touch views.
        Api.getApiService().postTransferRecord(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreObserver<BaseResponse<List<TransferBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseResponse<List<TransferBean>> response) {
                        // A first-page result always builds a new adapter over the returned list,
                        // which also drops anything load-more had appended before.
                        if (flag){
                            mlist = response.getData();
                            mAdapter = new IncomeAdapter(R.layout.item_income, mlist);
                            mRecycleView.setAdapter(mAdapter);
                            mAdapter.setOnLoadMoreListener(IncomeFragment.this, mRecycleView);
                            multiStateView.setViewState(0);

                        }else {
                            // Appends to the adapter built by the first page. This branch runs
                            // only after that success, because the load-more listener is
                            // registered there.
                            mAdapter.addData(response.getData());
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFail(BaseResponse<List<TransferBean>> response) {
                        super.onFail(response);
                        if(flag){
                            showToast(response.getMsg());
                            multiStateView.setViewState(2);
                        }else{
                            // loadMoreEnd(true) ends load-more and hides its footer, so a failed
                            // response on a later page is treated as the end of the list.
                            mAdapter.loadMoreEnd(true);
                            // Undoes the increment from onLoadMoreRequested: if page went from 2
                            // to 3 and the call failed, it returns to 2, so the next load-more
                            // asks for 3 again.
                            page=page-1;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(flag){
                            multiStateView.setViewState(1);
                        }else{
                            // loadMoreFail puts the footer in its failed state so the same page
                            // can be asked for again; page is rolled back to match.
                            mAdapter.loadMoreFail();
                            page=page-1;
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request because postIncomList reads page when it builds the body.
        page++;
        postIncomList(false);
    }
}
