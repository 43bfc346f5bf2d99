/*
 * Shows one dividend entry per row: the amount, and the order time converted from a seconds
 * timestamp into a formatted date.
 */
package com.sc.healthymall.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.FenHong;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FenHongAdapter extends BaseQuickAdapter<FenHong, BaseViewHolder> {

    public FenHongAdapter(int layoutResId, @Nullable List<FenHong> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FenHong item) {
        String fenhong = item.getFenhong();
        String txDate = item.getOrder_time();
        // Appending three zeros turns seconds into milliseconds: "1000" becomes 1000000 ms, which
        // formats as 1970-01-01 00:16:40 when the default zone is UTC.
        String orderDate = stampToDate(txDate + "000");
        helper.setText(R.id.tvLicheng, fenhong);
        helper.setText(R.id.tvOrder, orderDate);
    }

    /**
     * Parses the string as a millisecond count and formats it in the device's default time zone; a
     * non-numeric string throws NumberFormatException.
     */
    public static String stampToDate(String str_Date){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = new Long(str_Date);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }
}
