/*
 * Lets the user view and resubmit identity-card details. initData fetches the stored record and
 * fills the name, the number and three photo slots, so zheng, fan and shouchi start as the
 * server's values. Tapping a slot opens an image picker, and the request code tells
 * onActivityResult which slot to replace. The submit button sends both text fields and the three
 * current photo values, then closes the screen once the server accepts them.
 */
package com.sc.healthymall.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.app.GlideApp;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.IdCardBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 身份证信息: name, number and the front, back and hand-held photos, prefilled from what the server
 * holds. A picked photo replaces the stored path with the image as Base64; 提交 sends all of them.
 */
public class MyIdCardActivity extends BaseActivity {
    /**
     * Request codes for the three photo slots; onActivityResult matches on these to pick the slot.
     */
    private static final int PICK_FRONT = 1;
    private static final int PICK_REVERSE = 2;
    private static final int PICK_HAND = 3;

    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.et_trueName)
    EditText etTrueName;
    @BindView(R.id.et_cardNumber)
    EditText etCardNumber;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.tv_front_up)
    TextView tvFrontUp;
    @BindView(R.id.fl_up_front)
    FrameLayout flUpFront;
    @BindView(R.id.iv_reverse)
    ImageView ivReverse;
    @BindView(R.id.tv_reverse_up)
    TextView tvReverseUp;
    @BindView(R.id.fl_up_reverse)
    FrameLayout flUpReverse;
    @BindView(R.id.iv_hand_idcard)
    ImageView ivHandIdcard;
    @BindView(R.id.btn_up)
    Button btnUp;

    /**
     * Photo values sent on submit: the server's string until a new image is picked for that slot,
     * then the Base64 text of that image; they stay null until either happens.
     */
    private String zheng, fan, shouchi;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_idcard;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, "身份证信息");
    }

    @Override
    protected void initData() {
        // Only user_id is posted (added by body), and the reply is the current user's record.
        Api.getApiService().postIdCardMsg(body(new HashMap<String, String>()))
                .compose(this.<BaseResponse<IdCardBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<IdCardBean>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<IdCardBean> response) {
                        IdCardBean data = response.getData();
                        tvTip.setText(data.getCcc_content());
                        etTrueName.setText(data.getTruename());
                        etCardNumber.setText(data.getIdcard());
                        // Stored so that a submit without new picks sends back the values the
                        // server already has.
                        zheng = data.getZheng();
                        fan = data.getFan();
                        shouchi = data.getShouchi();
                        showPhoto(zheng, ivFront);
                        showPhoto(fan, ivReverse);
                        showPhoto(shouchi, ivHandIdcard);
                    }
                });
    }

    private void showPhoto(String path, ImageView imageView) {
        // A null or empty path leaves the slot as the layout drew it; a path that fails to load
        // shows ic_product instead.
        if (!TextUtils.isEmpty(path)) {
            GlideApp.with(this).load(path).error(R.mipmap.ic_product).into(imageView);
        }
    }

    @OnClick({R.id.fl_up_front, R.id.fl_up_reverse, R.id.iv_hand_idcard, R.id.btn_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_up_front:
                pick(PICK_FRONT);
                break;
            case R.id.fl_up_reverse:
                pick(PICK_REVERSE);
                break;
            case R.id.iv_hand_idcard:
                pick(PICK_HAND);
                break;
            case R.id.btn_up:
                postUpIdCard();
                break;
            default:
                break;
        }
    }

    private void pick(int requestCode) {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a Uri leaves the slot and its value unchanged.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The Base64 text is what gets submitted, while the preview below loads straight from the
        // Uri.
        String image = ClipImageActivity.toBase64(this, uri);
        if (requestCode == PICK_FRONT) {
            zheng = image;
            GlideApp.with(this).load(uri).into(ivFront);
        } else if (requestCode == PICK_REVERSE) {
            fan = image;
            GlideApp.with(this).load(uri).into(ivReverse);
        } else if (requestCode == PICK_HAND) {
            shouchi = image;
            GlideApp.with(this).load(uri).into(ivHandIdcard);
        }
    }

    /**
     * Puts user_id from SPUtils (an empty string if none is stored) into the caller's map,
     * changing it, and sends the map as a UTF-8 JSON body.
     */
    private RequestBody body(Map<String, String> map) {
        map.put("user_id", (String) SPUtils.get(this, "userId", ""));
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
    }

    private void postUpIdCard() {
        Map<String, String> map = new HashMap<>();
        map.put("truename", etTrueName.getText().toString());
        map.put("idcard", etCardNumber.getText().toString());
        map.put("zheng", zheng);
        map.put("fan", fan);
        map.put("shouchi", shouchi);
        Api.getApiService().postUpIdCard(body(map))
                .compose(this.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The server's message is shown first, then the screen closes.
                        showToast(response.getMsg());
                        finish();
                    }
                });
    }
}
