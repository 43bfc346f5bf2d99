/*
 * Shows the current user's signed records in a swipe-to-refresh RecyclerView and loads them from
 * the server one page at a time. initData asks for the first page, and a successful reply builds a
 * new SignedAdapter. When the list is scrolled to its end, onLoadMoreRequested moves to the next
 * page and appends it to the same adapter. The page field is shared by every path: load-more
 * increments it before asking, each failed load-more decrements it, and a delayed refresh resets
 * it to 1. A toolbar menu item opens ApplyForSignedActivity.
 */
package com.sc.healthymall.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.SignedBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.LoadMoreObserver;
import com.sc.healthymall.ui.adapter.SignedAdapter;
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

public class MySignedActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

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

    private List<SignedBean> mList = new ArrayList<SignedBean>();
    private SignedAdapter mAdapter;
    /**
     * The 1-based page number that postMySigned sends as "p"; it is read when the request body is
     * built, so it must be set before the call.
     */
    int page = 1;
    /**
     * Pause in milliseconds between the pull gesture and the refresh request.
     */
    private int delayMillis = 1000;

    @Override
    protected int attachLayoutRes() {
        return R.layout.layout_base_recycleview;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, getString(R.string.mySigned));
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        postMySigned(true);
    }

    @Override
    public void onRefresh() {
        // A refresh before the first successful load has no adapter to work with, so it asks for the
        // first page again at once.
        if (mAdapter == null) {
            postMySigned(true);
            swipeRefresh.setRefreshing(false);
            return;
        }
        // Load-more is turned off during the delay so that reaching the list end cannot request a
        // page while page is about to be reset to 1.
        mAdapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reset before postMySigned, because that call reads page when it builds its body.
                page = 1;
                postMySigned(true);
                // The spinner is cleared as soon as the request is sent, not when the reply
                // arrives.
                swipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, delayMillis);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sign_contract, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==R.id.item_signContract){
            startActivity(new Intent(this,ApplyForSignedActivity.class));
        }
        // Every item, including the sign-contract item, still goes to the base handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * flag true loads a first page: it replaces mList and builds a new adapter. flag false appends
     * the reply to the existing adapter. A failed load-more rolls page back, so the next scroll
     * asks for the same page again. For example, with page 1 shown, a scroll sets page to 2; if
     * that request fails, page returns to 1, and the next scroll requests page 2 again.
     */
    private void postMySigned(boolean flag) {
        // A missing stored id is sent as an empty user_id.
        String userId = (String) SPUtils.get(this, "userId", "");
        Map<String, String> map = new HashMap<>(2);
        map.put("user_id", userId);
        map.put("p", page + "");
        // Gson writes the map as a JSON object, and "p" is a string value there, for example "2".
        String s = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);

        // The request runs on the io scheduler and the callbacks run on the main thread, because
        // they touch views; bindToLifecycle ties the subscription to the activity's lifecycle.
        Api.getApiService().postSignedList(body)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreObserver<BaseResponse<List<SignedBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<SignedBean>> dataBaseResponse) {
                        if (flag) {
                            mList = dataBaseResponse.getData();
                            mAdapter = new SignedAdapter(R.layout.item_my_signed, mList);
                            mRecycleView.setAdapter(mAdapter);
                            // The load-more listener belongs to each new adapter, so it has to be
                            // attached again after every first-page load.
                            mAdapter.setOnLoadMoreListener(MySignedActivity.this, mRecycleView);
                            multiStateView.setViewState(0);
                        } else {
                            mAdapter.addData(dataBaseResponse.getData());
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFail(BaseResponse<List<SignedBean>> bean) {
                        super.onFail(bean);
                        if (flag) {
                            showToast(bean.getMsg());
                            multiStateView.setViewState(2);
                        } else {
                            // A failure reply during load-more ends loading more, with the footer
                            // view gone, rather than offering a retry.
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
                            // A thrown error during load-more marks the attempt as failed, and
                            // page steps back to the last page that loaded.
                            mAdapter.loadMoreFail();
                            page--;
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so postMySigned puts the new page number into the body.
        page++;
        postMySigned(false);
    }
}
