/*
 * Queries the outcome of a real-name verification when it opens. It reads the name, ID number and
 * biz_no that AuthenticationActivity saved, plus the stored user id, and posts them. It then shows
 * the server message and, on status "200", posts events 111 and 112. It closes itself two seconds
 * after any reply, while a network error only shows a toast and the screen stays open.
 */
package com.sc.healthymall.ui.activity;

import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.AuthenticationResultBean;
import com.sc.healthymall.bean.Event;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.utils.EventBusUtil;
import com.sc.healthymall.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AuthenticationResultActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_result)
    TextView tvResult;

    @Override
    protected void initViews() {
        //设置标题栏
        initToolBar(toolbar, tvTitleName, true, "认证返回");
    }

    @Override
    protected void initData() {

        // Each value falls back to an empty string when missing, and the request is sent even
        // then.
        String legalPerson = (String) SPUtils.get(this, "legal_person", "");
        String idCard = (String) SPUtils.get(this, "idcard", "");
        String biz_no = (String) SPUtils.get(this, "biz_no", "");
        String userId = (String) SPUtils.get(this, "userId", "");


        // A String-to-String map, so every value, including the user id, goes out as a JSON
        // string.
        Map<String, String> params = new HashMap<>();
        params.put("legal_person",legalPerson);
        params.put("idcard",idCard);
        //交易标识
        params.put("biz_no",biz_no);
        params.put("user_id",userId);

        Gson gson = new Gson();
        String s = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);

        Api.getApiService().postZfbCationResult(requestBody)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<AuthenticationResultBean>() {
                    @Override
                    public void onNext(AuthenticationResultBean authenticationResultBean) {
                        String msg = authenticationResultBean.getMsg();
                        String status = authenticationResultBean.getStatus();
                        // The message is shown before the status check, so a failure text is
                        // displayed as well.
                        tvResult.setText(msg);
                        if ("200".equals(status)){
                            // Event 111 makes AuthenticationActivity move on or close. Event 112
                            // goes to whatever listens for it.
                            EventBusUtil.sendEvent(new Event(111));
                            EventBusUtil.sendEvent(new Event(112));
                        }

                        // The handler uses the current looper, which is the main thread here
                        // because of observeOn. After 2000 ms the screen closes whatever the
                        // status was.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },2000);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error no timer is started, so the screen stays open until the user
                        // leaves it.
                        showToast(getString(R.string.netFail));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_authentication_result;
    }
}
