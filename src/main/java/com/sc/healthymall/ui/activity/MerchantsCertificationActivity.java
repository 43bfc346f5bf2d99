/*
 * Shows the identity and company certification state of the current user and opens either
 * certification flow on tap. On start it posts the stored user id and maps the returned type to
 * icons and labels for both rows. For types where the company is certified, it keeps the returned
 * image for the company flow. Event code 112 repeats the request so the screen can be refreshed
 * from elsewhere.
 */
package com.sc.healthymall.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.AuthenticationStatusBean;
import com.sc.healthymall.bean.Event;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MerchantsCertificationActivity extends BaseActivity {
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_identification)
    ImageView ivIdentification;
    @BindView(R.id.tv_certification_status)
    TextView tvCertificationStatus;
    @BindView(R.id.rl_certification)
    RelativeLayout rlCertification;
    @BindView(R.id.iv_company_identification)
    ImageView ivCompanyIdentification;
    @BindView(R.id.tv_company_status)
    TextView tvCompanyStatus;
    @BindView(R.id.rl_enterpriseAuthentication)
    RelativeLayout rlEnterpriseAuthentication;
    /**
     * Last type returned by the status request, set before the status check.
     */
    private int type;
    /**
     * Set only for types 3 and 5, otherwise null or left from an earlier reply. It is passed on as
     * the "image" extra of the company flow.
     */
    String image;

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, "商家认证");
    }

    @Override
    protected void initData() {
        postAuthenticationStatus();
    }

    @OnClick({R.id.rl_certification, R.id.rl_enterpriseAuthentication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_certification:
                // Reached only while this row is enabled. The row is disabled once identity
                // certification is reported (types 1 and 3).
                startActivity(new Intent(MerchantsCertificationActivity.this, AuthenticationActivity.class));
                break;
            case R.id.rl_enterpriseAuthentication:
                Intent intent = new Intent(MerchantsCertificationActivity.this, EnterpriseAuthenticationActivity.class);
                // May be null when the company is not certified.
                intent.putExtra("image", image);
                Logger.d(image);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取认证状态postAuthenticationStatus
     */
    private void postAuthenticationStatus() {
        // User id stored by MainActivity's user info reply.
        String userId = (String) SPUtils.get(MerchantsCertificationActivity.this, "userId", "");
        //初始化请求参数
        Map<String, Object> map = new HashMap<>(1);
        map.put("user_id", userId);
        //请求体json格式
        String json = new Gson().toJson(map);
        //请求体
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        //开始请求
        Api.getApiService()
                .postAuthenticationStatus(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AuthenticationStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AuthenticationStatusBean bean) {
                        int status = bean.getStatus();
                        type = bean.getType();
                        // Only status 200 updates the rows. Any other status shows the server
                        // message and leaves the views as they were.
                        if (200 == status) {
                            // Each handled type sets both rows. A type outside 1, 2, 3 and 5
                            // leaves the views unchanged.
                            if (2 == type) {//  2：未认证
                                ivCompanyIdentification.setImageResource(R.mipmap.ic_no_authentication);
                                ivIdentification.setImageResource(R.mipmap.ic_no_authentication);
                                tvCertificationStatus.setText("未认证");
                                tvCompanyStatus.setText("未认证");
                            } else if (3 == type) {//  3：身份和公司都已经认证
                                ivCompanyIdentification.setImageResource(R.mipmap.ic_already_authentication);
                                ivIdentification.setImageResource(R.mipmap.ic_already_authentication);
                                // A disabled row takes no clicks, so the identity flow can't be
                                // reopened. No branch re-enables it, so a later refresh keeps it
                                // disabled.
                                rlCertification.setEnabled(false);
                                tvCertificationStatus.setText("已认证");
                                tvCompanyStatus.setText("已认证");
                                image = bean.getImg();
                            } else if (1 == type) {//   1：身份认证通过，企业未认证
                                ivCompanyIdentification.setImageResource(R.mipmap.ic_no_authentication);
                                ivIdentification.setImageResource(R.mipmap.ic_already_authentication);
                                rlCertification.setEnabled(false);
                                tvCertificationStatus.setText("已认证");
                                tvCompanyStatus.setText("未认证");
                            } else if (5 == type) {//  5：身份未认证，公司已认证
                                ivCompanyIdentification.setImageResource(R.mipmap.ic_already_authentication);
                                ivIdentification.setImageResource(R.mipmap.ic_no_authentication);
                                tvCertificationStatus.setText("未认证");
                                tvCompanyStatus.setText("已认证");
                                image = bean.getImg();

                            }
                        } else {
                            showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, network or parsing, shows the same generic failure text.
                        showToast(getString(R.string.netFail));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //收到事件112时重新获取认证状态
    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Re-runs the status request, which redraws both rows from the new type.
        if (event.getCode() == 112) {
            postAuthenticationStatus();
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_merchants_certification;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
