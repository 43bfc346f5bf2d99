/*
 * Binds each AccountBean into one list row: a type label, a combined card line, and a delete
 * control whose taps are reported through the adapter's child-click listener.
 */
package com.sc.healthymall.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.AccountBean;

import java.util.List;

public class AccountAdapter extends BaseQuickAdapter<AccountBean, BaseViewHolder> {

    public AccountAdapter(int layoutResId, @Nullable List<AccountBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountBean item) {
        // A null or empty card type becomes "", so a row with no type and card number 6222 reads
        // as three spaces followed by 6222.
        String card_type = item.getCard_type();
        helper.setText(R.id.tv_account_type, item.getType())
                .setText(R.id.tv_account, (TextUtils.isEmpty(card_type)?"":card_type) + "   " + item.getCard_number())
                .addOnClickListener(R.id.tv_delete);
    }

}
