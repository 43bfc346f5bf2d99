/*
 * Drives the cart, order confirmation, payment and address screens under Robolectric against the
 * ShopServer backend, checking both what the UI shows and what the backend then reports. Each test
 * logs a user in and launches real activities through methods inherited from AppTestSupport
 * (launch, tap, idle, call), which the private methods at the bottom build on: cartPage opens
 * MainActivity's third tab, and settle and submit walk from a ticked cart row to SureOrderActivity
 * and SelectPayActivity. Activities are launched separately, so results pass between them by hand:
 * tap, read the started intent, launch the target, act, hand its result back with receiveResult,
 * then idle. cartRows, addresses and orderStatus always ask the backend about user 1.
 */
package com.sc.healthymall;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.sc.healthymall.bean.SureOrderBean;
import com.sc.healthymall.ui.activity.AddressActivity;
import com.sc.healthymall.ui.activity.AddressManagerActivity;
import com.sc.healthymall.ui.activity.MainActivity;
import com.sc.healthymall.ui.activity.SelectPayActivity;
import com.sc.healthymall.ui.activity.SureOrderActivity;
import com.sc.healthymall.ui.fragment.ShoppingCarFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cart, cart edit, settle, confirm order and pay, addresses (user 1: cart rows 1–2, addresses 1–2). */
public class CartOrderJobsTest extends AppTestSupport {

    /** Cart: list, +/- with 1 as the floor, ticking rows or all sums the ticked rows. */
    @Test
    public void cartChangesQuantityAndTotalsTickedRows() throws Exception {
        // User 1's cart holds two rows. The totals below follow from a unit price of 1999.00 for
        // row 0 and 168.00 for row 1, with row 0 starting at a count of 1 and row 1 at 2.
        View cart = openCart("1");
        assertEquals(2, list(cart).getAdapter().getItemCount());
        assertEquals("冰种翡翠手镯", text(row(cart, 0), R.id.tv_goods_content));
        assertEquals("信阳毛尖", text(row(cart, 1), R.id.tv_goods_content));
        // Row 0 starts at 1, so minus is refused with a toast rather than going to 0.
        tap(row(cart, 0).findViewById(R.id.btn_decrease));
        assertEquals("已经是最后一个了", toast());
        tap(row(cart, 0).findViewById(R.id.btn_increase));
        assertEquals("2", text(row(cart, 0), R.id.tv_amount));
        // The count is also checked on the backend, so the + must have been sent and not only
        // redrawn.
        assertEquals("2", cartRows().get(0).getAsJsonObject().get("num").getAsString());

        CheckBox all = cart.findViewById(R.id.cb_all);
        tap(row(cart, 1).findViewById(R.id.cb));
        // Only row 1 is ticked: 2 × 168.00 = 336.00.
        assertEquals("合计：￥336.00", text(cart, R.id.tv_total));
        assertFalse(all.isChecked());
        tap(row(cart, 0).findViewById(R.id.cb));
        // Ticking the last unticked row turns select-all on by itself, and the total becomes 2 ×
        // 1999.00 + 336.00 = 4334.00.
        assertTrue(all.isChecked());
        assertEquals("合计：￥4334.00", text(cart, R.id.tv_total));
        tap(row(cart, 1).findViewById(R.id.btn_decrease));
        assertEquals("1", text(row(cart, 1), R.id.tv_amount));
        // Decreasing a ticked row updates the total at once: 3998.00 + 168.00 = 4166.00.
        assertEquals("合计：￥4166.00", text(cart, R.id.tv_total));
        // Unticking select-all unticks every row and drops the total to 0.00. Ticking it again
        // restores all rows at their current counts.
        tap(all);
        assertFalse(((CheckBox) row(cart, 0).findViewById(R.id.cb)).isChecked());
        assertEquals("合计：￥0.00", text(cart, R.id.tv_total));
        tap(all);
        assertTrue(((CheckBox) row(cart, 1).findViewById(R.id.cb)).isChecked());
        assertEquals("合计：￥4166.00", text(cart, R.id.tv_total));

        // + on two rows before either answer arrives: each row gets its own count
        TestScheduler network = new TestScheduler();
        // With the io scheduler replaced, both requests wait until triggerActions, so both taps
        // happen before either reply; idle then delivers the main-thread results. Row 0 goes from
        // 2 to 3 and row 1 from 1 to 2, giving 3 × 1999.00 + 2 × 168.00 = 6333.00.
        RxJavaPlugins.setIoSchedulerHandler(s -> network);
        tap(row(cart, 0).findViewById(R.id.btn_increase));
        tap(row(cart, 1).findViewById(R.id.btn_increase));
        network.triggerActions();
        idle();
        assertEquals("3", text(row(cart, 0), R.id.tv_amount));
        assertEquals("2", text(row(cart, 1), R.id.tv_amount));
        assertEquals("合计：￥6333.00", text(cart, R.id.tv_total));
    }

