/*
 * Shows the signed-in user's mileage records as a paged, pull-to-refresh list with a header that
 * holds the total. A refresh, meaning the first load or a pull, asks for page 1, builds a new
 * adapter over the returned list and adds the header. Load-more raises page and appends, stepping
 * page back on failure. The header's text view is only created on a refresh, and every successful
 * reply of either kind rewrites the total. The menu item opens FenHongJiLuActivity.
 */
package com.sc.healthymall.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.LichengBean;
import com.sc.healthymall.bean.LichengResponseBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.LoadMoreObserver;
import com.sc.healthymall.ui.adapter.LichengAdapter;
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

public class LichengActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_titleName)
    //标题名
            TextView tvTitleName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Replaced with the server's list on each successful refresh.
     */
    private List<LichengBean> mList = new ArrayList<>();
    private LichengAdapter lichengAdapter;
    /**
     * Sent as page. It is reset to 1 on a delayed refresh, raised before each load-more, and
     * rolled back if that request fails.
     */
    private int page = 1;
    /**
     * Total label in the header; it is null until the first successful refresh has added the
     * header.
     */
    private TextView tvLicheng;
    private static final int delayMillis = 1000;

    @Override
    protected int attachLayoutRes() {
        return R.layout.layout_base_recycleview;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, "翡翠里程");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fenhongjilu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_save) {
            startActivity(new Intent(this, FenHongJiLuActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData() {
        postLicheng(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so the request carries the next page number.
        page++;
        postLicheng(false);
    }

    private void setHeadView() {
        // Inflated without a parent and added to the current adapter; each refresh makes a new
        // adapter, so the header is built again along with it.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_headview_licheng, null);
        tvLicheng = view.findViewById(R.id.tvLicheng);
        lichengAdapter.addHeaderView(view);
    }


    /**
     * 请求里程信息
     */
    private void postLicheng(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        // The user id from preferences, or an empty string if none is stored.
        map.put("user_id", (String) SPUtils.get(this, "userId", ""));
        map.put("page", page + "");
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Api.getApiService()
                .postLicheng(body)
                .compose(this.<BaseResponse<LichengResponseBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreObserver<BaseResponse<LichengResponseBean>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<LichengResponseBean> baseResponse) {
                        if (isRefresh) {
                            mList = baseResponse.getData().getList();
                            lichengAdapter = new LichengAdapter(R.layout.item_licheng, mList);
                            recycleView.setAdapter(lichengAdapter);
                            // Must run before the total is written below, because it creates
                            // tvLicheng.
                            setHeadView();
                            lichengAdapter.setOnLoadMoreListener(LichengActivity.this, recycleView);
                            multiStateView.setViewState(0);
                        } else {
                            lichengAdapter.addData(baseResponse.getData().getList());
                            lichengAdapter.loadMoreComplete();
                        }
                        // An empty total is shown as 0.00.
                        tvLicheng.setText(TextUtils.isEmpty(baseResponse.getData().getTotal_licheng()) ? "0.00" : baseResponse.getData().getTotal_licheng());
                        // A reply with fewer than 10 rows is taken as the last page, so load-more
                        // stops. For example, a refresh that returns 3 rows ends paging at once.
                        if (baseResponse.getData().getList().size() < 10) {
                            lichengAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onFail(BaseResponse<LichengResponseBean> baseResponse) {
                        super.onFail(baseResponse);
                        if (isRefresh) {
                            multiStateView.setViewState(2);
                        } else {
                            // A failed extra page ends load-more and rolls page back to the last
                            // page that loaded.
                            lichengAdapter.loadMoreEnd(true);
                            page--;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isRefresh) {
                            multiStateView.setViewState(1);
                        } else {
                            // An error lets the user retry load-more; with page stepped back, the
                            // retry asks for the same page again.
                            lichengAdapter.loadMoreFail();
                            page--;
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // No adapter means the first load never succeeded: the first page is asked for again at once.
        if (lichengAdapter == null) {
            postLicheng(true);
            swipeRefresh.setRefreshing(false);
            return;
        }
        // Load-more is off during the delay so a page request can't overlap the refresh. The
        // spinner stops once the new request is sent, not when it returns.
        lichengAdapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                postLicheng(true);
                swipeRefresh.setRefreshing(false);
                lichengAdapter.setEnableLoadMore(true);
            }
        }, delayMillis);
    }
}
