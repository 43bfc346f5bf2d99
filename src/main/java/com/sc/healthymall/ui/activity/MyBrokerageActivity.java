/*
 * Shows the user's commission balance, today's income and total income. The withdraw button either
 * opens a ReferentiepromptDialogFragment or starts WithdrawActivity. postMyAccountMsg posts the
 * stored user id, then fills the three text views and saves both balance and the is_truename flag
 * from the response. onViewClicked reads those two saved fields, so both are null until the first
 * successful load. Event code 112 reloads the figures, and the dialog's callback starts
 * AuthenticationActivity.
 */
package com.sc.healthymall.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.Event;
import com.sc.healthymall.bean.MyAccountBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.ui.fragment.ReferentiepromptDialogFragment;
import com.sc.healthymall.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implementing the dialog's listener lets the dialog call onDialogClick on this activity.
 */
public class MyBrokerageActivity extends BaseActivity implements ReferentiepromptDialogFragment.OnDialogListener{


    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_query)
    ImageView ivQuery;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.tv_tody_income)
    TextView tvTodyIncome;
    @BindView(R.id.tv_accumulatedIncome)
    TextView tvAccumulatedIncome;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R.id.rb_zhifubao)
    RadioButton rbZhifubao;
    @BindView(R.id.rb_weixin)
    RadioButton rbWeixin;
    @BindView(R.id.rb_bankcard)
    RadioButton rbBankcard;
    CheckBox cbBankcard;

    /**
     * Commission from the last successful response, passed on as the "balance" extra; null before
     * the first load returns.
     */
    private String balance;
    /**
     * is_truename from the last response. Only the exact string "1" shows the dialog; any other
     * value, including null, opens WithdrawActivity.
     */
    private String isTrue;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_brokerage;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, getString(R.string.my_brokerage));
    }

    @Override
    protected void initData() {
        postMyAccountMsg();
    }

    @OnClick({R.id.iv_query, R.id.btn_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // A click on the query icon is received but does nothing.
            case R.id.iv_query:
                break;
            case R.id.btn_withdraw:
                if ("1".equals(isTrue)){
                    // The dialog is shown through the platform fragment manager with the tag
                    // "coin".
                    new ReferentiepromptDialogFragment().show(getFragmentManager(),"coin");
                }else{
                    Intent intent = new Intent(this, WithdrawActivity.class);
                    // Only "balance" is passed here. MyCoinActivity's withdraw also adds type "2".
                    intent.putExtra("balance",balance);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_withdraw, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.item_record:
                startActivity(new Intent(this, RechargeRecordActivity.class));
                break;
        }
        // Every item still reaches the superclass, which decides the return value.
        return super.onOptionsItemSelected(item);
    }

    //我的账户信息
    private void postMyAccountMsg() {
        String userId = (String) SPUtils.get(this, "userId", "");
        Map<String, String> map = new HashMap<>(1);
        map.put("user_id", userId);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        Api.getApiService().postMyAccountMsg(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<MyAccountBean>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<MyAccountBean> response) {
                        // The same commission string is shown here and saved as balance below.
                        tvSum.setText(response.getData().getCommission());
                        tvTodyIncome.setText(response.getData().getToday_income());
                        tvAccumulatedIncome.setText(response.getData().getAll_income());
                        balance = response.getData().getCommission();
                        isTrue = response.getData().getIs_truename();
                    }
                });
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Code 112 reloads the account figures; MyCoinActivity reacts to the same code.
        if (event.getCode() == 112){
            postMyAccountMsg();
        }
    }

    @Override
    public void onDialogClick() {
        // Called back by the dialog when it is clicked.
        startActivity(new Intent(this,AuthenticationActivity.class));
    }
}
