/*
 * Renders one order per row: product name, unit price and quantity, an item count and total, the
 * order number, a status label and a thumbnail. Two buttons, cancel and affirm, are registered as
 * child clicks, so taps reach the adapter's item-child click listener with the view id. Their
 * captions and visibility come from the raw status code combined with the tuihuo refund code, so
 * one pair of buttons serves every order state.
 */
package com.sc.healthymall.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.app.GlideApp;
import com.sc.healthymall.bean.OrderBean;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    public OrderAdapter(int layoutResId, @Nullable List<OrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        //商品
        helper.setText(R.id.tv_order_name,item.getPro_name());
        // The parameter line is always blanked, and the policy line always says seven-day
        // no-reason returns are not supported, whatever the item.
        helper.setText(R.id.tv_parameter,"");
        helper.setText(R.id.tv_price,"￥"+item.getOrder_price());
        helper.setText(R.id.tv_weight,"x"+item.getNum());
        helper.setText(R.id.tv_isresult,"不支持七天无理由退换");
        //统计
        helper.setText(R.id.tv_number,"共"+item.getNum()+"件商品");
        // The price line and the total show the same order_price value unchanged; num only feeds
        // the quantity and count, so 3 items read "x3" and "共3件商品".
        helper.setText(R.id.tv_total,"总价："+item.getOrder_price());

        //单号
        helper.setText(R.id.tv_orderNumber,"订单号："+item.getOrder_no());

        //状态
        helper.setText(R.id.tv_status,item.getStatus1());

        helper.addOnClickListener(R.id.btn_cancle);
        helper.addOnClickListener(R.id.btn_affirm);

        Button btn_cancle = helper.getView(R.id.btn_cancle);
        Button btn_affirm = helper.getView(R.id.btn_affirm);

        String status = item.getStatus();
        String type = item.getTuihuo();
        // Codes are compared as "literal".equals(code), so a null status or tuihuo falls through
        // to the last branch or sub-branch.
        if ("00".equals(status)){//待付款
            btn_affirm.setText("付款");
            btn_cancle.setText("取消订单");
            btn_cancle.setVisibility(View.VISIBLE);
            btn_affirm.setVisibility(View.VISIBLE);
        }else if ("03".equals(status)){//已付款
            // Within paid orders, tuihuo "1" pairs refund with awaiting shipment, "2" or "3" shows
            // refund in progress alone, "4" pairs refunded with delete, "5" pairs the rejection
            // with awaiting shipment, and anything else shows awaiting shipment alone.
            if ("1".equals(type)){//退货状态
                btn_cancle.setText("待发货");
                btn_affirm.setText("退款");
                btn_cancle.setVisibility(View.VISIBLE);
                btn_affirm.setVisibility(View.VISIBLE);

            }else if ("2".equals(type) || "3".equals(type)){
                btn_cancle.setText("退款中");
                btn_affirm.setVisibility(View.GONE);
            }else if("4".equals(type)){//已退款
                btn_affirm.setText("已退款");
                btn_cancle.setText("删除订单");
                btn_cancle.setVisibility(View.VISIBLE);
                btn_affirm.setVisibility(View.VISIBLE);
            }else if ("5".equals(type)){//5:拒绝退款
                btn_affirm.setText("申请驳回");
                btn_cancle.setText("待发货");
                btn_cancle.setVisibility(View.VISIBLE);
                btn_affirm.setVisibility(View.VISIBLE);
            }else {//未申请
                btn_cancle.setText("待发货");
                btn_affirm.setVisibility(View.GONE);

            }
        }else if ("04".equals(status)){//待收货
            btn_affirm.setText("确认收货");
            btn_cancle.setText("查看物流");
            btn_cancle.setVisibility(View.VISIBLE);
            btn_affirm.setVisibility(View.VISIBLE);
        }else if ("05".equals(status)){//已完成
            // Completed orders follow the same codes but offer return and review: "1" return with
            // review, "2" or "3" returning alone, "4" refunded with delete, "5" rejection with
            // review, otherwise review with delete.
            if("1".equals(type)){//退货状态
                btn_cancle.setText("退货");
                btn_affirm.setText("评价");
                btn_cancle.setVisibility(View.VISIBLE);
                btn_affirm.setVisibility(View.VISIBLE);
            }else if("2".equals(type) || "3".equals(type)){
                btn_cancle.setText("退货中");
                btn_affirm.setVisibility(View.GONE);
            }else if("4".equals(type)){//已退款
                btn_affirm.setText("已退款");
                btn_cancle.setText("删除订单");
                btn_cancle.setVisibility(View.VISIBLE);
                btn_affirm.setVisibility(View.VISIBLE);
            }else if ("5".equals(type)){//5:拒绝退款
                btn_affirm.setText("评价");
                btn_cancle.setText("申请驳回");
                btn_cancle.setVisibility(View.VISIBLE);
                btn_affirm.setVisibility(View.VISIBLE);
            }else {
                btn_affirm.setText("评价");
                btn_cancle.setText("删除订单");
                btn_cancle.setVisibility(View.VISIBLE);
                btn_affirm.setVisibility(View.VISIBLE);
            }
        }else if ("06".equals(status)){//已关闭
            btn_affirm.setVisibility(View.GONE);
            btn_cancle.setText("删除订单");
        }else {
            // Any unrecognized status, including null, is captioned as a closed transaction with
            // affirm hidden.
            btn_cancle.setText("交易关闭");
            btn_affirm.setVisibility(View.GONE);
        }
        // The thumb is always prefixed with the server host, with no check for an absolute URL, so
        // it must be a server-relative path.
        String imgPath = item.getThumb();
        GlideApp.with(mContext)
                .load("http://mall.example"+imgPath)
                .error(R.color.light_gray)
                .into((ImageView)helper.getView(R.id.iv_icon));
    }
}
