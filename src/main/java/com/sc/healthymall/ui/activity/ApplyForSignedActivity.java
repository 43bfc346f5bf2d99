/*
 * Lets the user apply to be signed to a company chosen from a list. On start it posts the stored
 * user id, receives the companies, and shows their corporate names in a spinner, with the chosen
 * index kept in pos. Pressing the apply button posts the user id together with the chosen
 * company's user id and shows the server's message. The options menu opens the application history
 * screen.
 */
package com.sc.healthymall.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.CompanyListBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ApplyForSignedActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.sp_select_company)
    Spinner spSelectCompany;
    @BindView(R.id.btn_applySigned)
    Button btnApplySigned;


    /**
     * Holds the companies in the same order as the spinner entries, so a spinner position is also
     * an index into this list. It is replaced whole when the list arrives and stays empty until
     * then.
     */
    List<CompanyListBean> mlist = new ArrayList<>();

    /**
     * Spinner position of the chosen company. It starts at 0, which matches the first entry before
     * any selection event arrives.
     */
    int pos;
    boolean flag = true;

    @Override
    protected void initViews() {
        //设置Toolbar
        initToolBar(toolbar, tvTitleName, true, getString(R.string.applyForSigned));
    }

    @Override
    protected void initData() {
        // The user id comes from SharedPreferences and falls back to an empty string, and the
        // request is sent even then.
        String userId = (String) SPUtils.get(this, "userId", "");

        // The body is a one-key JSON object, for example {"user_id":"42"} when the stored id is
        // "42".
        Map<String, Object> params = new HashMap<>(1);
        params.put("user_id", userId);
        Gson gson = new Gson();
        String s = gson.toJson(params);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);


        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the callback can touch the spinner directly. The observer is the app's own
        // DefaultObserver, which takes this activity and hands a response to onSuccess.
        Api.getApiService().postCompanyList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<CompanyListBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<CompanyListBean>> baseResponse) {
                        mlist = baseResponse.getData();


                        // Names are added in list order, so spinner position i shows mlist.get(i).
                        List<String> list = new ArrayList<>();
                        for (CompanyListBean companyListBean : mlist) {
                            String corporate_name = companyListBean.getCorporate_name();
                            list.add(corporate_name);
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<>(ApplyForSignedActivity.this, android.R.layout.simple_spinner_item, list);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spSelectCompany.setAdapter(adapter);
                        // The listener is attached only after the adapter is set, so pos is
                        // updated only once real companies are shown.
                        spSelectCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                pos = position;
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }
                });


    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_apply_for_signed;
    }


    @OnClick(R.id.btn_applySigned)
    public void onViewClicked() {
        // Every button click sends a new request. The button's click listener lives in the binding
        // class.
        postUp();

    }

    private void postUp() {
        // No company loaded yet, nothing to apply for
        if (mlist == null || mlist.isEmpty()) {
            return;
        }
        // The business id is the user_id of the chosen company, not the current user's id. For
        // example, with pos 1 it is mlist.get(1).getUser_id().
        String businessId = mlist.get(pos).getUser_id();

        String userId = (String) SPUtils.get(this, "userId", "");

        // Builds a body such as {"user_id":"42","business_id":"7"}.
        Map<String, Object> params = new HashMap<>(2);
        params.put("user_id", userId);
        params.put("business_id", businessId);


        Gson gson = new Gson();
        String s = gson.toJson(params);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);

        // bindToLifecycle ties the request to this activity's lifecycle, so the subscription ends
        // with the screen.
        Api.getApiService().postUpManagement(requestBody)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // Whatever message the server returns is shown as a toast, so the server's
                        // wording is the only feedback the user gets.
                        showToast(baseResponse.getMsg());
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sign_history, menu);

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_signHistory) {
            // Opens the history screen on top of this one; this activity stays in the back stack.
            startActivity(new Intent(ApplyForSignedActivity.this, ApplicationHistoryActivity.class));
        }
        // The item is also passed to the superclass, which still sees the selection, for example
        // the toolbar's up action.
        return super.onOptionsItemSelected(item);
    }
}