    /** A cart whose first load was lost to the network loads when pulled. */
    @Test
    public void cartLoadsWhenPulledAfterAFailedFirstLoad() throws Exception {
        // The page is created inside offline, so its first load fails; onRefresh is the pull that
        // must load the two rows.
        ShoppingCarFragment cart = offline(() -> cartPage("1"));
        cart.onRefresh();
        idle();
        assertEquals(2, list(cart.getView()).getAdapter().getItemCount());
    }

    /** Cart edit: 编辑/完成 switch the footer; delete needs a ticked row; afterwards the total and select-all are reset. */
    @Test
    public void cartEditDeletesTickedRows() throws Exception {
        View cart = openCart("1");
        // Edit mode turns 结算 into 删除 and hides the total.
        tap(cart.findViewById(R.id.tv_edi));
        assertEquals("完成", text(cart, R.id.tv_edi));
        assertEquals("删除", text(cart, R.id.tv_clearing));
        assertEquals(View.GONE, cart.findViewById(R.id.tv_total).getVisibility());
        // Delete with nothing ticked only shows a toast.
        tap(cart.findViewById(R.id.tv_clearing));
        assertEquals("请先选择要删除的商品", toast());

        tap(row(cart, 0).findViewById(R.id.cb));
        tap(cart.findViewById(R.id.tv_clearing));
        assertEquals("删除成功", toast());
        assertEquals(1, list(cart).getAdapter().getItemCount());
        assertEquals("信阳毛尖", text(row(cart, 0), R.id.tv_goods_content));
        assertEquals(1, cartRows().size());
        // The total resets to 0.00 after a delete, even though row 1 is still listed.
        assertEquals("合计：￥0.00", text(cart, R.id.tv_total));
        tap(cart.findViewById(R.id.tv_edi));
        assertEquals("编辑", text(cart, R.id.tv_edi));
        assertEquals("结算", text(cart, R.id.tv_clearing));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.tv_total).getVisibility());

        // Select-all then delete empties the cart. The footer and 编辑 are then hidden as on an
        // empty cart, and the backend reports the cart empty.
        tap(cart.findViewById(R.id.tv_edi));
        CheckBox all = cart.findViewById(R.id.cb_all);
        tap(all);
        tap(cart.findViewById(R.id.tv_clearing));
        assertFalse(all.isChecked());
        assertEquals("合计：￥0.00", text(cart, R.id.tv_total));
        assertEquals(View.GONE, cart.findViewById(R.id.rl_total).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.tv_edi).getVisibility());
        assertEquals("购物车空空如也", call("postShoppingCar", "user_id", "1").get("msg").getAsString());
    }

    /** An empty cart (user 5) shows neither the footer nor 编辑. */
    @Test
    public void emptyCartHidesFooterAndEdit() {
        View cart = openCart("5");
        assertEquals(View.GONE, cart.findViewById(R.id.rl_total).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.tv_edi).getVisibility());
    }

    /** Settling needs a ticked row; the ticked rows make an unpaid order and stay in the cart until it is paid. */
    @Test
    public void settleTurnsTickedRowsIntoAnOrder() throws Exception {
        View cart = openCart("1");
        // With nothing ticked, 结算 only shows a toast.
        tap(cart.findViewById(R.id.tv_clearing));
        assertEquals("请先选择要结算的商品", toast());

        // Settling row 1 alone gives a one-line order addressed to user 1's default address 1,
        // with status 00 (unpaid).
        Intent started = settle(cart, 1);
        assertEquals(SureOrderActivity.class.getName(), started.getComponent().getClassName());
        SureOrderBean order = (SureOrderBean) started.getSerializableExtra("data");
        assertEquals(1, order.getData().size());
        assertEquals("信阳毛尖", order.getData().get(0).getPro_name());
        assertEquals("1", order.getAddr().getId());
        assertEquals("00", orderStatus(order.getOrder_no()));
        // The settled row stays in the cart and still works: its count goes from 2 to 3, and the
        // backend still holds both rows.
        tap(row(cart, 1).findViewById(R.id.btn_increase));
        assertEquals("3", text(row(cart, 1), R.id.tv_amount));
        assertEquals(2, cartRows().size());
    }

    /** Confirm order: address header, another address picked in AddressManagerActivity, submit, points pay → paid, cart reloaded. */
    @Test
    public void confirmOrderChangesAddressAndPaysByPoints() throws Exception {
        View cart = openCart("1");
        // Row 1 at 2 × 168.00 makes the 实付款 of 336.00 checked below.
        Intent started = settle(cart, 1);
        String orderNo = ((SureOrderBean) started.getSerializableExtra("data")).getOrder_no();
        SureOrderActivity sure = launch(SureOrderActivity.class, started);
        assertEquals("实付款：￥336.00", text(sure, R.id.tv_total));
        // Row 0 of the confirm page's list is the address header.
        View head = row(sure.getWindow().getDecorView(), 0);
        assertEquals("张小明", text(head, R.id.tv_userName));
        assertEquals("13800000001", text(head, R.id.tv_tel));
        assertEquals("河南省郑州市市辖区金水路1号", text(head, R.id.tv_address));

        // The header starts AddressManagerActivity for a result. Tapping the second address
        // finishes the picker with code 1002, and the test hands that result back to the confirm
        // page.
        tap(head.findViewById(R.id.ll_address));
        ShadowActivity.IntentForResult pick = shadowOf(sure).getNextStartedActivityForResult();
        assertEquals(AddressManagerActivity.class.getName(), pick.intent.getComponent().getClassName());
        AddressManagerActivity picker = launch(AddressManagerActivity.class, pick.intent);
        tap(row(picker.getWindow().getDecorView(), 1));
        assertTrue(picker.isFinishing());
        assertEquals(1002, shadowOf(picker).getResultCode());
        shadowOf(sure).receiveResult(pick.intent, 1002, shadowOf(picker).getResultIntent());
        idle();
        assertEquals("河南省郑州市金水区花园路88号", text(row(sure.getWindow().getDecorView(), 0), R.id.tv_address));

        // Pays by points: the balance of 5000.00 minus 336.00 leaves 4664.00, the order moves from
        // 00 to 03, and the reloaded cart keeps only the unpaid row.
        SelectPayActivity select = submit(sure, R.id.rb_coin);
        assertEquals("￥336.00", text(select, R.id.tv_price));
        assertEquals("翡翠碳积分余额：5000.00", text(select, R.id.tv_coin));
        // Points payment asks for confirmation, and the positive button pays.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("支付成功", toast());
        assertTrue(sure.isFinishing());
        assertEquals("03", orderStatus(orderNo));
        assertEquals("4664.00", call("postMyAccountMsg", "user_id", "1").getAsJsonObject("data").get("accounts").getAsString());
        assertEquals(1, list(cart).getAdapter().getItemCount());
        assertEquals(1, cartRows().size());
    }

    /** WeChat and Alipay go through the pay tools; offline the SDKs answer unpaid, so the order stays unpaid. */
    @Test
    public void wechatAndAlipayEndUnpaid() throws Exception {
        Intent started = settle(openCart("1"), 0);
        String orderNo = ((SureOrderBean) started.getSerializableExtra("data")).getOrder_no();
        SureOrderActivity sure = launch(SureOrderActivity.class, started);
        for (int channel : new int[]{R.id.rb_wechat, R.id.rb_alipay}) {
            // Clearing toasts keeps the previous channel's 支付失败 from ending this channel's wait
            // early.
            ShadowToast.reset();
            submit(sure, channel);
            // Alipay answers on a background thread
            for (long end = System.currentTimeMillis() + 10000; toast() == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(10);
                idle();
            }
            assertEquals("支付失败", toast());
        }
        // Both failures leave the confirm page open and the order at 00.
        assertFalse(sure.isFinishing());
        assertEquals("00", orderStatus(orderNo));
    }

    /** Confirm order: money shown and sent in yuan with two decimals, summed rows rounded to fen; points need enough balance. */
    @Test
    public void orderMoneyIsRoundedToFenAndPointsNeedBalance() throws Exception {
        loggedIn("4", "8");
        // The two row prices sum in double to 0.30000000000000004, so the page must round to fen
        // to show ￥0.30 and send "0.30".
        SureOrderBean bean = new Gson().fromJson("{status:200,order_no:'1',addr:{id:'9',consignee:'赵商家'},"
                + "data:[{pro_name:'a',activity_priceall:0.1},{pro_name:'b',activity_priceall:0.2}]}", SureOrderBean.class);
        SureOrderActivity sure = launch(SureOrderActivity.class,
                new Intent(context(), SureOrderActivity.class).putExtra("data", bean));
        assertEquals("实付款：￥0.30", text(sure, R.id.tv_total));
        tap(sure, R.id.tv_up_order);
        Intent pay = nextStarted(sure);
        assertEquals("0.30", pay.getStringExtra("price"));
        SelectPayActivity select = launch(SelectPayActivity.class, pay);
        ((RadioButton) select.findViewById(R.id.rb_coin)).setChecked(true);
        tap(select, R.id.btn_sure);
        // The balance check happens in SelectPayActivity: it shows the toast and stays open
        // instead of returning a result.
        assertEquals("翡翠碳积分余额不足", toast());
        assertFalse(select.isFinishing());
    }

    /** Addresses: list, set default, delete after confirming, edit through AddressActivity (Event 106 reloads). */
    @Test
    public void addressesSetDefaultDeleteAndEdit() throws Exception {
        loggedIn("1", "6");
        AddressManagerActivity manager = launch(AddressManagerActivity.class);
        View root = manager.getWindow().getDecorView();
        assertEquals(2, list(root).getAdapter().getItemCount());
        assertEquals("河南省郑州市市辖区金水路1号", text(row(root, 0), R.id.tv_address));
        // Address 1 starts as the default.
        assertTrue(((CheckBox) row(root, 0).findViewById(R.id.cb_default)).isChecked());

        // Ticking row 1's default unticks row 0, so only one default is shown, and the backend
        // marks address 2 as the default.
        tap(row(root, 1).findViewById(R.id.cb_default));
        assertFalse(((CheckBox) row(root, 0).findViewById(R.id.cb_default)).isChecked());
        assertTrue(((CheckBox) row(root, 1).findViewById(R.id.cb_default)).isChecked());
        assertEquals("1", addresses().get(1).getAsJsonObject().get("is_default").getAsString());

        tap(row(root, 0).findViewById(R.id.btn_del));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button cancels, so both addresses remain.
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(2, addresses().size());
        tap(row(root, 0).findViewById(R.id.btn_del));
        // The positive button deletes address 1, leaving address 2 as the only row.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("删除成功", toast());
        assertEquals(1, list(root).getAdapter().getItemCount());
        assertEquals("河南省郑州市金水区花园路88号", text(row(root, 0), R.id.tv_address));

        // Editing opens AddressActivity prefilled from the row, including its default tick.
        tap(row(root, 0).findViewById(R.id.btn_edi));
        AddressActivity edit = launch(AddressActivity.class, nextStarted(manager));
        assertEquals("编辑收货地址", text(edit, R.id.tv_titleName));
        assertEquals("花园路88号", text(edit, R.id.et_addr));
        assertTrue(((CheckBox) edit.findViewById(R.id.cb_default)).isChecked());
        type(edit, R.id.et_consignee, "李四");
        tap(edit, R.id.btn_save);
        assertEquals("保存成功", toast());
        assertTrue(edit.isFinishing());
        // The manager's row shows the new consignee without being reopened or pulled.
        assertEquals("李四", text(row(root, 0), R.id.tv_name));
        assertEquals(1, addresses().size());
        // a first load lost to the network is asked for again by a pull
        assertEquals(2, rowsPulledAfterOutage(AddressManagerActivity.class));
    }

    /** A new address; AddressActivity refuses each empty field in turn, then saves (Event 106 reloads the list). */
    @Test
    public void newAddressRefusesEmptyFieldsThenSaves() throws Exception {
        loggedIn("1", "6");
        AddressManagerActivity manager = launch(AddressManagerActivity.class);
        tap(manager, R.id.btn_new_address);
        AddressActivity add = launch(AddressActivity.class, nextStarted(manager));
        assertEquals("新增收货地址", text(add, R.id.tv_titleName));
        String[] refusals = {"请输入收货人姓名", "请输入手机号码", "请选择所在地区", "请输入详细地址", "请输入邮政编码"};
        int[] fields = {R.id.et_consignee, R.id.et_mobile, R.id.tv_region, R.id.et_addr, R.id.et_code};
        String[] values = {"王五", "13900000000", null, "农业路9号", "450000"};
        // Each save is refused with the message for the first field still empty, in the order of
        // fields; filling that field moves the next tap to the next refusal. The region has no
        // text entry: it is picked in a dialog and confirmed with its preselected value.
        for (int i = 0; i < fields.length; i++) {
            tap(add, R.id.btn_save);
            assertEquals(refusals[i], toast());
            if (values[i] != null) {
                type(add, fields[i], values[i]);
            } else {
                tap(add, R.id.tv_region);
                tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
                assertEquals("河南省郑州市市辖区", text(add, R.id.tv_region));
            }
        }
        tap(add, R.id.btn_save);
        assertEquals("保存成功", toast());
        assertTrue(add.isFinishing());
        View root = manager.getWindow().getDecorView();
        // The new address is appended as the third row.
        assertEquals(3, list(root).getAdapter().getItemCount());
        assertEquals("河南省郑州市市辖区农业路9号", text(row(root, 2), R.id.tv_address));
        assertEquals("王五", addresses().get(2).getAsJsonObject().get("consignee").getAsString());
    }

    // ---- helpers

    /** The user logged in, MainActivity on its 3rd tab: the cart fragment's view. */
    private static View openCart(String userId) {
        return cartPage(userId).getView();
    }

    /** The user logged in, MainActivity on its 3rd tab: the cart fragment. */
    private static ShoppingCarFragment cartPage(String userId) {
        // Index 2 is the third tab. The cart fragment is then found by type among the support
        // fragments, and if none is there the test fails.
        loggedIn(userId, "6");
        MainActivity main = launch(MainActivity.class);
        tap(((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(2));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCarFragment) {
                return (ShoppingCarFragment) f;
            }
        }
        throw new AssertionError("no cart page");
    }

    /** Ticks cart row i, taps 结算: the activity started. */
    private static Intent settle(View cart, int i) {
        tap(row(cart, i).findViewById(R.id.cb));
        tap(cart.findViewById(R.id.tv_clearing));
        // The cast assumes the fragment view's context is the hosting MainActivity, whose started
        // intents are read.
        return nextStarted((Activity) cart.getContext());
    }

    /** 提交订单, the channel picked in SelectPayActivity, its result handed back: the pay screen. */
    private static SelectPayActivity submit(SureOrderActivity sure, int channel) {
        tap(sure, R.id.tv_up_order);
        ShadowActivity.IntentForResult pay = shadowOf(sure).getNextStartedActivityForResult();
        SelectPayActivity select = launch(SelectPayActivity.class, pay.intent);
        ((RadioButton) select.findViewById(channel)).setChecked(true);
        tap(select, R.id.btn_sure);
        // SelectPayActivity returns 1001 once a channel is confirmed. Passing that result to
        // SureOrderActivity and idling lets it start the chosen payment.
        assertEquals(1001, shadowOf(select).getResultCode());
        shadowOf(sure).receiveResult(pay.intent, 1001, shadowOf(select).getResultIntent());
        idle();
        return select;
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.recycleView);
    }

    private static View row(View root, int i) {
        // Delegates to the inherited row(RecyclerView, int) on the view's recycleView.
        return row(list(root), i);
    }



    private static JsonArray cartRows() throws Exception {
        // Always asks about user 1, whichever user is logged in.
        return call("postShoppingCar", "user_id", "1").getAsJsonArray("data");
    }

    private static JsonArray addresses() throws Exception {
        return call("postAddressList", "user_id", "1").getAsJsonArray("data");
    }

    /** The status of user 1's order orderNo, as the order list tells it. */
    private static String orderStatus(String orderNo) throws Exception {
        for (JsonElement e : call("postOrderList", "user_id", "1").getAsJsonArray("data")) {
            if (orderNo.equals(e.getAsJsonObject().get("order_no").getAsString())) {
                return e.getAsJsonObject().get("status").getAsString();
            }
        }
        return null;
    }
}
