/*
 * Shows the merchant's profile header and a menu of shortcuts to other screens. When the fragment
 * lazily fetches data, it fills the name, level and avatar from values cached through SPUtils,
 * then requests account info that decides whether the attestation badge is shown. An event bus
 * event with code 107 triggers a fresh user-info request; its result redraws the name and avatar
 * and rewrites the cached profile keys, so the next lazy fetch starts from the new values. Every
 * click goes through onViewClicked, and each order shortcut opens MyOrderActivity with its own
 * "status" extra.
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
import com.sc.healthymall.bean.MyAccountBean;
import com.sc.healthymall.bean.UserInfoBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.ui.activity.CompanyDataActivity;
import com.sc.healthymall.ui.activity.MerchantsCertificationActivity;
import com.sc.healthymall.ui.activity.MyDataActivity;
import com.sc.healthymall.ui.activity.MyOrderActivity;
import com.sc.healthymall.ui.activity.ProductManagerActivity;
import com.sc.healthymall.ui.activity.ServiceActivity;
import com.sc.healthymall.ui.activity.SetActivity;
import com.sc.healthymall.ui.activity.SignedBrokerActivity;
import com.sc.healthymall.ui.base.BaseFragment;
import com.sc.healthymall.utils.SPUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MerchantCenterFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_turn)
    ImageView ivTurn;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_my_data)
    TextView tvMyData;
    @BindView(R.id.tv_attestation)
    TextView tvAttestation;
    @BindView(R.id.tv_my_broker)
    TextView tvMyBroker;
    @BindView(R.id.tv_product_manager)
    TextView tvProductManager;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_my_set)
    TextView tvMySet;
    @BindView(R.id.iv_attestation)
    ImageView ivAttestation;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_obligation)
    TextView tvObligation;
    @BindView(R.id.tv_overhang)
    TextView tvOverhang;
    @BindView(R.id.tv_receving)
    TextView tvReceving;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.rl_my_data)
    RelativeLayout rlMyData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_merchant_center;
    }

    @Override
    protected void initViews() {
        // Sets the toolbar title to "个人中心" through BaseFragment's helper.
        initToolBar(toolbar, tvTitleName, false, "个人中心");
    }

    @Override
    protected void lazyFetchData() {
        // Every read defaults to an empty string, so with nothing cached the name and level show
        // blank text rather than failing.
        String userName = (String) SPUtils.get(getActivity(), "userName", "");
        String touImg = (String) SPUtils.get(getActivity(), "tou_img", "");
        String levelName = (String) SPUtils.get(getActivity(), "levelName", "");
        tvName.setText(userName);
        tvType.setText(levelName);
        // When the avatar load fails, Glide shows the bundled default head image instead.
        GlideApp.with(getActivity())
                .load(touImg)
                .error(R.mipmap.ic_default_head)
                .into(ivHead);
        // The account request is sent after the cached values are drawn, so the badge visibility
        // changes later, when the response arrives on the main thread.
        postMyAccountMsg();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts this fragment into BaseFragment's event bus registration; without it
        // receiveEvent is never called.
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        // The base handling runs first so that its behaviour is kept for every event.
        super.receiveEvent(event);
        // Only code 107 triggers a user-info refresh; any other code is ignored here.
        if (event.getCode() == 107) {
            postData();
        }
    }

    @OnClick({R.id.tv_name, R.id.tv_my_data, R.id.tv_attestation, R.id.tv_my_broker, R.id.tv_product_manager,
            R.id.rl_my_data, R.id.tv_service, R.id.tv_my_set, R.id.tv_all, R.id.tv_obligation, R.id.tv_overhang, R.id.tv_receving,
            R.id.tv_evaluate})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // One Intent is built per click and only its target class and extras differ; a view id
        // with no case does nothing.
        switch (view.getId()) {
            case R.id.iv_turn:
            case R.id.tv_name:
            case R.id.rl_my_data:
                intent.setClass(getActivity(), MyDataActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_data:
                intent.setClass(getActivity(), CompanyDataActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_attestation:
                intent.setClass(getActivity(), MerchantsCertificationActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_broker:
                intent.setClass(getActivity(), SignedBrokerActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_product_manager:
                intent.setClass(getActivity(), ProductManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_service:
                intent.setClass(getActivity(), ServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_set:
                intent.setClass(getActivity(), SetActivity.class);
                startActivity(intent);
                break;
            // This shortcut passes no "status" extra, while the four below each pass a different
            // value, so MyOrderActivity can tell them apart only by that extra.
            case R.id.tv_all:
                intent.setClass(getActivity(), MyOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_obligation:
                intent.setClass(getActivity(), MyOrderActivity.class);
                intent.putExtra("status", "00");
                startActivity(intent);
                break;
            case R.id.tv_overhang:
                intent.setClass(getActivity(), MyOrderActivity.class);
                intent.putExtra("status", "03");
                startActivity(intent);
                break;
            case R.id.tv_receving:
                intent.setClass(getActivity(), MyOrderActivity.class);
                intent.putExtra("status", "04");
                startActivity(intent);
                break;
            case R.id.tv_evaluate:
                intent.setClass(getActivity(), MyOrderActivity.class);
                intent.putExtra("status", "05");
                startActivity(intent);
                break;
        }
    }


    /**
     * Sends {"user_id": <cached userId>} as JSON to postUserInfo. bindToLifecycle ties the
     * subscription to the fragment lifecycle, so the callback is dropped rather than touching
     * views that are gone. The request runs on the io scheduler and onSuccess runs on the main
     * thread, where the views can be changed.
     */
    private void postData() {
        String userId = (String) SPUtils.get(getActivity(), "userId", "");
        // The capacity is 1 because only the single user_id key is stored.
        Map<String, Object> map = new HashMap<>(1);
        map.put("user_id", userId);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // The body is labelled as JSON with an explicit UTF-8 charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Api.getApiService().postUserInfo(body)
                .compose(this.<BaseResponse<UserInfoBean>>bindToLifecycle())//网络请求绑定用
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<UserInfoBean>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfoBean> response) {
                        // Only the name and avatar are redrawn here; the level text keeps what
                        // lazyFetchData set.
                        UserInfoBean data = response.getData();
                        tvName.setText(data.getUsername());
                        GlideApp.with(getActivity())
                                .load(response.getData().getTou_img())
                                .error(R.mipmap.ic_default_head)
                                .placeholder(R.color.background)
                                .into(ivHead);
                        // This writes back the same "tou_img" and "userName" keys that
                        // lazyFetchData reads, along with the region ids, region names and gender
                        // from the response.
                        SPUtils.put(getActivity(), "tou_img", data.getTou_img());
                        SPUtils.put(getActivity(), "userName", data.getUsername());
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

    /**
     * Uses the same request shape as postData, {"user_id": userId} posted as JSON, but calls the
     * postMyAccountMsg endpoint with a different response type.
     */
    private void postMyAccountMsg() {
        String userId = (String) SPUtils.get(getActivity(), "userId", "");
        Map<String, Object> map = new HashMap<>(1);
        map.put("user_id", userId);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Api.getApiService().postMyAccountMsg(body)
                .compose(this.<BaseResponse<MyAccountBean>>bindToLifecycle())//网络请求绑定用
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<MyAccountBean>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BaseResponse<MyAccountBean> response) {
                        // The constant is written first, so a null is_truename simply hides the
                        // badge. The badge is shown only for exactly "2"; any other value, null
                        // included, hides it.
                        if ("2".equals(response.getData().getIs_truename())) {
                            ivAttestation.setVisibility(View.VISIBLE);
                        } else {
                            ivAttestation.setVisibility(View.GONE);
                        }
                    }
                });
    }

}
