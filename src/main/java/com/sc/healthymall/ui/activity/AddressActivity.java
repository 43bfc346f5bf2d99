/*
 * Collects a consignee, phone, picked region, street address and postcode, rejects any empty one,
 * and saves through postAddAddress or postEditAddress. initViews decides between add and edit from
 * the extras, fills the form for an edit and creates the city picker. initData configures the
 * picker and copies each choice's codes and names into fields. The save click serialises all of
 * these to JSON. addrId decides the rest: empty means add; otherwise it is an edit and addr_id is
 * sent.
 */
package com.sc.healthymall.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.Event;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.utils.EventBusUtil;
import com.sc.healthymall.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * New address (extra isFirst) or edit of the address in the extras AddressManagerActivity puts;
 * a save posts Event 106 and closes.
 */
public class AddressActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.et_consignee)
    EditText etConsignee;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.et_addr)
    EditText etAddr;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.cb_default)
    CheckBox cbDefault;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Created in initViews and configured in initData, so initData depends on initViews having run
     * first.
     */
    private CityPickerView mPicker;
    /**
     * Empty for a new address, else the id of the one edited.
     */
    private String addrId;
    /**
     * Filled from the extras when editing, otherwise only by a picker choice. The codes go to the
     * server as province, city and area, the names as the *_name keys.
     */
    private String provinceId, cityId, areaId, provinceName, cityName, areaName;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_address;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // Any non-empty isFirst value means a new address; when the extra is absent or empty, the
        // edit extras are read.
        boolean isNew = !TextUtils.isEmpty(intent.getStringExtra("isFirst"));
        initToolBar(toolbar, tvTitleName, true, isNew ? "新增收货地址" : "编辑收货地址");
        mPicker = new CityPickerView();
        mPicker.init(this);
        if (!isNew) {
            addrId = intent.getStringExtra("id");
            provinceId = intent.getStringExtra("province");
            cityId = intent.getStringExtra("city");
            areaId = intent.getStringExtra("area");
            provinceName = intent.getStringExtra("provinceName");
            cityName = intent.getStringExtra("cityName");
            areaName = intent.getStringExtra("areaName");
            etConsignee.setText(intent.getStringExtra("consignee"));
            etMobile.setText(intent.getStringExtra("mobile"));
            tvRegion.setText(provinceName + cityName + areaName);
            etAddr.setText(intent.getStringExtra("addr"));
            etCode.setText(intent.getStringExtra("code"));
            // Only "1" checks the box, the same value sent as is_default at save.
            cbDefault.setChecked("1".equals(intent.getStringExtra("isDefault")));
        }
    }

    @Override
    protected void initData() {
        // Sets the picker's look and the wheel position it opens on; it does not decide what is
        // saved.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .titleTextSize(17)
                .titleTextColor("#585858")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#585858")
                .confirmText("确定")
                .confirmTextSize(16)
                .cancelTextColor("#fffe413f")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)
                .visibleItemsCount(6)
                .province("河南省")
                .city("郑州市")
                .district("市辖区")
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .build();
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // Each level is overwritten only when the picker supplies it, so a null level
                // keeps its earlier value, for example the one from the edit extras.
                if (province != null) {
                    provinceName = province.getName();
                    provinceId = province.getId();
                }
                if (city != null) {
                    cityName = city.getName();
                    cityId = city.getId();
                }
                if (district != null) {
                    areaName = district.getName();
                    areaId = district.getId();
                }
                // The names are joined with no separator, and this text is what the region check
                // at save tests.
                tvRegion.setText(provinceName + cityName + areaName);
            }
        });
    }

    @OnClick({R.id.tv_region, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_region:
                mPicker.showCityPicker();
                break;
            case R.id.btn_save:
                String consignee = etConsignee.getText().toString();
                String mobile = etMobile.getText().toString();
                String addr = etAddr.getText().toString();
                String code = etCode.getText().toString();
                // The checks run in form order; the first empty field shows its toast and stops
                // the save.
                if (TextUtils.isEmpty(consignee)) {
                    showToast("请输入收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    showToast("请输入手机号码");
                    return;
                }
                // Tests the displayed region text, not the ids, so a filled-in edit form passes
                // without opening the picker.
                if (TextUtils.isEmpty(tvRegion.getText().toString())) {
                    showToast("请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(addr)) {
                    showToast("请输入详细地址");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入邮政编码");
                    return;
                }
                // The capacity matches the most keys ever put: twelve always, plus addr_id when
                // editing.
                Map<String, String> map = new HashMap<>(13);
                map.put("user_id", (String) SPUtils.get(this, "userId", ""));
                map.put("consignee", consignee);
                map.put("mobile", mobile);
                map.put("province", provinceId);
                map.put("city", cityId);
                map.put("area", areaId);
                map.put("province_name", provinceName);
                map.put("city_name", cityName);
                map.put("area_name", areaName);
                map.put("addr", addr);
                map.put("code", code);
                // "1" marks the default address and "2" marks any other.
                map.put("is_default", cbDefault.isChecked() ? "1" : "2");
                if (!TextUtils.isEmpty(addrId)) {
                    map.put("addr_id", addrId);
                }
                // Gson leaves out null values by default, so a code that was never set is missing
                // from the JSON rather than sent as null.
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
                // The same addrId test that added addr_id also picks the endpoint, so the body and
                // the URL always agree.
                saveAddress(TextUtils.isEmpty(addrId) ? Api.getApiService().postAddAddress(body)
                        : Api.getApiService().postEditAddress(body));
                break;
        }
    }

    private void saveAddress(Observable<BaseResponse> request) {
        // The request runs on the IO scheduler, and the observer is moved to the main thread
        // because it shows a dialog and toasts and may call finish.
        request.compose(this.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Only status 200 reaches this point. Any other status toasts msg through
                        // DefaultObserver.onFail and leaves the form open for another try.
                        showToast(response.getMsg());
                        // The event is sent before finish, so subscribers learn of the save while
                        // this screen closes.
                        EventBusUtil.sendEvent(new Event<>(106));
                        finish();
                    }
                });
    }
}
