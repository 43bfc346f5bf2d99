/*
 * Lists goods one page at a time from postSelectGoods, filtered by the "type" extra or, when none
 * is given, by a keyword from the search box. A first-page load (on open, on search, on pull to
 * refresh) replaces the list and builds a new adapter. Load more appends the next page through
 * that same adapter. The page field is shared by these paths: it is reset to 1 before a first-page
 * load, raised before load more, and stepped back when load more fails, so the same page is asked
 * for again. multiStateView is set to state 0 on success, 2 on a failed response and 1 on an
 * error, for first-page loads only.
 */
package com.sc.healthymall.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.SelectGoodsBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.LoadMoreObserver;
import com.sc.healthymall.ui.adapter.SelectGoodsAdapter;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.ui.weight.MultiStateView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Goods of the category in extra "type"; opened without one, goods whose name holds the word typed
 * in the search box. A tap opens the goods' details.
 */
public class SelectGoodsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Replaced by the response list on each first-page load and handed to the new adapter. Item
     * clicks read positions from it.
     */
    private List<SelectGoodsBean> mList = new ArrayList<>();
    private SelectGoodsAdapter mAdapter;
    /**
     * Category from the intent. A null or empty value means search mode: the search bar is shown
     * and an empty type is sent.
     */
    private String type;
    /**
     * The word of the last search; later pages use it, not what the box holds now.
     */
    private String keyword = "";
    /**
     * Page number sent as "p"; it starts at 1.
     */
    int page = 1;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_select_goods;
    }

    @Override
    protected void initViews() {
        type = getIntent().getStringExtra("type");
        // Both the title and the search bar's visibility depend only on whether a type was given.
        initToolBar(toolbar, tvTitleName, true, TextUtils.isEmpty(type) ? "搜索" : "商品列表");
        llSearch.setVisibility(TextUtils.isEmpty(type) ? View.VISIBLE : View.GONE);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // First page on open; in search mode keyword is still "" here.
        postSelectGoods(true);
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        // Trimmed before it is stored, so "  tea " searches for "tea".
        keyword = etKeyword.getText().toString().trim();
        page = 1;
        postSelectGoods(true);
    }

    @Override
    public void onRefresh() {
        page = 1;
        postSelectGoods(true);
        // The refresh indicator is hidden as soon as the request is sent, not when it returns.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request, and the fail and error handlers undo it. Example: loading
        // page 3 fails, page goes back to 2, and the next load more asks for 3 again.
        page++;
        postSelectGoods(false);
    }

    /**
     * @param status true 时加载第一页，false 时加载更多
     */
    private void postSelectGoods(final boolean status) {
        // Capacity 3 matches the three keys put in below.
        Map<String, String> map = new HashMap<>(3);
        map.put("p", page + "");
        // A missing type is sent as an empty string rather than null.
        map.put("type", TextUtils.isEmpty(type) ? "" : type);
        map.put("keyword", keyword);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
        Api.getApiService().postSelectGoods(body)
                .compose(this.<BaseResponse<List<SelectGoodsBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreObserver<BaseResponse<List<SelectGoodsBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<SelectGoodsBean>> response) {
                        // Each first-page load builds a fresh adapter, so load-more state and
                        // listeners start over. The click listener then reads the list assigned on
                        // the line below.
                        if (status) {
                            mList = response.getData();
                            mAdapter = new SelectGoodsAdapter(R.layout.item_select_goods, mList);
                            mRecycleView.setAdapter(mAdapter);
                            // Registers this activity for load more on the new adapter; until this
                            // runs, onLoadMoreRequested is not called.
                            mAdapter.setOnLoadMoreListener(SelectGoodsActivity.this, mRecycleView);
                            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    SelectGoodsBean bean = mList.get(position);
                                    Intent intent = new Intent(SelectGoodsActivity.this, GoodsDetailsActivity.class);
                                    intent.putExtra("id", bean.getId());
                                    intent.putExtra("url", bean.getLink_url());
                                    intent.putExtra("shareUrl", bean.getLink_urlfx());
                                    intent.putExtra("proName", bean.getPro_name());
                                    startActivity(intent);
                                }
                            });
                            multiStateView.setViewState(0);
                        } else {
                            // Appends the page, then ends this load-more round so the adapter can
                            // ask for the next one.
                            mAdapter.addData(response.getData());
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFail(BaseResponse<List<SelectGoodsBean>> response) {
                        super.onFail(response);
                        if (status) {
                            showToast(response.getMsg());
                            multiStateView.setViewState(2);
                        } else {
                            // A failed response during load more ends paging via loadMoreEnd. page
                            // steps back to the last page that loaded.
                            mAdapter.loadMoreEnd(true);
                            page--;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (status) {
                            multiStateView.setViewState(1);
                        } else {
                            // A thrown error marks this round as failed instead of ended, so the
                            // user can retry. Because page is stepped back, the retry asks for the
                            // same page.
                            mAdapter.loadMoreFail();
                            page--;
                        }
                    }
                });
    }
}
