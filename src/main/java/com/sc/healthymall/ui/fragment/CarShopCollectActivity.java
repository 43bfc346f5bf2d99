/*
 * Shows the signed-in user's saved items as a list loaded page by page from the server, with
 * pull-to-refresh, load-more, a toolbar-driven edit mode, select-all and deletion of the selected
 * items. postCarCollection is the single loader: it sends the stored user id and the shared page
 * counter as JSON, and on success either replaces mList and builds a fresh adapter (refresh) or
 * appends to the current adapter (load-more). The page counter is shared by onRefresh,
 * onLoadMoreRequested and the failure callbacks, which roll it back. Each bean's select and
 * visible flags carry the UI state: the menu, checkbox and item taps set them, and delCollection
 * reads them.
 */
package com.sc.healthymall.ui.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.CarShopCollectBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.net.LoadMoreObserver;
import com.sc.healthymall.ui.adapter.CarShopCollectAdapter;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.ui.weight.MultiStateView;
import com.sc.healthymall.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 购物车的商品收藏
 */
public class CarShopCollectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_del)
    RelativeLayout rlDel;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Replaced by the response data on every refresh load and handed to the new adapter, so the
     * select-all, delete and edit-mode loops all walk the same list the adapter was built on.
     */
    private List<CarShopCollectBean> mList = new ArrayList<>();
    private CarShopCollectAdapter mAdapter;
    /**
     * One-based page number sent as "p". It is raised before a load-more request, lowered again if
     * that request fails or errors, and reset to 1 before a delayed refresh.
     */
    int page = 1;
    private int delayMillis = 1000;
    /**
     * Cached in onPrepareOptionsMenu. Its title, "编辑" or "取消", is what onOptionsItemSelected reads
     * to decide whether to enter or leave edit mode.
     */
    private MenuItem menuItem;
    //是否进入编辑页面
    private int compile;


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_collect;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, "示例商城收藏");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        swipeRefresh.setOnRefreshListener(this);
        // Copies the checkbox state into every bean's select flag and redraws the whole list, so
        // unchecking also clears items that were picked one by one.
        cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    for (CarShopCollectBean bean : mList) {
                        bean.setSelect(true);

                    }
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setSelect(false);
                    }
                }
                mAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    protected void initData() {
        // The first load runs as a refresh with page still at 1, so it creates the adapter.
        postCarCollection(true);
    }

    @OnClick(R.id.tv_delete)
    public void onViewClicked() {
        delCollection();

    }

    /**
     * Called by the swipe gesture. With an adapter present, it waits delayMillis, then reloads
     * page 1 as a refresh, which builds a new adapter over new data.
     */
    @Override
    public void onRefresh() {
        // Before the first successful load there is no adapter: the first page is asked for again
        // at once.
        if (mAdapter == null) {
            postCarCollection(true);
            swipeRefresh.setRefreshing(false);
            return;
        }
        // Load-more is switched off for the delay so that no page request runs while the refresh
        // is pending.
        mAdapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page must be reset before the call, because postCarCollection reads the
                // field when it builds the request body.
                page = 1;
                postCarCollection(true);
                swipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, delayMillis);
    }

    /**
     * 获取商品收藏列表
     */
    private void postCarCollection(final boolean refresh) {
        String uId = (String) SPUtils.get(this, "userId", "");
        // The body is {"user_id": id, "p": page}. For example, the second load-more after a
        // refresh sends "p" as "3".
        Map<String, String> map = new HashMap<>(2);
        map.put("user_id", uId);
        map.put("p", "" + page);
        String data = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        // The request is tied to the activity lifecycle. It runs on an IO thread and delivers the
        // callbacks on the main thread, so the view updates inside them are on the UI thread.
        Api.getApiService().postCarCollection(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreObserver<BaseResponse<List<CarShopCollectBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<CarShopCollectBean>> carShopCollectBeanBaseResponse) {
                        // A refresh discards the old list and adapter, registers this activity as
                        // the load-more listener on the new adapter, and shows the content state
                        // (0).
                        if (refresh) {
                            mList = carShopCollectBeanBaseResponse.getData();
                            mAdapter = new CarShopCollectAdapter(R.layout.item_carshop_collect, mList);
                            recycleView.setAdapter(mAdapter);
                            mAdapter.setOnLoadMoreListener(CarShopCollectActivity.this, recycleView);
                            multiStateView.setViewState(0);
                            // A tap on an item's child view flips that bean's select flag, which
                            // is the flag delCollection collects.
                            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    mList.get(position).setSelect(!mList.get(position).isSelect());
                                }
                            });
                            // In edit mode, freshly loaded beans arrive without the visible flag,
                            // so it is set again for the whole list.
                            if (1 == compile) {
                                setVisible();

                            }

                        } else {
                            // Load-more appends the returned page to the adapter and clears the
                            // loading footer.
                            mAdapter.addData(carShopCollectBeanBaseResponse.getData());
                            mAdapter.loadMoreComplete();
                            if (1 == compile) {
                                setVisible();

                            }
                        }
                    }

                    @Override
                    public void onFail(BaseResponse<List<CarShopCollectBean>> carShopCollectBeanBaseResponse) {
                        super.onFail(carShopCollectBeanBaseResponse);
                        // On a failed response, a refresh shows the server message and view state
                        // 2. A load-more marks the end of the data and steps page back, so it
                        // again names the last page that loaded.
                        if (refresh) {
                            showToast(carShopCollectBeanBaseResponse.getMsg());
                            multiStateView.setViewState(2);
                        } else {
                            mAdapter.loadMoreEnd(true);
                            --page;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a transport error, a refresh shows view state 1. A load-more shows
                        // the load-fail footer and steps page back, so a retry asks for the same
                        // page: if page 3 fails, page becomes 2, and the next request raises it to
                        // 3 again.
                        if (refresh) {
                            multiStateView.setViewState(1);
                        } else {
                            mAdapter.loadMoreFail();
                            --page;
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // The increment happens before the call, because postCarCollection reads the field rather
        // than taking the page as a parameter.
        ++page;
        postCarCollection(false);
    }

    /**
     * 删除收藏物品
     */
    private void delCollection() {
        String uId = (String) SPUtils.get(this, "userId", "");
        // Builds the selected ids as "id," pieces. For example, ids 5 and 9 give "5,9,", which is
        // trimmed below to "5,9".
        StringBuffer stringBuffer = new StringBuffer();
        int slectCount = 0;
        for (CarShopCollectBean bean : mList) {
            boolean select = bean.isSelect();
            if (select) {
                slectCount++;
                stringBuffer.append(bean.getId() + ",");
            }
        }
        // With nothing selected, no request is sent. This also guarantees the buffer is non-empty,
        // so the trailing-comma cut below cannot get a negative end index.
        if (slectCount == 0) {
            showToast("请选择要删除的商品");
            return;
        }
        String s = stringBuffer.substring(0, stringBuffer.length() - 1);
        Map<String, String> map = new HashMap<>(2);
        map.put("user_id", uId);
        map.put("id", s);
        String data = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);

        Api.getApiService().postDelcollection(body).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultObserver<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {

                        String message = baseResponse.getMsg();
                        // Selected beans are removed from the local list only after the server
                        // reports success. An iterator is used because removing inside a for-each
                        // loop would throw ConcurrentModificationException.
                        Iterator<CarShopCollectBean> iterator = mList.iterator();
                        while (iterator.hasNext()) {
                            CarShopCollectBean next = iterator.next();
                            boolean select = next.isSelect();
                            if (select) {
                                iterator.remove();
                            }

                        }
                        mAdapter.notifyDataSetChanged();
                        // Once the list is empty, the delete bar is hidden.
                        if (mList.size() == 0) {
                            rlDel.setVisibility(View.GONE);
                        }
                        showToast(message);
                    }
                });
    }

    /**
     * 当前滑动界面处于编辑状态，控件都显示出来
     */
    private void setVisible() {
        // Marks every bean so that its edit controls show, then redraws. It is called after loads
        // while compile is 1.
        for (CarShopCollectBean collectBean : mList) {
            collectBean.setVisible(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_compile, menu);
        return true;
    }

    /**
     * toolbar 菜单项的点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == R.id.item_compile) {
            // Entering edit mode shows the delete bar and the per-item controls only when there
            // are items to act on.
            if (menuItem.getTitle().equals("编辑")) {
                menuItem.setTitle("取消");
                compile = 1;
                //编辑状态时设置底部删除条为显示状态
                if (mList.size() > 0) {
                    rlDel.setVisibility(View.VISIBLE);
                    for (CarShopCollectBean bean : mList) {
                        bean.setVisible(true);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                // Leaving edit mode hides the bar and clears both the visible and select flags, so
                // the next edit session starts with nothing selected.
                menuItem.setTitle("编辑");
                compile = 0;
                rlDel.setVisibility(View.GONE);
                if (mList.size() > 0) {
                    for (CarShopCollectBean bean : mList) {
                        bean.setVisible(false);
                        bean.setSelect(false);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Caches the first menu item, the edit toggle, for onOptionsItemSelected, which reads its
        // title on every click.
        menuItem = menu.getItem(0);
        return super.onPrepareOptionsMenu(menu);
    }
}
