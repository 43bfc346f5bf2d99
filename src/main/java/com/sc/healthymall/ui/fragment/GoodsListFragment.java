/*
 * Shows a two-column grid of goods for the type string passed to newInstance, loading further
 * pages on demand. The type is read back from the arguments in onCreate and sent with the page
 * number p on each request. A first-page result builds a new adapter and click listener; later
 * pages are appended. Tapping an item opens GoodsDetailsActivity with its id, URLs and name. There
 * is no pull-to-refresh, so after the first load page changes only through load-more and its
 * failure rollbacks.
 */
package com.sc.healthymall.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.GoodsListBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.LoadMoreObserver;
import com.sc.healthymall.ui.activity.GoodsDetailsActivity;
import com.sc.healthymall.ui.adapter.GoodsListAdapter;
import com.sc.healthymall.ui.base.BaseFragment;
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
 * 商品列表
 */
public class GoodsListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * Category type sent with every request; it stays null if the fragment was created without
     * arguments.
     */
    String type;
    private static final String ARG_PARAM = "param";
    private List<GoodsListBean> mList = new ArrayList<>();
    private GoodsListAdapter mAdapter;
    /**
     * One-based page number, incremented before each load-more request.
     */
    int page = 1;

    public static GoodsListFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        GoodsListFragment fragment = new GoodsListFragment();
        // The type is stored with putSerializable and read back in onCreate with getString; this
        // works because the stored object is a String.
        bundle.putSerializable(ARG_PARAM, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_list;
    }

    @Override
    protected void initViews() {
        // Two items per row.
        mRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    @Override
    protected void lazyFetchData() {
        postGoodsList(true);
    }

    private void postGoodsList(final boolean refresh) {
        Map<String, String> map = new HashMap<>();
        map.put("p", page + "");
        map.put("type", type);
        Gson gson = new Gson();
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);

        Api.getApiService()
                .postGoodsLsit(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreObserver<BaseResponse<List<GoodsListBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseResponse<List<GoodsListBean>> response) {
                        // lazyFetchData is the only caller with refresh true, so this branch
                        // builds the adapter and click listener once for the first page.
                        if (refresh) {
                            mList = response.getData();
                            mAdapter = new GoodsListAdapter(R.layout.item_goods_list, mList);
                            mRecycleView.setAdapter(mAdapter);
                            mAdapter.setOnLoadMoreListener(GoodsListFragment.this, mRecycleView);
                            multiStateView.setViewState(0);
                            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // position indexes mList, and the four values are passed under
                                    // the keys GoodsDetailsActivity reads.
                                    String url = mList.get(position).getLink_url();
                                    String shareUrl = mList.get(position).getLink_urlfx();
                                    String id = mList.get(position).getId();
                                    String proName = mList.get(position).getPro_name();

                                    Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("url", url);
                                    intent.putExtra("shareUrl", shareUrl);
                                    intent.putExtra("proName", proName);

                                    startActivity(intent);
                                }
                            });
                        } else {
                            mAdapter.addData(response.getData());
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFail(BaseResponse<List<GoodsListBean>> response) {
                        super.onFail(response);
                        if (refresh) {
                            multiStateView.setViewState(2);
                        } else {
                            // A failed later page ends load-more and undoes the page increment.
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
                            // for the same page again.
                            mAdapter.loadMoreFail();
                            page--;
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with page 3 loaded, this requests p=4. If the request fails or errors, the
        // callbacks set page back to 3.
        page++;
        postGoodsList(false);
    }
}
