/*
 * Collects a cardholder name and a card number and hands both to BindingCardActivity. initData
 * does nothing. The next button calls onViewClicked, which checks the two fields in order and,
 * once both are filled, starts BindingCardActivity and closes this screen.
 */
package com.sc.healthymall.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sc.healthymall.R;
import com.sc.healthymall.ui.base.BaseActivity;

public class NewAccountActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_cardholder)
    EditText tvCardholder;
    @BindView(R.id.tv_kh)
    TextView tvKh;
    @BindView(R.id.tv_cardNumber)
    EditText tvCardNumber;
    @BindView(R.id.iv_del_account)
    ImageView ivDelAccount;
    @BindView(R.id.tv_ensuring_safety)
    TextView tvEnsuringSafety;
    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_new_account;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, getString(R.string.myAccount));
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        String cardHolder = tvCardholder.getText().toString();
        String cardNumber = tvCardNumber.getText().toString();
        // Only emptiness is checked. The cardholder comes first, so if both fields are empty only
        // the cardholder prompt appears.
        if (TextUtils.isEmpty(cardHolder)) {
            showToast("请输入持卡人");
        } else if (TextUtils.isEmpty(cardNumber)) {
            showToast("请输入卡号");
        } else{
            Intent intent = new Intent(this, BindingCardActivity.class);
            // The receiving screen gets the two values under the keys "cardHolder" and
            // "cardNumber".
            intent.putExtra("cardHolder",cardHolder);
            intent.putExtra("cardNumber",cardNumber);
            startActivity(intent);
            // Finishing here means that going back from BindingCardActivity does not return to
            // this form.
            finish();
        }

    }
}
