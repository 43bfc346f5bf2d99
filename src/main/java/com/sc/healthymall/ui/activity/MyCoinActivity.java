/*
 * Shows the user's coin balance and offers recharge, CirculateActivity and withdraw actions, plus
 * a record screen from the menu. postMyAccountMsg posts the stored user id and, on success,
 * displays the accounts value, keeps it as balance and keeps the is_truename flag. initData,
 * onRestart and event code 112 all call postMyAccountMsg. Withdraw checks the flag: "1" shows the
 * ReferentiepromptDialogFragment, whose callback starts AuthenticationActivity; any other value
 * starts WithdrawActivity with the balance and type "2".
 */
package com.sc.healthymall.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

public class MyCoinActivity extends BaseActivity implements ReferentiepromptDialogFragment.OnDialogListener{

    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_circulate)
    TextView tvCirculate;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;

    /**
     * The accounts value from the last successful response, passed to CirculateActivity and
     * WithdrawActivity; null before the first load returns.
     */
    private String balance;
    /**
     * is_truename from the last response. Only "1" routes withdraw to the dialog; null or any
     * other value goes to WithdrawActivity.
     */
    private String isTrue;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_coin;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, getString(R.string.myCoin));
    }

    @Override
    protected void initData() {
        postMyAccountMsg();
    }

    @OnClick({R.id.tv_recharge,R.id.tv_circulate,R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                startActivity(new Intent(this,RechargeActivity.class));
                break;
            case R.id.tv_circulate:
                Intent intent = new Intent(this,CirculateActivity.class);
                // If tapped before the first load returns, the extra is null.
                intent.putExtra("balance",balance);
                startActivity(intent);
                break;
            case R.id.tv_withdraw:
                if ("1".equals(isTrue)){
                    new ReferentiepromptDialogFragment().show(getFragmentManager(),"coin");
                }else{
                    Intent intent1 = new Intent(this, WithdrawActivity.class);
                    intent1.putExtra("balance",balance);
                    // Type "2" is sent only from this screen; MyBrokerageActivity starts the same
                    // activity without a type.
                    intent1.putExtra("type","2");
                    startActivity(intent1);
                }
                break;
        }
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
                        // getAccounts is read twice, so the shown text and the saved balance are
                        // the same value.
                        String accounts = response.getData().getAccounts();
                        balance = response.getData().getAccounts();

                        tvCoin.setText(accounts);

                        isTrue = response.getData().getIs_truename();
                    }
                });
    }

    @Override
    public void onDialogClick() {
        startActivity(new Intent(this,AuthenticationActivity.class));
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Code 112 reloads the balance, as MyBrokerageActivity does for the same code.
        if (event.getCode() == 112){
            postMyAccountMsg();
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
        return super.onOptionsItemSelected(item);
    }

    /**
     * The balance is fetched again each time the screen comes back after being stopped, for
     * example on return from RechargeActivity or WithdrawActivity.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        postMyAccountMsg();
    }
}
