/*
 * Fetches the customer-service contact once on open with postKefu and shows its text in tvKefu;
 * the screen has no refresh or click handling.
 */
package com.sc.healthymall.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.sc.healthymall.R;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.GoodsServiceBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.ui.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 联系客服: shows the service contact the server gives.
 */
public class ServiceActivity extends BaseActivity {

    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_service;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, "联系客服");
    }

    @Override
    protected void initData() {
        // No body is sent. The call is tied to the activity through bindToLifecycle, runs on an IO
        // thread and delivers on the main thread, where tvKefu is set.
        Api.getApiService().postKefu()
                .compose(this.<BaseResponse<GoodsServiceBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<GoodsServiceBean>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<GoodsServiceBean> response) {
                        // Only success is handled here; any other outcome is left to
                        // DefaultObserver.
                        tvKefu.setText(response.getData().getKefu());
                    }
                });
    }
}
