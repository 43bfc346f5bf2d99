/*
 * Personal-center screen that shows the user's name, level and avatar from values cached through
 * SPUtils. Each lazy load also asks the server for account data and shows or hides the attestation
 * icon from the reply. Clicks on the listed views open other activities, and the order shortcuts
 * tell MyOrderActivity which status to show. The identity-card entry calls the server first and
 * opens its activity only on certain replies. Because isRegisterEventBus returns true, the
 * fragment receives events, and event code 107 refetches user info, updating the header and
 * rewriting the cached values.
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
import com.sc.healthymall.ui.activity.HealthShopCollectActivity;
import com.sc.healthymall.ui.activity.LichengActivity;
import com.sc.healthymall.ui.activity.MyAccountActivity;
import com.sc.healthymall.ui.activity.MyBrokerageActivity;
import com.sc.healthymall.ui.activity.MyCoinActivity;
import com.sc.healthymall.ui.activity.MyDataActivity;
import com.sc.healthymall.ui.activity.MyIdCardActivity;
import com.sc.healthymall.ui.activity.MyOrderActivity;
import com.sc.healthymall.ui.activity.MyQRActivity;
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

public class PersonalCenterFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tvLicheng)
    TextView tvLicheng;
    @BindView(R.id.rl_my_data)
    RelativeLayout rlMyData;
    @BindView(R.id.iv_turn)
    ImageView ivTurn;
    @BindView(R.id.tv_obligation)
    TextView tvObligation;
    @BindView(R.id.tv_receving)
    TextView tvReceving;
    @BindView(R.id.tv_overhang)
    TextView tvOverhang;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_subscribe)
    TextView tvSubscribe;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_my_address)
    TextView tvMyAddress;
    @BindView(R.id.tv_my_collect)
    TextView tvMyCollect;
    @BindView(R.id.tv_my_brokerage)
    TextView tvMyBrokerage;
    @BindView(R.id.tv_my_coin)
    TextView tvMyCoin;
    @BindView(R.id.tv_my_idcard)
    TextView tvMyIdcard;
    @BindView(R.id.tv_my_account)
    TextView tvMyAccount;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_my_QR_code)
    TextView tvMyQRCode;
    @BindView(R.id.tv_my_set)
    TextView tvMySet;
    @BindView(R.id.iv_attestation)
    ImageView ivAttestation;

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, false, "个人中心");
    }

    /**
     * Shows cached values immediately without waiting for the network. Only the attestation icon
     * depends on the request started at the end.
     */
    @Override
    protected void lazyFetchData() {
        // The casts to String assume each of these keys was stored as a string. The third argument
        // is the fallback handed to SPUtils.
        String mName = (String) SPUtils.get(getActivity(), "userName", "");
        String toutu = (String) SPUtils.get(getActivity(), "tou_img", "");
        String levelName = (String) SPUtils.get(getActivity(), "levelName", "");
        tvName.setText(mName);
        tvType.setText(levelName);
        // If the cached avatar URL cannot be loaded, Glide shows the default head image instead.
        GlideApp.with(getActivity()).load(toutu)
                .error(R.mipmap.ic_default_head)
                .into(ivHead);
        postMyAccountMsg();
    }

    @OnClick({R.id.iv_turn, R.id.rl_my_data, R.id.tvLicheng, R.id.tv_all, R.id.tv_obligation, R.id.tv_evaluate,
            R.id.tv_overhang, R.id.tv_my_address, R.id.tv_my_collect, R.id.tv_my_brokerage,
            R.id.tv_my_coin, R.id.tv_my_idcard, R.id.tv_my_account, R.id.tv_service, R.id.tv_my_QR_code, R.id.tv_my_set, R.id.tv_receving})
    public void onViewClicked(View view) {
        // One Intent is prepared per click; a case starts it only after setting a target class,
        // and the identity-card case never uses it.
        Intent mIntent = new Intent();
        switch (view.getId()) {
            // The arrow icon and the whole profile row both open MyDataActivity.
            case R.id.iv_turn:
                mIntent.setClass(getActivity(), MyDataActivity.class);
                startActivity(mIntent);
                break;
            case R.id.rl_my_data:
                mIntent.setClass(getActivity(), MyDataActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tvLicheng:
                mIntent.setClass(getActivity(), LichengActivity.class);
                startActivity(mIntent);
                break;
            // The full order list passes no "status" extra. The four order shortcuts below each
            // pass a two-character string under "status": "00", "04", "03" or "05" depending on
            // the view tapped.
            case R.id.tv_all:
                mIntent.setClass(getActivity(), MyOrderActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_obligation:
                mIntent.setClass(getActivity(), MyOrderActivity.class);
                mIntent.putExtra("status", "00");
                startActivity(mIntent);
                break;
            case R.id.tv_receving:
                mIntent.setClass(getActivity(), MyOrderActivity.class);
                mIntent.putExtra("status", "04");
                startActivity(mIntent);
                break;
            case R.id.tv_overhang:
                mIntent.setClass(getActivity(), MyOrderActivity.class);
                mIntent.putExtra("status", "03");
                startActivity(mIntent);
                break;
            case R.id.tv_evaluate:
                mIntent.setClass(getActivity(), MyOrderActivity.class);
                mIntent.putExtra("status", "05");
                startActivity(mIntent);
                break;
            case R.id.tv_my_address:
                mIntent.setClass(getActivity(), AddressManagerActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_my_collect:
                mIntent.setClass(getActivity(), HealthShopCollectActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_my_brokerage:
                mIntent.setClass(getActivity(), MyBrokerageActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_my_coin:
                mIntent.setClass(getActivity(), MyCoinActivity.class);
                startActivity(mIntent);
                break;
            // Navigation here depends on a server reply, so postIdCardMsg decides whether to open
            // the card screen or show a message.
            case R.id.tv_my_idcard:
                postIdCardMsg();
                break;
            case R.id.tv_my_account:
                mIntent.setClass(getActivity(), MyAccountActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_service:
                mIntent.setClass(getContext(), ServiceActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_my_QR_code:
                mIntent.setClass(getActivity(), MyQRActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_my_set:
                mIntent.setClass(getActivity(), SetActivity.class);
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the current user's profile and refreshes both the header views and the cached values
     * that lazyFetchData reads on later loads.
     */
    private void postData() {
        String userId = (String) SPUtils.get(getActivity(), "userId", "");
        // Capacity 1 fits the single entry. With a stored userId of "15" the JSON body becomes
        // {"user_id":"15"}.
        Map<String, String> map = new HashMap<>(1);
        map.put("user_id", userId);
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // bindToLifecycle ties the request to the fragment's lifecycle so it is disposed when that
        // ends. Work runs on the io scheduler and the reply is delivered on the main thread, which
        // the view updates in onSuccess require.
        Api.getApiService().postUserInfo(requestBody)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<UserInfoBean>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfoBean> mBaseResponse) {
                        UserInfoBean mData = mBaseResponse.getData();
                        tvName.setText(mData.getUsername());
                        // The placeholder colour shows while the new avatar loads, and the default
                        // head image shows if loading fails.
                        GlideApp.with(getActivity()).load(mBaseResponse.getData().getTou_img())
                                .error(R.mipmap.ic_default_head)
                                .placeholder(R.color.background)
                                .into(ivHead);
                        // These writes replace the cached name and avatar read in lazyFetchData,
                        // plus region and gender values. "levelName" is not updated by this
                        // request.
                        SPUtils.put(getActivity(), "tou_img", mData.getTou_img());
                        SPUtils.put(getActivity(), "userName", mData.getUsername());
                        SPUtils.put(getActivity(), "provinceName", mData.getProvince_name());
                        SPUtils.put(getActivity(), "cityName", mData.getCity_name());
                        SPUtils.put(getActivity(), "areaName", mData.getArea_name());
                        SPUtils.put(getActivity(), "provinceId", mData.getProvince());
                        SPUtils.put(getActivity(), "cityId", mData.getCity());
                        SPUtils.put(getActivity(), "areaId", mData.getArea());
                        SPUtils.put(getActivity(), "gender", mData.getGender());
                    }
                });
    }

    @Override
    protected void receiveEvent(Event event) {
        // The base handling runs first; this fragment adds only the code 107 case.
        super.receiveEvent(event);
        // An event with code 107 triggers a profile refetch, so another screen can post it to make
        // this header catch up.
        if (event.getCode() == 107) {
            postData();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Requests identity-card status for the stored userId. The card screen opens in every outcome
     * except a successful reply whose is_ccc is "2", which shows the reply's message as a toast
     * instead.
     */
    private void postIdCardMsg() {
        String userId = (String) SPUtils.get(getActivity(), "userId", "");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Api.getApiService().postIdCardMsg(requestBody)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreObserver<BaseResponse<IdCardBean>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BaseResponse<IdCardBean> response) {
                        // Comparing from the literal means a null is_ccc falls into the else
                        // branch and opens the card screen.
                        if ("2".equals(response.getData().getIs_ccc())) {
                            showToast(response.getData().getMsg());
                        } else {
                            startActivity(new Intent(getActivity(), MyIdCardActivity.class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the observer's own error handling, the card screen is still
                        // opened, so a network failure does not block the user.
                        super.onError(e);
                        startActivity(new Intent(getActivity(), MyIdCardActivity.class));
                    }

                    @Override
                    public void onFail(BaseResponse<IdCardBean> response) {
                        // A reply the observer treats as failed also opens the card screen after
                        // the base handling runs.
                        super.onFail(response);
                        startActivity(new Intent(getActivity(), MyIdCardActivity.class));
                    }
                });
    }

    /**
     * Fetches account data only to decide whether the attestation icon is shown.
     */
    private void postMyAccountMsg() {
        String userId = (String) SPUtils.get(getActivity(), "userId", "");
        Map<String, String> map = new HashMap<>(1);
        map.put("user_id", userId);
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Api.getApiService().postMyAccountMsg(requestBody)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<MyAccountBean>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BaseResponse<MyAccountBean> mBaseResponse) {
                        // The icon is visible only when is_truename equals "2". Any other value,
                        // including null, hides it with GONE, so it takes no space.
                        if ("2".equals(mBaseResponse.getData().getIs_truename())) {
                            ivAttestation.setVisibility(View.VISIBLE);
                        } else {
                            ivAttestation.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_center;
    }
}
