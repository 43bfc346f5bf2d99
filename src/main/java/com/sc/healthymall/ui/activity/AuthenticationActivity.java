/*
 * Runs the first step of a real-name check. The approve button validates the name and ID number
 * and posts them. On status "200" it stores the returned biz_no, the name and the ID number in
 * preferences, then asks for a verification URL and opens it through the alipays deep link, or
 * offers a download page when no app handles that link. The stored values are read later by
 * AuthenticationResultActivity, whose success event 111 brings control back to receiveEvent here,
 * which picks the next screen from isFirst.
 */
package com.sc.healthymall.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.Event;
import com.sc.healthymall.bean.TrueNameBean;
import com.sc.healthymall.bean.ZfbCationBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.utils.EventBusUtil;
import com.sc.healthymall.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AuthenticationActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.iv_ID_card)
    ImageView ivIDCard;
    @BindView(R.id.tv_illustrate)
    TextView tvIllustrate;
    @BindView(R.id.et_trueName)
    EditText etTrueName;
    @BindView(R.id.et_cardNumber)
    EditText etCardNumber;
    @BindView(R.id.btn_approve)
    Button btnApprove;

    /**
     * Intent extra that decides where a success leads. Any non-empty value moves on to enterprise
     * authentication, while null or empty closes this screen and sends event 112 instead.
     */
    private String isFirst;

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true registers this activity on the event bus, which is what lets receiveEvent
        // get called.
        return true;
    }

    @Override
    protected void initViews() {
        //设置标题栏
        initToolBar(toolbar, tvTitleName, true, "实名认证");
    }

    @Override
    protected void initData() {
        isFirst = getIntent().getStringExtra("isFirst");
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_authentication;
    }


    @OnClick({R.id.iv_ID_card, R.id.btn_approve})
    public void onViewClicked(View view) {
        // Only the approve button does work here. The ID card image is bound to this method too,
        // but it falls to the default case.
        switch (view.getId()) {
            case R.id.btn_approve:
                String trueName = etTrueName.getText().toString();
                String cardNumber = etCardNumber.getText().toString();
                // Checks only for empty text, the name first, so at most one toast is shown. A
                // name made of spaces passes, and the ID number's format is not checked.
                if (TextUtils.isEmpty(trueName)) {
                    showToast("请输入姓名");
                } else if (TextUtils.isEmpty(cardNumber)) {
                    showToast("请输入身份证号");
                } else {
                    postTrueName(trueName, cardNumber);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 身份认证
     */
    private void postTrueName(String name, String idCard) {
        // Builds a body such as {"legal_person":"...","idcard":"..."} from the two fields.
        Map<String, Object> params = new HashMap<>(2);
        params.put("legal_person", name);
        params.put("idcard", idCard);

        Gson gson = new Gson();
        String s = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);

        Api.getApiService().postTrueName(requestBody)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<TrueNameBean>() {
                    @Override
                    public void onNext(TrueNameBean trueNameBean) {
                        String msg = trueNameBean.getMsg();
                        String status = trueNameBean.getStatus();
                        //成功调取支付宝认证
                        if ("200".equals(status)) {
                            String biz_no = trueNameBean.getBiz_no();
                            // All three values are saved before the next request, because the
                            // result screen reads them back from preferences later.
                            SPUtils.put(AuthenticationActivity.this,"biz_no",biz_no);
                            SPUtils.put(AuthenticationActivity.this, "legal_person", name);
                            SPUtils.put(AuthenticationActivity.this, "idcard", idCard);
                            postZFBCarion(biz_no);
                        } else {
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, including a response that cannot be parsed, shows the same
                        // network-failure text.
                        showToast(getString(R.string.netFail));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取支付宝认证url
     */
    private void postZFBCarion(String biz_no) {
        Map<String, Object> params = new HashMap<>(2);
        //交易标识
        params.put("biz_no", biz_no);
        // The type is sent as the string "2", not as a number.
        params.put("type", "2");

        Gson gson = new Gson();
        String s = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);

        Api.getApiService().postZfbCation(requestBody)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ZfbCationBean>() {
                    @Override
                    public void onNext(ZfbCationBean zfbCationBean) {
                        String status = zfbCationBean.getStatus();
                        String url = zfbCationBean.getUrl();
                        if ("200".equals(status)) {
                            // The URL is used only when status is "200". Otherwise the server
                            // message is shown and the flow stops.
                            doVerify(url);
                        } else {
                            showToast(zfbCationBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(getString(R.string.netFail));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void doVerify(String url) {
        if (hasApplication()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipays://platformapi/startapp?"
                    + "appId=20000067&url=" + URLEncoder.encode(url)));
            startActivity(intent);
        } else {
            // With no handler for the scheme, the user chooses between opening the download page
            // and dismissing the dialog. Both choices leave this screen open.
            new AlertDialog.Builder(this).setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent action = new Intent(Intent.ACTION_VIEW);
                            // Opens the page in whatever app handles web links, normally a
                            // browser.
                            action.setData(Uri.parse("https://m.alipay.com"));
                            startActivity(action);
                        }
                    }).setNegativeButton("算了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    private boolean hasApplication() {
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }


    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Event 111 is posted by AuthenticationResultActivity when the verification query returns
        // status "200".
        if (event.getCode() == 111) {
            if (!TextUtils.isEmpty(isFirst)) {
                Intent intent = new Intent(AuthenticationActivity.this, EnterpriseAuthenticationActivity.class);
                intent.putExtra("isFirst", "1");
                startActivity(intent);
                finish();
            } else {
                // Sends event 112 and closes. AuthenticationResultActivity has already sent 112
                // once on the same success.
                EventBusUtil.sendEvent(new Event(112));
                finish();
            }
        }
    }
}
