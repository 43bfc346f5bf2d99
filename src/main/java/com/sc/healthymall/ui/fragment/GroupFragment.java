/*
 * Shows a paged list of GroupBean rows from one of two endpoints, chosen by the "type" argument:
 * "1" uses postFirstWave and any other value uses postSecondWave. newInstance stores the type,
 * onCreate reads it back, and lazyFetchData loads page 1. onRefresh reloads page 1, and
 * onLoadMoreRequested appends the next page. All paths share the page counter and the adapter. The
 * adapter exists only after a first-page load succeeds, and load-more is registered only at that
 * point.
 */
package com.sc.healthymall.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import com.sc.healthymall.bean.GroupBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.LoadMoreObserver;
import com.sc.healthymall.ui.activity.GroupDetailsActivity;
import com.sc.healthymall.ui.adapter.MyGroupAdapter;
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

public class GroupFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Key under which newInstance stores the type and onCreate reads it.
     */
    private static final String ARG_PARAM = "param";

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Stays null when no arguments were set, which selects the second endpoint.
     */
    String type;
    private MyGroupAdapter mAdapter;
    /**
     * Replaced by the response list on each first-page success; item clicks read rows from it by
     * position.
     */
    private List<GroupBean> mList = new ArrayList<>();
    /**
     * Page number sent as "p", starting at 1. Load-more raises it before the request and failures
     * lower it again, so a failed request for page 3 leaves it at 2.
     */
    private int page = 1;
    /**
     * Pause before a refresh re-requests page 1, in milliseconds.
     */
    private long delayMillis = 1000;

    public static GroupFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        GroupFragment groupFragment = new GroupFragment();
        bundle.putSerializable(ARG_PARAM, type);
        groupFragment.setArguments(bundle);
        return groupFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays null and the second endpoint is used.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycleview;
    }

    @Override
    protected void initViews() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        // The fragment itself handles pulls, through onRefresh.
        swipeRefresh.setOnRefreshListener(this);

    }

    @Override
    protected void lazyFetchData() {
        //初始化数据
      if ("1".equals(type)){
          // A true flag means the response replaces the list and builds a new adapter.
          postFirst(true);
      }else {
          postSecond(true);
      }
        // The row's user id is passed as the "id" extra to GroupDetailsActivity.
        mRecycleView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
               String id=mList.get(position).getUser_id();
                Intent intent = new Intent(getActivity(),GroupDetailsActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);

            }
        });
    }

    @Override
    public void onRefresh() {
        // Until a first page has succeeded there is no adapter, so a pull asks for the first page
        // again at once.
        if (mAdapter == null) {
            if ("1".equals(type)) {
                postFirst(true);
            } else {
                postSecond(true);
            }
            swipeRefresh.setRefreshing(false);
            return;
        }
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        if ("1".equals(type)){
            // After delayMillis, page is reset to 1 and page 1 is requested. The spinner is
            // cleared and load-more re-enabled as soon as the request is sent, not when it
            // answers.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    page = 1;
                    postFirst(true);
                    swipeRefresh.setRefreshing(false);
                    mAdapter.setEnableLoadMore(true);
                }
            }, delayMillis);
        }else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    page = 1;
                    postSecond(true);
                    swipeRefresh.setRefreshing(false);
                    mAdapter.setEnableLoadMore(true);
                }
            }, delayMillis);
        }
    }

    /**
     * The flag selects between first-page mode (replace the list) and load-more mode (append). The
     * body is JSON with "p" and "user_id", where the user id comes from SPUtils and defaults to ""
     * when none is stored.
     */
    private void postFirst(final  boolean flag){
        String userid = (String)SPUtils.get(getActivity(), "userId","");
        Map<String, String> objectMap = new HashMap<>();
        // Sent as text, e.g. page 2 becomes "2".
        objectMap.put("p", ""+page);
        objectMap.put("user_id", userid);
        String mapJson = new Gson().toJson(objectMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), mapJson);
        // bindToLifecycle ties the request to the fragment's lifecycle. The network call runs on
        // the io scheduler and the callbacks run on the main thread, because they touch views.
        Api.getApiService().postFirstWave(body)
                .compose(this.<BaseResponse<List<GroupBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreObserver<BaseResponse<List<GroupBean>>>(this.getActivity()) {
                    @Override
                    public void onSuccess(BaseResponse<List<GroupBean>> data) {
                        if (flag) {
                            mList = data.getData();
                            // A fresh adapter on each first page means a refresh drops every page
                            // appended before it.
                            mAdapter = new MyGroupAdapter(R.layout.item_group, mList);
                            mRecycleView.setAdapter(mAdapter);
                            // Load-more is wired only here, so onLoadMoreRequested cannot run
                            // before mAdapter exists.
                            mAdapter.setOnLoadMoreListener(GroupFragment.this, mRecycleView);
                            multiStateView.setViewState(0);
                        } else {
                            // Appends to the current adapter, then signals that the pending
                            // load-more is finished.
                            mAdapter.addData(data.getData());
                            mAdapter.loadMoreComplete();
                        }
                    }
                    @Override
                    public void onFail(BaseResponse<List<GroupBean>> response) {
                        super.onFail(response);
                        // onFail sets state 2 and onError sets state 1, so the two failure kinds
                        // show different views.
                        if (flag) {
                            multiStateView.setViewState(2);
                        } else {
                            // Ends load-more after a failed response and undoes the increment made
                            // in onLoadMoreRequested.
                            mAdapter.loadMoreEnd(true);
                            page -= 1;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (flag) {
                            multiStateView.setViewState(1);
                        } else {
                            // Marks the load-more as failed, and rolls page back so the next
                            // attempt asks for the same page.
                            mAdapter.loadMoreFail();
                            page -= 1;
                        }
                    }
                });
    }

    /**
     * Same flow as postFirst but against postSecondWave; a change to one usually needs the same
     * change in the other.
     */
    private void postSecond(final  boolean flag){
        String userid = (String)SPUtils.get(getActivity(), "userId","");
        Map<String, String> objectMap = new HashMap<>();
        objectMap.put("p", ""+page);
        objectMap.put("user_id", userid);
        String mapJson = new Gson().toJson(objectMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), mapJson);
        Api.getApiService().postSecondWave(body)
                .compose(this.<BaseResponse<List<GroupBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreObserver<BaseResponse<List<GroupBean>>>(this.getActivity()) {
                    @Override
                    public void onSuccess(BaseResponse<List<GroupBean>> data) {
                        if (flag) {
                            mList = data.getData();
                            mAdapter = new MyGroupAdapter(R.layout.item_group, mList);
                            mRecycleView.setAdapter(mAdapter);
                            mAdapter.setOnLoadMoreListener(GroupFragment.this, mRecycleView);
                            multiStateView.setViewState(0);
                        } else {
                            mAdapter.addData(data.getData());
                            mAdapter.loadMoreComplete();
                        }
                    }
                    @Override
                    public void onFail(BaseResponse<List<GroupBean>> response) {
                        super.onFail(response);
                        if (flag) {
                            multiStateView.setViewState(2);
                        } else {
                            mAdapter.loadMoreEnd(true);
                            page -= 1;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (flag) {
                            multiStateView.setViewState(1);
                        } else {
                            mAdapter.loadMoreFail();
                            page -= 1;
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; e.g. after page 1 this asks for page 2, and a failure
        // returns it to 1.
        page = page + 1;
       if ("1".equals(type)){
           postFirst(false);
       }else {
           postSecond(false);
       }
    }
}
