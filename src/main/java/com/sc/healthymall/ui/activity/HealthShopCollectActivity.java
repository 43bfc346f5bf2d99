/*
 * Shows the signed-in user's saved items in a paged, pull-to-refresh list, and lets the user tick
 * rows and delete them on the server. Paging runs through page. A refresh reloads page 1 and
 * builds a new adapter over mList, while load-more raises page, appends, and steps page back if
 * that request fails. The compile flag is toggled from the menu item held in menuItem. It decides
 * whether rows show their checkboxes and whether the delete bar is visible, and reloaded rows are
 * put into the same mode. Row selection lives on the beans themselves, and the select-all box, the
 * row checkbox and the delete request all read and write it.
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
import com.sc.healthymall.bean.HealthShopColletBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.net.LoadMoreObserver;
import com.sc.healthymall.ui.adapter.HealthShopCollectAdapter;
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
 * 类描述：翡翠恋人收藏
 */
public class HealthShopCollectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_titleName)//标题名
            TextView tvTitleName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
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

    private int compile;//是否编辑（0：不编辑，1：编辑）
    private HealthShopCollectAdapter mAdapter;
    /**
     * Starts empty so the edit and delete paths can loop over it before any load. Each successful
     * refresh replaces it with the server's list.
     */
    private List<HealthShopColletBean> mList = new ArrayList<>();
    /**
     * The edit/cancel item, captured in onPrepareOptionsMenu; it stays null until the menu has
     * been prepared.
     */
    private MenuItem menuItem;
    /**
     * Sent as p. It is reset to 1 on a delayed refresh, raised before each load-more, and rolled
     * back when that request fails.
     */
    int page = 1;
    /**
     * Milliseconds a pull-to-refresh waits before it actually reloads.
     */
    private int delayMillis = 1000;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_collect;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, "翡翠恋人收藏");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        swipeRefresh.setOnRefreshListener(this);
        // Ticking selects every row. Unticking clears rows only when all of them were selected, so
        // when setCbSelectAll unticks the box after one row is deselected, the other picks
        // survive. For example, with 3 rows all ticked and row 2 unticked, num is 2, not 3, so
        // nothing is cleared.
        cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (HealthShopColletBean bean : mList) {
                        bean.setSelect(true);
                    }
                } else {
                    int num = 0;
                    for (HealthShopColletBean bean : mList) {
                        if (bean.isSelect()) {
                            num++;
                        }
                    }
                    if (num == mList.size()) {
                        for (HealthShopColletBean bean : mList) {
                            bean.setSelect(false);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void initData() {
        // The first load goes through the refresh path so that the adapter and its listeners get
        // built.
        postHealthCollection(true);
    }

    @OnClick(R.id.tv_delete)
    public void onViewClicked() {
        delCollection();
    }

    @Override
    public void onRefresh() {
        // No adapter means the first load never succeeded, so the first page is asked for again at
        // once.
        if (mAdapter == null) {
            postHealthCollection(true);
            swipeRefresh.setRefreshing(false);
            return;
        }
        // Load-more is switched off for the delay so a page request can't run alongside the
        // refresh; it is switched back on once the reload has been sent.
        mAdapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                postHealthCollection(true);
                // The spinner stops as soon as the request is sent, not when its reply arrives.
                swipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, delayMillis);
    }

    /**
     * 请求翡翠收藏信息
     *
     * @param isRefresh
     */
    private void postHealthCollection(final boolean isRefresh) {
        // The user id comes from preferences and is an empty string if none is stored; the body is
        // JSON holding user_id and the page number as p.
        String user_id = (String) SPUtils.get(this, "userId", "");
        Map<String, String> map = new HashMap(2);
        map.put("user_id", user_id);
        map.put("p", page + "");
        String params = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        Api.getApiService()
                .postHealthyCollection(body)
                .compose(this.<BaseResponse<List<HealthShopColletBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreObserver<BaseResponse<List<HealthShopColletBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<HealthShopColletBean>> baseResponse) {
                        // A refresh builds a new adapter over the new list and registers every
                        // listener again on it, which is why both the first load and
                        // pull-to-refresh pass true.
                        if (isRefresh) {
                            mList = baseResponse.getData();
                            mAdapter = new HealthShopCollectAdapter(R.layout.item_healthshop_collect, mList);
                            recycleView.setAdapter(mAdapter);
                            mAdapter.setOnLoadMoreListener(HealthShopCollectActivity.this, recycleView);
                            recycleView.setAdapter(mAdapter);
                            multiStateView.setViewState(0);
                            // The edit item comes back once there are rows again (a failed load or
                            // an emptied list hid it).
                            if (menuItem != null) {
                                menuItem.setVisible(true);
                            }
                            // Opens the detail screen with the tapped row's id, both links and
                            // name.
                            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    String id = mList.get(position).getId();
                                    String link_url = mList.get(position).getLink_url();
                                    String link_urlfx = mList.get(position).getLink_urlfx();
                                    String proName = mList.get(position).getPro_name();
                                    Intent intent = new Intent(HealthShopCollectActivity.this, GoodsDetailsActivity.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("url", link_url);
                                    intent.putExtra("shareUrl", link_urlfx);
                                    intent.putExtra("proName", proName);
                                    startActivity(intent);
                                }
                            });
                            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    switch (view.getId()) {
                                        // Flips the row's selection, then brings the select-all
                                        // box in line with it.
                                        case R.id.cb_select:
                                            if (mList.get(position).isSelect()) {
                                                mList.get(position).setSelect(false);
                                            } else {
                                                mList.get(position).setSelect(true);
                                            }
                                            setCbSelectAll();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                            // Items loaded while in edit mode would otherwise appear without
                            // checkboxes, and without the delete bar.
                            if (compile == 1) {
                                rlDel.setVisibility(View.VISIBLE);
                                for (HealthShopColletBean bean : mList) {
                                    bean.setVisible(true);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Load-more appends the page; in edit mode every row is marked visible
                            // again so the new rows also show checkboxes.
                            mAdapter.addData(baseResponse.getData());
                            mAdapter.loadMoreComplete();
                            if (compile == 1) {
                                for (HealthShopColletBean bean : mList) {
                                    bean.setVisible(true);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFail(BaseResponse<List<HealthShopColletBean>> baseResponse) {
                        super.onFail(baseResponse);
                        // A failed first page hides the edit item, because there are no rows to
                        // edit.
                        if (isRefresh) {
                            showToast(baseResponse.getMsg());
                            menuItem.setVisible(false);
                            multiStateView.setViewState(2);
                        } else {
                            // A failed extra page ends load-more and steps page back to the last
                            // page that loaded.
                            mAdapter.loadMoreEnd(true);
                            page--;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isRefresh) {
                            multiStateView.setViewState(1);
                        } else {
                            // An error lets the user retry load-more; page is stepped back so the
                            // retry asks for the same page again.
                            mAdapter.loadMoreFail();
                            page--;
                        }
                    }
                });

    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request so the request carries the next page number.
        page++;
        postHealthCollection(false);
    }

    /**
     * 请求删除商品
     */
    private void delCollection() {
        String user_id = (String) SPUtils.get(this, "userId", "");
        StringBuffer stringBuffer = new StringBuffer();
        int select = 0;
        // Joins the selected ids with commas. Rows with ids 5 and 9 give "5,9,", and the cut below
        // trims it to "5,9".
        for (HealthShopColletBean bean : mList) {
            if (bean.isSelect()) {
                select++;
                stringBuffer.append(bean.getId() + ",");
            }
        }
        // With nothing selected the buffer is empty and the cut below would fail, so the method
        // stops here with a prompt.
        if (select == 0) {
            showToast("请选择要删除的商品");
            return;
        }
        String id = stringBuffer.substring(0, stringBuffer.length() - 1);
        Map<String, String> map = new HashMap(2);
        map.put("user_id", user_id);
        map.put("id", id);
        String params = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        Api.getApiService()
                .postDelcollection(body)
                .compose(this.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        String msg = baseResponse.getMsg();
                        // Selected rows are dropped locally only after the server confirms;
                        // removing through the iterator avoids changing the list while looping
                        // over it.
                        Iterator<HealthShopColletBean> iterator = mList.iterator();
                        while (iterator.hasNext()) {
                            HealthShopColletBean next = iterator.next();
                            if (next.isSelect()) {
                                iterator.remove();
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // With no rows left there is nothing to edit, so the delete bar and the
                        // edit item go away.
                        if (mList.size() == 0) {
                            rlDel.setVisibility(View.GONE);
                            menuItem.setVisible(false);
                        }
                        showToast(msg);
                    }
                });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_compile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_compile) {//编辑
            // The title doubles as the mode. While it reads 编辑 the screen is not editing, so a tap
            // enters edit mode and the title becomes 取消.
            if (menuItem.getTitle().equals("编辑")) {
                menuItem.setTitle("取消");
                compile = 1;
                // The size check keeps this off mAdapter before any load has built it, since mList
                // only fills once one has.
                if (mList.size() > 0) {
                    rlDel.setVisibility(View.VISIBLE);
                    for (HealthShopColletBean bean : mList) {
                        bean.setVisible(true);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                menuItem.setTitle("编辑");
                compile = 0;
                rlDel.setVisibility(View.GONE);
                // Unticking the select-all box may clear selections through its listener; the loop
                // below clears them in every case and hides the checkboxes.
                cbSelectAll.setChecked(false);
                if (mList.size() > 0) {
                    for (HealthShopColletBean bean : mList) {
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
        // Keeps the first menu item, the edit toggle, for the title checks and visibility changes
        // made elsewhere.
        menuItem = menu.getItem(0);
        return super.onPrepareOptionsMenu(menu);

    }

    /**
     * 设置全选框状态
     */
    private void setCbSelectAll() {
        // Ticks the box only when every row is selected. Setting it fires the select-all listener,
        // which leaves the picks as they are: ticking when all are already selected changes
        // nothing, and unticking when some aren't selected clears nothing.
        int num = 0;
        for (HealthShopColletBean bean : mList) {
            if (bean.isSelect()) {
                num++;
            }
        }
        if (num == mList.size()) {
            cbSelectAll.setChecked(true);
        } else {
            cbSelectAll.setChecked(false);
        }
    }
}
