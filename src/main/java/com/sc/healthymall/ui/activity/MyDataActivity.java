/*
 * Edits the user's profile. initData fills the form and the region state from values cached in
 * SPUtils, and the city picker overwrites the region ids and names as the user chooses. Saving
 * sends name, gender and six region fields in one request. For the avatar, a gallery result under
 * PICK_IMAGE is passed to ClipImageActivity, and its CLIP_IMAGE result is uploaded. body() adds
 * user_id to every request.
 */
package com.sc.healthymall.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.sc.healthymall.R;
import com.sc.healthymall.app.GlideApp;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.Event;
import com.sc.healthymall.bean.UserInfoBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.utils.EventBusUtil;
import com.sc.healthymall.utils.SPUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 个人资料: name, gender and region prefilled from the cached profile and saved together; the avatar is
 * picked, cropped in ClipImageActivity and uploaded at once. Both post event 107 so the centres reload.
 */
public class MyDataActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult uses to tell the gallery result from the crop result.
     */
    private static final int PICK_IMAGE = 1;
    private static final int CLIP_IMAGE = 2;

    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.et_userName)
    EditText etUserName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_region)
    TextView tvRegion;

    /**
     * Created and initialised in initViews; initData then configures it, so that order must hold.
     */
    private CityPickerView mPicker;
    /**
     * The ids and the names are sent side by side. Both start from cached values, which are empty
     * strings when nothing is cached.
     */
    private String provinceId, cityId, areaId;
    private String provinceName, cityName, areaName;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_data;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, "个人资料");
        mPicker = new CityPickerView();
        mPicker.init(this);
    }

    @Override
    protected void initData() {
        etUserName.setText((String) SPUtils.get(this, "userName", ""));
        tvSex.setText((String) SPUtils.get(this, "gender", ""));
        provinceId = (String) SPUtils.get(this, "provinceId", "");
        cityId = (String) SPUtils.get(this, "cityId", "");
        areaId = (String) SPUtils.get(this, "areaId", "");
        provinceName = (String) SPUtils.get(this, "provinceName", "");
        cityName = (String) SPUtils.get(this, "cityName", "");
        areaName = (String) SPUtils.get(this, "areaName", "");
        // The label is the three names joined with no separator, e.g. names A, B and C read ABC.
        tvRegion.setText(provinceName + cityName + areaName);
        // A missing or unloadable avatar URL shows the default head image.
        GlideApp.with(this).load((String) SPUtils.get(this, "tou_img", ""))
                .error(R.mipmap.ic_default_head)
                .into(ivHead);
        // The picker opens at the current region.
        mPicker.setConfig(new CityConfig.Builder().title("选择地区")
                .province(provinceName).city(cityName).district(areaName).build());
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // Each level changes only when the picker returns it, so a null level keeps its
                // previous id and name.
                if (province != null) {
                    provinceId = province.getId();
                    provinceName = province.getName();
                }
                if (city != null) {
                    cityId = city.getId();
                    cityName = city.getName();
                }
                if (district != null) {
                    areaId = district.getId();
                    areaName = district.getName();
                }
                tvRegion.setText(provinceName + cityName + areaName);
            }
        });
    }

    @OnClick({R.id.rl_head, R.id.tv_sex, R.id.tv_region, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_head:
                // Any app that serves images may answer; its Uri comes back under PICK_IMAGE.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
                break;
            case R.id.tv_sex:
                final String[] items = {"男", "女"};
                new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is 0 or 1 and indexes items, so gender is sent as the displayed
                        // text 男 or 女.
                        tvSex.setText(items[which]);
                    }
                }).show();
                break;
            case R.id.tv_region:
                mPicker.showCityPicker();
                break;
            case R.id.btn_save:
                postUpUserInfo();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop, or a result without a Uri, ends here with nothing changed.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        if (requestCode == PICK_IMAGE) {
            // The picked Uri is forwarded to ClipImageActivity as its intent data; only the crop
            // result is uploaded.
            startActivityForResult(new Intent(this, ClipImageActivity.class).setData(data.getData()), CLIP_IMAGE);
        } else if (requestCode == CLIP_IMAGE) {
            postUpHeadImg(data.getData());
        }
    }

    /**
     * Adds user_id to the caller's map before serialising, so callers never set it themselves; an
     * unset userId is sent as an empty string.
     */
    private RequestBody body(Map<String, String> map) {
        map.put("user_id", (String) SPUtils.get(this, "userId", ""));
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
    }

    private void postUpUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("username", etUserName.getText().toString());
        map.put("gender", tvSex.getText().toString());
        // Ids go under province, city and area, and the display names under the matching _name
        // keys.
        map.put("province", provinceId);
        map.put("city", cityId);
        map.put("area", areaId);
        map.put("province_name", provinceName);
        map.put("city_name", cityName);
        map.put("area_name", areaName);
        Api.getApiService().postUpUserInfo(body(map))
                .compose(this.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        showToast(response.getMsg());
                        EventBusUtil.sendEvent(new Event<>(107));
                        // The screen closes only from onSuccess.
                        finish();
                    }
                });
    }

    /**
     * Uploads the cropped avatar as Base64 and shows it once the server has taken it.
     */
    private void postUpHeadImg(final Uri uri) {
        Map<String, String> map = new HashMap<>();
        // toBase64 runs here on the main thread, before the request is subscribed.
        map.put("img", ClipImageActivity.toBase64(this, uri));
        Api.getApiService().postUpHeadImg(body(map))
                .compose(this.<BaseResponse<UserInfoBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<UserInfoBean>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfoBean> response) {
                        showToast(response.getMsg());
                        // Shows the local cropped Uri, not a server URL; the cached tou_img value
                        // is not updated here.
                        GlideApp.with(MyDataActivity.this).load(uri).into(ivHead);
                        EventBusUtil.sendEvent(new Event<>(107));
                    }
                });
    }
}
