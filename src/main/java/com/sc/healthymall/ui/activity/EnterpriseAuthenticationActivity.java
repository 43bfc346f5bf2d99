package com.sc.healthymall.ui.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.app.GlideApp;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.Event;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.utils.EventBusUtil;
import com.sc.healthymall.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Enterprise verification: shows the current licence ("image"), picks a licence photo and uploads it
 * (Base64). With "isFirst" the first-time flow ends in MainActivity.
 */
public class EnterpriseAuthenticationActivity extends BaseActivity {
    private static final int PICK_IMAGE = 1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.iv_licence)
    ImageView ivLicence;
    @BindView(R.id.btn_upload)
    Button btnUpload;

    private String isFirst;
    private String img;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_enterprise_authentication;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, "企业认证");
    }

    @Override
    protected void initData() {
        isFirst = getIntent().getStringExtra("isFirst");
        String image = getIntent().getStringExtra("image");
        if (!TextUtils.isEmpty(image)) {
            GlideApp.with(this).load(image).placeholder(R.color.light_gray).error(R.color.light_gray).into(ivLicence);
        }
    }

    @OnClick({R.id.iv_licence, R.id.btn_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_licence:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, PICK_IMAGE);
                break;
            case R.id.btn_upload:
                if (TextUtils.isEmpty(img)) {
                    showToast("请选择营业执照照片");
                } else {
                    postEnterpriseCation();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String image = ClipImageActivity.toBase64(this, data.getData());
        if (image.isEmpty()) {
            showToast("图片读取失败");
            return;
        }
        img = image;
        GlideApp.with(this).load(data.getData()).into(ivLicence);
    }

    private void postEnterpriseCation() {
        String userId = (String) SPUtils.get(this, "userId", "");
        Map<String, String> map = new HashMap<>(2);
        map.put("user_id", userId);
        map.put("img", img);
        String s = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);

        Api.getApiService().postEnterpriseCation(body)
                .compose(this.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        showToast(response.getMsg());
                        EventBusUtil.sendEvent(new Event(112));
                        if (!TextUtils.isEmpty(isFirst)) {
                            startActivity(new Intent(EnterpriseAuthenticationActivity.this, MainActivity.class));
                        }
                        finish();
                    }
                });
    }
}
