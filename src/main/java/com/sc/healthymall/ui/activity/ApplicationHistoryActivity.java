/*
 * Shows the user's application records page by page in a pull-to-refresh list with load-more.
 * postData sends the stored user id and the current page; flag true replaces the list and adapter,
 * flag false appends to the existing adapter. The page field is shared state: onLoadMoreRequested
 * raises it before the request, a failed or erroring load-more lowers it again, and a delayed
 * pull-to-refresh resets it to 1.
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
import com.sc.healthymall.bean.ApplicationBean;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.LoadMoreObserver;
import com.sc.healthymall.ui.adapter.ApplicationHistoryAdapter;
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

public class ApplicationHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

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

    private List<ApplicationBean> mList=new ArrayList<>();
    private  ApplicationHistoryAdapter mAdapter;
    /**
     * Page number sent as "p"; starts at 1.
     */
    int page=1;
    private int delayMillis=1000;

    @Override
    protected int attachLayoutRes() {
        return R.layout.layout_base_recycleview;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, "申请记录");
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        postData(true);
    }

    private void postData(final boolean flag) {
        String userId = (String) SPUtils.get(this, "userId", "");
        Map<String,String> map=new HashMap<>(2);
        map.put("user_id",userId);
        // The page is sent as a string, e.g. {"user_id":"42","p":"3"} on the second load-more.
        map.put("p",""+page);
        String mapJson=new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), mapJson);
        Api.getApiService().postApplication(body)
                .compose(this.<BaseResponse<List<ApplicationBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreObserver<BaseResponse<List<ApplicationBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<ApplicationBean>> response) {
                        // A first or refreshed load replaces the adapter and registers this
                        // activity as its load-more listener; a later page is appended and the
                        // load-more spinner is ended.
                        if (flag){
                            mList=response.getData();
                            mAdapter=new ApplicationHistoryAdapter(R.layout.item_application_history,mList);
                            mRecycleView.setAdapter(mAdapter);
                            mAdapter.setOnLoadMoreListener(ApplicationHistoryActivity.this,mRecycleView);
                            multiStateView.setViewState(0);
                        }else{
                            mAdapter.addData(response.getData());
                            mAdapter.loadMoreComplete();
                        }

                    }

                    @Override
                    public void onFail(BaseResponse<List<ApplicationBean>> response) {
                        super.onFail(response);
                        if (flag){
                            showToast(response.getMsg());
                            multiStateView.setViewState(2);
                        }else{
                            // A failed page ends load-more and rolls the page back, so page again
                            // matches the last page shown.
                            mAdapter.loadMoreEnd(true);
                            page--;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (flag){
                            multiStateView.setViewState(1);
                        }else {
                            // On an error the adapter shows its load-more failure state, and the
                            // page is rolled back so a retry asks for the same page again.
                            mAdapter.loadMoreFail();
                            page--;
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        if (mAdapter == null) {
            postData(true);
            swipeRefresh.setRefreshing(false);
            return;
        }
        mAdapter.setEnableLoadMore(false);
        // page is reset only inside the delayed runnable, so a refresh with an existing adapter
        // starts again from the first page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page=1;
                postData(true);
                swipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, delayMillis);
    }


    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; the failure callbacks in postData undo it.
        page++;
        postData(false);
    }
}
