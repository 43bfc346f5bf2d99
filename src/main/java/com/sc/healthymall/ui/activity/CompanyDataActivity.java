/*
 * Lets the user fill in and save company details: responsible person, gender, company name,
 * region, detailed address and phone. If the launching intent has no "isFirst" extra, initViews
 * fetches the saved record for the stored userId and fills the form. Otherwise the form starts
 * empty. setCity, called from initData, configures the picker that initViews creates, so initViews
 * has to run first. Saving checks that every field is filled, posts the values as JSON, and on
 * success in the first-time flow opens AuthenticationActivity and closes this screen.
 */
package com.sc.healthymall.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.sc.healthymall.bean.CompanyDataBean;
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
 * Desc:填写公司信息
 */
public class CompanyDataActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_principal)
    EditText etPrincipal;
    @BindView(R.id.et_companyName)
    EditText etCompanyName;
    @BindView(R.id.et_company_tel)
    EditText etCompanyTel;
    @BindView(R.id.et_details_address)
    EditText etDetailsAddress;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_companyAddress)
    TextView tvCompanyAddress;

    /**
     * Each part keeps the value from the picker's last selection. A part stays unchanged when the
     * picker passes null for it.
     */
    private String provinceName,cityName,districtName;

    private CityPickerView mPicker;

    /**
     * Holds the "isFirst" intent extra. It decides whether saved data is loaded on start and where
     * a successful save leads.
     */
    private String isFirst;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_company_data;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, getString(R.string.personalCenter));

        mPicker = new CityPickerView();
        // The picker is initialised with this activity here, and setCity later gives it its config
        // and listener.
        mPicker.init(this);

        isFirst = getIntent().getStringExtra("isFirst");
        // A missing or empty extra is treated as editing an existing record, so the server copy is
        // loaded to prefill the form.
        if (TextUtils.isEmpty(isFirst)){
            postCompanyMsg();
        }
    }

    @Override
    protected void initData() {
        setCity();

    }

    @OnClick({R.id.tv_sex, R.id.tv_companyAddress, R.id.btn_save})
    public void onViewClicked(View view) {
        // Only the three ids in the @OnClick list are wired to this method, so no default branch
        // is needed.
        switch (view.getId()) {
            case R.id.tv_sex:
                showSextDialog();
                break;
            case R.id.tv_companyAddress:
                mPicker.showCityPicker();
                break;
            case R.id.btn_save:
                // The user id comes from preferences and falls back to an empty string when none
                // was stored.
                String userId = (String) SPUtils.get(this, "userId", "");
                String legalPerson = etPrincipal.getText().toString();
                // The gender is whatever the sex dialog or the loaded record last put into tvSex.
                String gender = tvSex.getText().toString();
                String corporateName = etCompanyName.getText().toString();
                String companyAddress = tvCompanyAddress.getText().toString();
                String detailedAddress = etDetailsAddress.getText().toString();
                String companyPhone = etCompanyTel.getText().toString();
                // Checks run in form order and return at the first empty field, so only one prompt
                // shows. For example, if both the name and the phone are empty, only the name
                // prompt appears.
                if (TextUtils.isEmpty(legalPerson)) {
                    showToast("请输入负责人姓名");
                    return;
                }
                if (TextUtils.isEmpty(gender)) {
                    showToast("请选择性别");
                    return;
                }
                if (TextUtils.isEmpty(corporateName)) {
                    showToast("请输入公司名称");
                    return;
                }
                if (TextUtils.isEmpty(companyAddress)) {
                    showToast("请选择公司地址");
                    return;
                }
                if (TextUtils.isEmpty(detailedAddress)) {
                    showToast("请输入公司详细地址");
                    return;
                }
                if (TextUtils.isEmpty(companyPhone)) {
                    showToast("请输入公司联系方式");
                    return;
                }

                // Keys are the field names the request body uses, one entry per form value plus
                // the user id.
                Map<String, String> map = new HashMap<>(7);
                map.put("user_id",userId);
                map.put("legal_person",legalPerson);
                map.put("gender",gender);
                map.put("corporate_name",corporateName);
                map.put("company_address",companyAddress);
                map.put("detailed_address",detailedAddress);
                map.put("company_phone",companyPhone);
                postCompanyData(map);


                break;
        }
    }

    private void showSextDialog() {
        final String[] items = {"男", "女"};
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        // The dialog passes the chosen row's index as which, so items[which] is the label that was
        // tapped.
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvSex.setText(items[which]);
            }
        });

        builder.show();
    }

    private void postCompanyData(Map<String, String> map) {
        // Gson turns the map into a flat JSON object, and HashMap iteration, not insertion order,
        // decides the key order.
        String json = new Gson().toJson(map);
        final RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json;charset=UTF-8"), json);

        // The request is tied to this screen's lifecycle. It runs on the io scheduler, and its
        // result is delivered on the main thread, where the views can be updated.
        Api.getApiService().postCompanyData(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The server message is shown after every successful save, but only the
                        // first-time flow navigates away.
                        showToast(response.getMsg());
                        //第一次信息保存
                        if(!TextUtils.isEmpty(isFirst)){
                            // isFirst is passed on to the next screen. finish removes this screen,
                            // so going back skips it.
                            Intent intent = new Intent(CompanyDataActivity.this, AuthenticationActivity.class);
                            intent.putExtra("isFirst",isFirst);
                            startActivity(intent);
                            CompanyDataActivity.this.finish();
                        }
                    }
                });
    }

    private void setCity(){
        // Shows province, city and district wheels with fixed defaults, and non-cyclic wheels, so
        // each list stops at its ends.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")//标题
                .titleTextSize(17)//标题文字大小
                .titleTextColor("#585858")//标题文字颜色
                .titleBackgroundColor("#FFFFFF")//标题栏背景色
                .confirTextColor("#585858")//确认按钮文字颜色
                .confirmText("确定")//确认按钮文字
                .confirmTextSize(16)//确认按钮文字大小
                .cancelTextColor("#fffe413f")//取消按钮文字颜色
                .cancelText("取消")//取消按钮文字
                .cancelTextSize(16)//取消按钮文字大小
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)//显示类（CityConfig.WheelType.PRO） 只显示省份（CityConfig.WheelType.PRO_CITY） 显示省市
                .showBackground(true)                         //是否显示半透明背景
                .visibleItemsCount(6)//显示item的数量
                .province("河南省")//默认显示的省份
                .city("郑州市")//默认显示省份下面的城市
                .district("市辖区")//默认显示省市下面的区县数据
                .provinceCyclic(false)//省份滚轮是否可以循环滚动
                .cityCyclic(false)//城市滚轮是否可以循环滚动
                .districtCyclic(false)//区县滚轮是否循环滚动
                .build();

        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener(){
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // Each name is updated only when the picker supplies that level.
                if (province != null) {
                    provinceName = province.getName();
                }
                if (city != null) {
                    cityName = city.getName();
                }
                if (district != null) {
                    districtName = district.getName();
                }
                // The names are joined with no separator, for example 河南省 + 郑州市 + 市辖区 gives
                // 河南省郑州市市辖区. This single string is what saving sends as company_address.
                tvCompanyAddress.setText(provinceName+cityName+districtName);
            }
        });
    }

    private void postCompanyMsg() {
        String userId = (String) SPUtils.get(this, "userId", "");
        // The body carries only the user id; the server returns the stored company record for it.
        Map<String, String> map = new HashMap<>(1);
        map.put("user_id",userId);
        String json = new Gson().toJson(map);
        final RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json;charset=UTF-8"), json);
        Api.getApiService().postCompanyMsg(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<CompanyDataBean>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<CompanyDataBean> response) {

                        // Every field is read from response.getData(), so a successful response
                        // must include a data object.
                        String legalPerson = response.getData().getLegal_person();//负责人姓名
                        String gender = response.getData().getGender();
                        String corporateName = response.getData().getCorporate_name();
                        String companyAddress = response.getData().getCompany_address();
                        String detailedAddress = response.getData().getDetailed_address();
                        String companyPhone = response.getData().getCompany_phone();

                        // Prefilling means a later save sends back the loaded values together with
                        // the user's edits.
                        etPrincipal.setText(legalPerson);
                        tvSex.setText(gender);
                        etCompanyName.setText(corporateName);
                        tvCompanyAddress.setText(companyAddress);
                        etDetailsAddress.setText(detailedAddress);
                        etCompanyTel.setText(companyPhone);
                    }
                });

    }
}
