/*
 * Drives the personal center screen. It fills the header with the user name, level and avatar
 * cached in SPUtils, asks the server whether to show the verification badge, and turns taps on its
 * entries into activity launches. Its three private requests share one pattern: read userId from
 * SPUtils, wrap it as JSON under the key "user_id", post it through Api on an io thread, and
 * handle the reply on the main thread, bound to the fragment lifecycle. postData runs only when an
 * event with code 107 arrives, and it writes the fresh profile back to SPUtils. postIdCardMsg runs
 * from the ID card entry and decides whether MyIdCardActivity opens.
 */
package com.sc.healthymall.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.app.GlideApp;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.Event;
import com.sc.healthymall.bean.IdCardBean;
import com.sc.healthymall.bean.MyAccountBean;
import com.sc.healthymall.bean.UserInfoBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.net.LoadMoreObserver;
import com.sc.healthymall.ui.activity.AddressManagerActivity;
import com.sc.healthymall.ui.activity.GroupPerformanceActivity;
import com.sc.healthymall.ui.activity.HealthShopCollectActivity;
import com.sc.healthymall.ui.activity.LichengActivity;
import com.sc.healthymall.ui.activity.MyAccountActivity;
import com.sc.healthymall.ui.activity.MyBrokerageActivity;
import com.sc.healthymall.ui.activity.MyCoinActivity;
import com.sc.healthymall.ui.activity.MyDataActivity;
import com.sc.healthymall.ui.activity.MyGroupActivity;
import com.sc.healthymall.ui.activity.MyIdCardActivity;
import com.sc.healthymall.ui.activity.MyOrderActivity;
import com.sc.healthymall.ui.activity.MyPerformanceActivity;
import com.sc.healthymall.ui.activity.MyQRActivity;
import com.sc.healthymall.ui.activity.MySignedActivity;
import com.sc.healthymall.ui.activity.OrderManagerActivity;
import com.sc.healthymall.ui.activity.ServiceActivity;
import com.sc.healthymall.ui.activity.SetActivity;
import com.sc.healthymall.ui.base.BaseFragment;
import com.sc.healthymall.utils.SPUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BrokerCenterFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_my_account)
    TextView tvMyAccount;
    @BindView(R.id.tv_my_brokerage)
    TextView tvMyBrokerage;
    @BindView(R.id.tv_my_performance)
    TextView tvMyPerformance;
    @BindView(R.id.tv_my_group)
    TextView tvMyGroup;
    @BindView(R.id.tv_group_performance)
    TextView tvGroupPerformance;
    @BindView(R.id.tv_my_QR_code)
    TextView tvMyQRCode;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.iv_attestation)
    ImageView ivAttestation;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_receving)
    TextView tvReceving;
    @BindView(R.id.tv_overhang)
    TextView tvOverhang;
    @BindView(R.id.tv_obligation)
    TextView tvObligation;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.rl_my_data)
    RelativeLayout rlMyData;
    @BindView(R.id.iv_turn)
    ImageView ivTurn;
    @BindView(R.id.tv_order_manager)
    TextView tvOrderManager;
    @BindView(R.id.tv_my_idcard)
    TextView tvMyIdcard;
    @BindView(R.id.tv_my_address)
    TextView tvMyAddress;
    @BindView(R.id.tv_my_collect)
    TextView tvMyCollect;
    @BindView(R.id.tv_my_signed)
    TextView tvMySigned;
    @BindView(R.id.tv_my_coin)
    TextView tvMyCoin;
    @BindView(R.id.tv_my_set)
    TextView tvMySet;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_broker_center;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        // Sets the toolbar title text shown on this screen.
        initToolBar(toolbar, tvTitleName, false, "个人中心");

    }

    /**
     * Fills the header straight from the SPUtils cache, where each key defaults to an empty string
     * if nothing is stored yet, and then makes the only network call on this path, to update the
     * badge.
     */
    @Override
    protected void lazyFetchData() {
        //获取用户数据
        String userName = (String) SPUtils.get(getActivity(), "userName", "");
        String touImg = (String) SPUtils.get(getActivity(), "tou_img", "");
        String levelName = (String) SPUtils.get(getActivity(), "levelName", "");
        tvName.setText(userName);
        tvType.setText(levelName);
        // The default head icon is shown if loading fails, and the background color is shown while
        // loading.
        GlideApp.with(getActivity()).load(touImg).error(R.mipmap.ic_default_head).placeholder(R.color.background).into(ivHead);
        postMyAccountMsg();
    }

    /**
     * 更新个人信息
     */
    private void postData() {
        // userId is read fresh on each call instead of being cached in a field.
        final String userId = (String) SPUtils.get(getActivity(), "userId", "");
        // The capacity is 1 because the map only ever holds the user_id entry.
        Map<String, String> map = new HashMap<>(1);
        map.put("user_id", userId);
        String json = new Gson().toJson(map);
        // The body is sent with a JSON content type in UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        //调用
        Api.getApiService()
                .postUserInfo(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<UserInfoBean>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfoBean> response) {
                        UserInfoBean data = response.getData();
                        // Updates the name and avatar on screen right away. The cache writes below
                        // let the next lazyFetchData show the same values before any request.
                        tvName.setText(data.getUsername());
                        // The licheng value is only cached here and is not shown on this screen.
                        SPUtils.put(getActivity(), "licheng", data.getLicheng());
                        GlideApp.with(getActivity()).load(response.getData().getTou_img()).error(R.mipmap.ic_default_head).placeholder(R.color.background).into(ivHead);
                        //存储
                        SPUtils.put(getActivity(), "tou_img", data.getTou_img());
                        SPUtils.put(getActivity(), "userName", data.getUsername());
                        // The location names and their ids are stored as matching province, city
                        // and area pairs.
                        SPUtils.put(getActivity(), "provinceName", data.getProvince_name());
                        SPUtils.put(getActivity(), "cityName", data.getCity_name());
                        SPUtils.put(getActivity(), "areaName", data.getArea_name());
                        SPUtils.put(getActivity(), "provinceId", data.getProvince());
                        SPUtils.put(getActivity(), "cityId", data.getCity());
                        SPUtils.put(getActivity(), "areaId", data.getArea());
                        SPUtils.put(getActivity(), "gender", data.getGender());
                    }
                });
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Only code 107 triggers a profile refresh. Any other code is handled only by
        // super.receiveEvent.
        if (event.getCode() == 107) {
            postData();
        }
    }

    /**
     * 获取身份证信息
     */
    private void postIdCardMsg() {
        String userId = (String) SPUtils.get(getActivity(), "userId", "");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        //调用
        Api.getApiService().postIdCardMsg(requestBody)
                .compose(this.<BaseResponse<IdCardBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreObserver<BaseResponse<IdCardBean>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BaseResponse<IdCardBean> response) {
                        // An is_ccc value of "2" shows the server's message and does not open the
                        // screen. Any other value opens MyIdCardActivity.
                        if ("2".equals(response.getData().getIs_ccc())) {
                            showToast(response.getData().getMsg());
                        } else {
                            startActivity(new Intent(getActivity(), MyIdCardActivity.class));
                        }
                    }

                    @Override
                    public void onFail(BaseResponse<IdCardBean> response) {
                        super.onFail(response);
                        startActivity(new Intent(getActivity(), MyIdCardActivity.class));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        startActivity(new Intent(getActivity(), MyIdCardActivity.class));
                    }
                });
    }

    @OnClick({R.id.rl_my_data, R.id.tv_all, R.id.tv_obligation, R.id.tv_overhang, R.id.tv_receving, R.id.tv_evaluate,
            R.id.tv_order_manager, R.id.tv_my_collect, R.id.tv_my_account, R.id.tv_my_coin, R.id.tv_my_idcard,
            R.id.tv_my_brokerage, R.id.tv_my_group, R.id.tv_my_performance, R.id.tv_group_performance, R.id.tv_my_signed,
            R.id.tv_my_address, R.id.tv_my_QR_code, R.id.tv_service, R.id.tv_my_set, R.id.tvLicheng})
    public void onViewClicked(View view) {
        // A single Intent is built per tap, and each case sets only its target class and, for the
        // order entries, a status extra.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_my_account:   //我的账户
                intent.setClass(getActivity(), MyAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_brokerage:   //我的佣金/佣金明细
                intent.setClass(getActivity(), MyBrokerageActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_performance:   //我的业绩
                intent.setClass(getActivity(), MyPerformanceActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_group:     //我的团队
                intent.setClass(getActivity(), MyGroupActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_group_performance:   //团队业绩
                intent.setClass(getActivity(), GroupPerformanceActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_QR_code:   //我的二维码
                intent.setClass(getActivity(), MyQRActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_all:       //查看全部订单
                // No status extra is set here. The four entries below pass "04", "03", "00" and
                // "05".
                intent.setClass(getActivity(), MyOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_receving:
                intent.setClass(getActivity(), MyOrderActivity.class);
                // The status is passed as a string extra to MyOrderActivity.
                intent.putExtra("status", "04");
                startActivity(intent);
                break;
            case R.id.tv_overhang:
                intent.setClass(getActivity(), MyOrderActivity.class);
                intent.putExtra("status", "03");
                startActivity(intent);
                break;
            case R.id.tv_obligation:       //待付款
                intent.setClass(getActivity(), MyOrderActivity.class);
                intent.putExtra("status", "00");
                startActivity(intent);
                break;
            case R.id.tv_evaluate:      //待评价
                intent.setClass(getActivity(), MyOrderActivity.class);
                intent.putExtra("status", "05");
                startActivity(intent);
                break;
            case R.id.tv_service:     //客服
                intent.setClass(getActivity(), ServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.tvLicheng:         //我的里程
                intent.setClass(getActivity(), LichengActivity.class);
                startActivity(intent);
                break;
            // Both ids open MyDataActivity.
            case R.id.rl_my_data:
            case R.id.iv_turn:
                intent.setClass(getActivity(), MyDataActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_order_manager:     //订单管理
                intent.setClass(getActivity(), OrderManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_idcard:     //我的身份证
                // Nothing starts here directly. postIdCardMsg decides asynchronously whether to
                // open the ID card screen or show a message.
                postIdCardMsg();
                break;
            case R.id.tv_my_address:    //收货地址
                intent.setClass(getActivity(), AddressManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_collect:     //我的收藏
                intent.setClass(getActivity(), HealthShopCollectActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_signed:     //招商报名
                intent.setClass(getActivity(), MySignedActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_coin:     //康币
                intent.setClass(getActivity(), MyCoinActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_set:     //设置
                intent.setClass(getActivity(), SetActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取我的账户资料
     */
    private void postMyAccountMsg() {
        // Uses the same request shape as postData, a single user_id entry sent as JSON.
        final String userId = (String) SPUtils.get(getActivity(), "userId", "");
        Map<String, String> map = new HashMap<>(1);
        map.put("user_id", userId);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        //调用
        Api.getApiService()
                .postMyAccountMsg(body)
                .compose(this.<BaseResponse<MyAccountBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<MyAccountBean>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BaseResponse<MyAccountBean> response) {
                        // An is_truename value of "2" shows the badge, and any other value hides
                        // it with GONE. A later fetch can therefore hide a badge that was shown
                        // before.
                        if ("2".equals(response.getData().getIs_truename())) {
                            ivAttestation.setVisibility(View.VISIBLE);
                        } else {
                            ivAttestation.setVisibility(View.GONE);
                        }
                    }
                });
    }

}
