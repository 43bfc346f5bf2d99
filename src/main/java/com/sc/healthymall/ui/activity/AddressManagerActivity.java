/*
 * Shows the user's saved addresses in a pull-to-refresh list and lets the user pick, edit, delete
 * or mark one as default. postAddressList posts the user id stored in SPUtils as JSON. On each
 * success it rebuilds the adapter from the returned list and reattaches the row and child click
 * handlers, so mList and mAdapter are replaced wholesale rather than updated. Setting a default
 * changes mList in place once the server accepts, while deleting reloads the whole list. When
 * started with a non-empty "isSelect" extra, tapping a row returns that address to the caller
 * instead of opening the editor.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.AddressBean;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.Event;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.net.LoadMoreObserver;
import com.sc.healthymall.ui.adapter.AddressAdapter;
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

/**
 * Registers itself as the SwipeRefreshLayout listener in initViews, so a pull on the list calls
 * onRefresh.
 */
public class AddressManagerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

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
    @BindView(R.id.btn_new_address)
    Button btnNewAddress;

    /**
     * Replaced by the server's list on every successful load; adapter positions index straight
     * into it, so it must stay the same list the adapter was built with.
     */
    private List<AddressBean> mList = new ArrayList<>();
    /**
     * Null until the first successful load; onRefresh branches on this.
     */
    private  AddressAdapter mAdapter;
    /**
     * Read from the launching Intent; when null or empty, row taps open AddressActivity, otherwise
     * they hand the row back as a result.
     */
    private String isSelect;
    /**
     * Pause in milliseconds before a pull-to-refresh with an existing adapter reloads the list.
     */
    private int delayMillis=1000;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_address_manager;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts into event delivery; receiveEvent below reloads the list on code 106.
        return true;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true,getString(R.string.myAddress));
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        isSelect = getIntent().getStringExtra("isSelect");
        // Loads once on start; later loads come from pull-to-refresh, a completed delete or event
        // 106.
        postAddressList();
    }


    @OnClick(R.id.btn_new_address)
    public void onViewClicked() {
        Intent intent=new Intent(this,AddressActivity.class);
        // Opens the editor with only an "isFirst" flag and no address fields, unlike the edit
        // paths, which pass the full address.
        intent.putExtra("isFirst","1");
        startActivity(intent);
    }
    @Override
    public void onRefresh() {
        // Before the first successful load there is no adapter: the list is asked for again at once.
        if (mAdapter == null) {
            postAddressList();
            swipeRefresh.setRefreshing(false);
            return;
        }
        // Load-more is turned off while the delayed reload is pending and turned back on once it
        // is issued; the reload is asynchronous, so the spinner stops before the new data arrives.
        mAdapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                postAddressList();
                swipeRefresh.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, delayMillis);
    }

    /**
     * 刷新地址列表
     */
    private void postAddressList() {
        // Falls back to an empty user id if none is stored; the request is still sent.
        String userId = (String) SPUtils.get(this, "userId", "");
        Map<String,String> map=new HashMap<>(1);
        map.put("user_id",userId);
        String mapJson=new Gson().toJson(map);
        // The body is the JSON map, e.g. {"user_id":"42"} when the stored id is "42".
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), mapJson);
        // bindToLifecycle ties the subscription to this activity's lifecycle; the request runs on
        // the io scheduler and callbacks return on the main thread, where views may be touched.
        Api.getApiService().postAddressList(body)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreObserver<BaseResponse<List<AddressBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<AddressBean>> response) {
                        // The adapter is rebuilt rather than refreshed, so each load also
                        // reattaches both click listeners below.
                        mList=response.getData();
                        mAdapter=new AddressAdapter(R.layout.item_address,mList);
                        mRecycleView.setAdapter(mAdapter);
                        multiStateView.setViewState(0);
                        /**
                         * 地址列表点击事件
                         */
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent=new Intent();
                                // position indexes mList directly, which holds because the adapter
                                // was built on this same list.
                                String id = mList.get(position).getId();
                                String province = mList.get(position).getProvince();
                                String city = mList.get(position).getCity();
                                String area = mList.get(position).getArea();
                                String provinceName = mList.get(position).getProvince_name();
                                String cityName = mList.get(position).getCity_name();
                                String areaName = mList.get(position).getArea_name();
                                String consignee = mList.get(position).getConsignee();
                                String addr = mList.get(position).getAddr();
                                String mobile = mList.get(position).getMobile();
                                String code = mList.get(position).getCode();
                                String isDefault = mList.get(position).getIs_default();
                                intent.putExtra("id",id);
                                intent.putExtra("province",province);
                                intent.putExtra("city",city);
                                intent.putExtra("area",area);
                                intent.putExtra("provinceName",provinceName);
                                intent.putExtra("cityName",cityName);
                                intent.putExtra("areaName",areaName);
                                intent.putExtra("consignee",consignee);
                                intent.putExtra("addr",addr);
                                intent.putExtra("mobile",mobile);
                                intent.putExtra("code",code);
                                intent.putExtra("isDefault",isDefault);

                                // With no selection extra the row opens the editor; otherwise the
                                // same Intent becomes the result with code 1002 and the screen
                                // closes.
                                if (TextUtils.isEmpty(isSelect)){
                                    intent.setClass(AddressManagerActivity.this, AddressActivity.class);
                                    startActivity(intent);
                                }else {
                                    setResult(1002,intent);
                                    finish();
                                }

                            }
                        });
                        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                 // Only the default checkbox, the delete button and the edit
                                 // button are handled; taps on other child views do nothing.
                                 int viewId = view.getId();
                                 switch (viewId){
                                     case R.id.cb_default:
                                         setDefaultAddress(position);
                                         break;
                                     case R.id.btn_del:
                                         showDelDialog(position);
                                         break;
                                     case R.id.btn_edi:
                                         // Passes the same twelve extras as the row tap, so
                                         // AddressActivity receives an address in one shape from
                                         // either path.
                                         Intent intent=new Intent(AddressManagerActivity.this, AddressActivity.class);
                                         intent.putExtra("id",mList.get(position).getId());
                                         intent.putExtra("province",mList.get(position).getProvince());
                                         intent.putExtra("city",mList.get(position).getCity());
                                         intent.putExtra("area",mList.get(position).getArea());
                                         intent.putExtra("provinceName",mList.get(position).getProvince_name());
                                         intent.putExtra("cityName",mList.get(position).getCity_name());
                                         intent.putExtra("areaName",mList.get(position).getArea_name());
                                         intent.putExtra("consignee",mList.get(position).getConsignee());
                                         intent.putExtra("addr",mList.get(position).getAddr());
                                         intent.putExtra("mobile",mList.get(position).getMobile());
                                         intent.putExtra("code",mList.get(position).getCode());
                                         intent.putExtra("isDefault",mList.get(position).getIs_default());
                                         startActivity(intent);
                                         break;
                                     default:
                                         break;
                                 }
                            }
                        });

                    }

                    @Override
                    public void onFail(BaseResponse<List<AddressBean>> response) {
                        // A response the server marks as failed shows its message and sets the
                        // state view to 2; a transport or parse error sets it to 1 instead.
                        super.onFail(response);
                        showToast(response.getMsg());
                        multiStateView.setViewState(2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        multiStateView.setViewState(1);
                    }
                });
    }

    /**
     * 设置默认地址
     */
    private void setDefaultAddress(final int pos) {
        String userId = (String) SPUtils.get(this, "userId", "");
        // The id is read before the request, from the row at pos in the list as it is at that
        // moment.
        String addr_id = mList.get(pos).getId();
        Map<String, String> map = new HashMap<>(2);
        map.put("user_id", userId);
        map.put("addr_id", addr_id);
        String mapJson = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), mapJson);
        Api.getApiService().postAddressDefault(body)
                .compose(this.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(this,false) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        String msg = response.getMsg();
                        // The local list changes only after the server accepts: every row is set
                        // to "2", then the chosen row to "1", so exactly one row carries "1"; e.g.
                        // picking row 1 of three rows leaves "2","1","2".
                        for (AddressBean bean:mList){
                            bean.setIs_default("2");
                        }
                        mList.get(pos).setIs_default("1");
                        // A full redraw is used because every row's flag may have changed.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 删除地址弹窗
     */
    private void showDelDialog(final int pos) {
        // The id is taken when the dialog opens, so a reload while it is open changes nothing.
        final String addr_id = mList.get(pos).getId();
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage("是否确定删除地址信息？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletion happens only after confirmation.
                delAddress(addr_id);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 删除地址
     */
    private void delAddress(String addr_id) {
        String userId = (String) SPUtils.get(this, "userId", "");
        Map<String,String> map=new HashMap<>(2);
        map.put("user_id",userId);
        map.put("addr_id",addr_id);
        String mapJson=new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), mapJson);
        // On success the message is shown and the whole list is reloaded, which rebuilds the
        // adapter; no row is removed locally.
        Api.getApiService().delAddress(body)
                .compose(this.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        showToast(response.getMsg());
                        postAddressList();
                    }
                });
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Only events with code 106 reload the list; all others go only to the base handler.
        if (event.getCode()==106){
            postAddressList();
        }
    }
}
