/*
 * Shows the user's saved accounts in a pull-to-refresh list. A row is deleted after the user
 * confirms, or, when the screen is opened in select mode, the tapped account is handed back to the
 * caller. initData reads the "isSelect" extra and calls postAccountList. That method posts the
 * stored user id as JSON and, on success, replaces mList, builds a fresh AccountAdapter and
 * attaches its click handlers. Swipe refresh, event code 105 and delete all work on that same
 * list, and delAccount removes its row only after the server call succeeds. The options menu opens
 * screens for adding a bank account or a type "2" or type "3" account.
 */
package com.sc.healthymall.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.AccountBean;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.Event;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.net.LoadMoreObserver;
import com.sc.healthymall.ui.adapter.AccountAdapter;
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

public class MyAccountActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Stays null until the first successful load, which is what onRefresh checks. Each later
     * successful load replaces it with a new adapter.
     */
    private AccountAdapter mAdapter;
    /**
     * Starts empty and is then replaced by the list object from each successful response. Click
     * handlers and delAccount use whichever list is current when they run.
     */
    private List<AccountBean> mList = new ArrayList<>();
    /**
     * Pause in milliseconds before a swipe refresh reloads; with 1000 the request goes out about
     * one second after the gesture.
     */
    private int delayMillis = 1000;
    /**
     * Holds the "isSelect" extra from the launching intent. Only the exact string "1" turns row
     * taps into a selection that finishes the screen; with null or any other value, taps do
     * nothing.
     */
    private String isSelect;

    @Override
    protected int attachLayoutRes() {
        return R.layout.layout_base_recycleview;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initViews() {

        initToolBar(toolbar, tvTitleName, true, getString(R.string.myAccount));

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));

        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        swipeRefresh.setOnRefreshListener(this);

    }

    @Override
    protected void initData() {
        // Read before the first load so the item click handler set in postAccountList already sees
        // the mode.
        isSelect = getIntent().getStringExtra("isSelect");
        postAccountList();
    }

    @Override
    public void onRefresh() {
        // Until the first load succeeds there is no adapter to pause, so the list is asked for again
        // at once.
        if (mAdapter == null) {
            postAccountList();
            swipeRefresh.setRefreshing(false);
            return;
        }
        // Load-more is switched off for the wait so it cannot fire during the refresh; the delayed
        // runnable switches it back on.
        mAdapter.setEnableLoadMore(false);
        // The Handler is created on the main thread, so the runnable runs there delayMillis later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                postAccountList();
                // The spinner stops as soon as the request is sent, not when the response arrives.
                swipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, delayMillis);
    }

    /**
     * pos comes from the adapter's child-click callback and indexes mList directly, so it must
     * match the list the current adapter was built on.
     */
    private void showDelDialog(final int pos) {
        // The row is taken when the dialog opens, so a reload while it is open changes nothing.
        final AccountBean account = mList.get(pos);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否确定删除该账号？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {

                // Deletes the row that sat at pos when the dialog opened.
                delAccount(account);
                di.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                di.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch still falls through to the superclass call, so the returned value always
        // comes from the superclass.
        switch (item.getItemId()) {
            case R.id.item_bank:
                // This screen gets no extras. The other two items share OtherAccountActivity and
                // differ only in the "type" extra.
                startActivity(new Intent(this,NewAccountActivity.class));
                break;
            case R.id.item_zfb:
                Intent intent = new Intent(this, OtherAccountActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.item_wx:
                Intent intent1 = new Intent(this, OtherAccountActivity.class);
                intent1.putExtra("type", "3");
                startActivity(intent1);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    //获取账号列表
    private void postAccountList() {
        // The user id is read from stored preferences, and the cast requires that a String was
        // stored under "userId".
        String userId = (String) SPUtils.get(this, "userId", "");
        Map<String, String> map = new HashMap<>(1);
        map.put("user_id", userId);
        // Gson turns the one-entry map into a JSON object such as {"user_id":"42"}, which is sent
        // as the request body.
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        // bindToLifecycle ties the subscription to this activity. The call runs on the io
        // scheduler and the callbacks run on the main thread, so they can touch views.
        Api.getApiService().postAccountList(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreObserver<BaseResponse<List<AccountBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<AccountBean>> response) {
                        // The list object is replaced rather than refilled. The listeners below
                        // look up mList when a tap happens, so they use this new list.
                        mList = response.getData();
                        // A new adapter is built for every load, which is why both listeners are
                        // attached again each time.
                        mAdapter = new AccountAdapter(R.layout.item_account, mList);
                        mRecycleView.setAdapter(mAdapter);
                        // Success, onFail and onError set multiStateView to three different
                        // states: 0, 2 and 1.
                        multiStateView.setViewState(0);

                        //列表点击事件 (on the adapter, so a reload replaces it instead of adding another)
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // In select mode, the card type, number and id of the tapped row
                                // go onto the intent that started this screen and are returned
                                // with result code 1001. For example, tapping position 2 returns
                                // the three values of mList.get(2).
                                if ("1".equals(isSelect)) {
                                    Logger.d("测试" + isSelect);
                                    Intent intent = getIntent();
                                    String card_type = mList.get(position).getCard_type();
                                    String card_number = mList.get(position).getCard_number();
                                    String id = mList.get(position).getId();
                                    intent.putExtra("type",card_type);
                                    intent.putExtra("cardNumber",card_number);
                                    intent.putExtra("id",id);
                                    setResult(1001,intent);
                                    finish();
                                }
                            }
                        });

                        // A click on a child view of a row opens the delete confirmation for that
                        // row's position.
                        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                showDelDialog(position);
                            }
                        });
                    }

                    @Override
                    public void onFail(BaseResponse<List<AccountBean>> response) {
                        // The base observer's handling runs first, then the failure state is
                        // shown.
                        super.onFail(response);

                        multiStateView.setViewState(2);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        multiStateView.setViewState(1);
                    }

                });
    }

    //删除账号
    private void delAccount(final AccountBean account) {
        String userId = (String) SPUtils.get(this, "userId", "");
        // The id is read from the row before the request is sent; that row is the one removed.
        String id = account.getId();
        // The map is sized for its two entries, user_id and id, and is sent the same way as in
        // postAccountList.
        Map<String, String> map = new HashMap<>(2);
        map.put("user_id", userId);
        map.put("id", id);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        Api.getApiService().postDelAccount(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The server's own message is shown whether or not a row is removed
                        // afterwards.
                        showToast(response.getMsg());
                        // The row is removed only in onSuccess, so it stays in the list if the
                        // call does not succeed. A list reloaded meanwhile no longer holds it.
                        mList.remove(account);
                        // mAdapter was built on the current mList, so a full redraw after the
                        // removal drops the row from the screen.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Any event-bus event with code 105 triggers a fresh load; all other codes are left to the
        // superclass.
        if (event.getCode() == 105){
            postAccountList();
        }
    }
}
