/*
 * Drives the app's money screens (bank and Alipay accounts, the coin balance, recharge, transfers
 * between users, withdrawals, brokerage, mileage and dividends) the way a user would, with
 * Robolectric. Each test stores a logged-in user with loggedIn, launches a screen, types and taps,
 * and then checks toasts, started intents and list rows. It then reads the server's own answer
 * through call, so each result is seen both on screen and on the server. The assertions count on
 * fixed seeded figures, such as 5000.00 coins for user 1 and 1000.00 for user 2.
 */
package com.sc.healthymall;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sc.healthymall.ui.activity.AuthenticationActivity;
import com.sc.healthymall.ui.activity.BindingCardActivity;
import com.sc.healthymall.ui.activity.CirculateActivity;
import com.sc.healthymall.ui.activity.FenHongJiLuActivity;
import com.sc.healthymall.ui.activity.LichengActivity;
import com.sc.healthymall.ui.activity.MyAccountActivity;
import com.sc.healthymall.ui.activity.MyBrokerageActivity;
import com.sc.healthymall.ui.activity.MyCoinActivity;
import com.sc.healthymall.ui.activity.NewAccountActivity;
import com.sc.healthymall.ui.activity.OtherAccountActivity;
import com.sc.healthymall.ui.activity.RechargeActivity;
import com.sc.healthymall.ui.activity.RechargeRecordActivity;
import com.sc.healthymall.ui.activity.TransferRecordActivity;
import com.sc.healthymall.ui.activity.WithdrawActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The money screens and the refusals they rest on, driven through the screens against the stand-in. */
public class MoneyJobsTest extends AppTestSupport {

    /**
     * Reads a user's coin balance as text from data.accounts of the postMyAccountMsg answer. Tests
     * compare it with the screen after a transfer, or check that a refused action left it
     * unchanged.
     */
    private static String coins(String userId) throws Exception {
        return call("postMyAccountMsg", "user_id", userId).getAsJsonObject("data").get("accounts").getAsString();
    }

    /**
     * Both overloads look up the view with id recycleView. This one searches an activity; the View
     * overload searches a fragment's root view, as the pager pages of the last test need.
     */
    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recycleView);
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.recycleView);
    }


    /**
     * Gets the bound item view at pos through row, then the text of its child id. The cast fails
     * if that child is not a TextView.
     */
    private static String rowText(RecyclerView rv, int pos, int id) {
        return ((TextView) row(rv, pos).findViewById(id)).getText().toString();
    }

    /** A finger tap on the left edge of a row (what the adapters' touch listeners react to). */
    private static void touchRow(RecyclerView rv, int pos) {
        // Gets the item view that is bound at pos, so its position inside the RecyclerView is
        // known.
        View v = row(rv, pos);
        // getLeft and getTop are relative to the RecyclerView, so the point lies inside it: 4 px
        // in from the row's left edge, at its vertical middle. A row with top 120 and height 80 is
        // touched at y = 160.
        float x = v.getLeft() + 4, y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN, then UP 20 ms later at the same point, sent through the RecyclerView itself so
        // that its item touch listeners get the whole gesture.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the main looper's pending work, such as a result being set, before the caller
        // asserts.
        idle();
    }


    /** The real-name prompt of a money screen: its button opens AuthenticationActivity. */
    private static void assertVerifyPrompt(Activity a) {
        // The prompt lives in the platform fragment manager, not the support one, under the tag
        // "coin". If the screen opened something else instead, prompt is null and the test fails
        // here.
        DialogFragment prompt = (DialogFragment) a.getFragmentManager().findFragmentByTag("coin");
        ((AlertDialog) prompt.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The prompt's positive button must start real-name verification and no other screen.
        assertEquals(AuthenticationActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void accountsListAddByBankCardAndAlipayDelete() throws Exception {
        // User 1 at level 6, who starts with one seeded savings-card account.
        loggedIn("1", "6");
        MyAccountActivity accounts = launch(MyAccountActivity.class);
        RecyclerView rv = list(accounts);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("储蓄卡   6222020200112233445", rowText(rv, 0, R.id.tv_account));

        // The Alipay menu item opens OtherAccountActivity, labelled for Alipay.
        shadowOf(accounts).clickMenuItem(R.id.item_zfb);
        OtherAccountActivity other = follow(accounts, OtherAccountActivity.class);
        assertEquals("支付宝账号", text(other, R.id.tv_type));
        type(other, R.id.et_name, "张小明");
        type(other, R.id.et_tel, "13800000001");
        type(other, R.id.et_account, "zxm@example.com");
        tap(other, R.id.btn_submit);
        assertEquals("添加成功", toast());
        // A successful add closes the add screen.
        assertTrue(other.isFinishing());
        // The accounts screen that is already open now shows 2 rows without being launched again.
        assertEquals(2, list(accounts).getAdapter().getItemCount()); // Event 105

        // Adding a bank card takes two screens. NewAccountActivity takes the holder and the
        // number, and btn_next passes them to BindingCardActivity, which takes the phone and
        // submits.
        shadowOf(accounts).clickMenuItem(R.id.item_bank);
        NewAccountActivity bank = follow(accounts, NewAccountActivity.class);
        type(bank, R.id.tv_cardholder, "张小明");
        type(bank, R.id.tv_cardNumber, "6222020200998877665");
        tap(bank, R.id.btn_next);
        BindingCardActivity bind = follow(bank, BindingCardActivity.class);
        // The card number typed on the first screen reaches the second.
        assertEquals("6222020200998877665", text(bind, R.id.tv_cardNumber));
        type(bind, R.id.et_phone, "13800000001");
        tap(bind, R.id.btn_submit);
        assertEquals("添加成功", toast());
        // The new card is appended at position 2, after the seeded card and the Alipay account.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("储蓄卡   6222020200998877665", rowText(rv, 2, R.id.tv_account));

        // Delete on row 0 first asks for confirmation in a support AlertDialog. Only its positive
        // button sends the delete.
        tap(row(rv, 0).findViewById(R.id.tv_delete));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("删除成功", toast());
        assertEquals(2, rv.getAdapter().getItemCount());
        // The server list also holds 2 accounts, so the delete reached the server and not just the
        // adapter.
        assertEquals(2, call("postAccountList", "user_id", "1").getAsJsonArray("data").size());

        // a first load lost to the network is asked for again by a pull (the stand-in comes back seeded)
        assertEquals(1, rowsPulledAfterOutage(MyAccountActivity.class));
    }

    @Test
    public void coinBalanceActionsUnverifiedPromptAndRecords() {
        // User 1 is not verified by real name, which is why withdraw prompts below instead of
        // opening a screen.
        loggedIn("1", "6");
        MyCoinActivity coin = launch(MyCoinActivity.class);
        assertEquals("5000.00", text(coin, R.id.tv_coin));
        // Recharge and circulate start their screens directly; only the started intents are
        // checked here.
        tap(coin, R.id.tv_recharge);
        assertEquals(RechargeActivity.class.getName(), nextStarted(coin).getComponent().getClassName());
        tap(coin, R.id.tv_circulate);
        Intent circulate = nextStarted(coin);
        assertEquals(CirculateActivity.class.getName(), circulate.getComponent().getClassName());
        // The balance shown on screen is passed on as a string extra.
        assertEquals("5000.00", circulate.getStringExtra("balance"));
        // For an unverified user, withdraw shows the verify prompt and does not start
        // WithdrawActivity.
        tap(coin, R.id.tv_withdraw);
        assertVerifyPrompt(coin);
        shadowOf(coin).clickMenuItem(R.id.item_record);
        assertEquals(RechargeRecordActivity.class.getName(), nextStarted(coin).getComponent().getClassName());
    }

    @Test
    public void rechargeEndsUnpaidOnBothChannels() throws Exception {
        loggedIn("1", "6");
        RechargeActivity recharge = launch(RechargeActivity.class);
        // An empty amount is refused before any payment channel is tried.
        tap(recharge, R.id.btn_recharge);
        assertEquals("请输入充值金额", toast());
        type(recharge, R.id.et_sum, "100");
        ((RadioButton) recharge.findViewById(R.id.rb_zhifubao)).setChecked(true);
        tap(recharge, R.id.btn_recharge);
        assertEquals("支付失败", toast());
        ((RadioButton) recharge.findViewById(R.id.rb_weixin)).setChecked(true);
        tap(recharge, R.id.btn_recharge);
        assertEquals("支付失败", toast());
        assertFalse(recharge.isFinishing());
        assertEquals("5000.00", coins("1"));
    }

    @Test
    public void circulateMovesCoinsAndRecordsShowBothSides() throws Exception {
        // User 1 sends 100 coins to 13800000005, the phone behind the account named 李经纪 seen in
        // the records below.
        loggedIn("1", "6");
        MyCoinActivity coin = launch(MyCoinActivity.class);
        tap(coin, R.id.tv_circulate);
        CirculateActivity circulate = follow(coin, CirculateActivity.class);
        // The label combines a prefix with the balance passed in from the coin screen.
        assertEquals("可用余额：5000.00", text(circulate, R.id.tv_balance));
        type(circulate, R.id.et_phone, "13800000005");
        type(circulate, R.id.et_sum, "100");
        tap(circulate, R.id.btn_circulate);
        assertEquals("转账成功", toast());
        // 5000.00 − 100 = 4900.00, shown on the coin screen that is still open.
        assertEquals("4900.00", text(coin, R.id.tv_coin)); // Event 112
        // The receiver gets the same amount: 1000.00 + 100 = 1100.00.
        assertEquals("1100.00", coins("2"));

        shadowOf(circulate).clickMenuItem(R.id.item_record);
        TransferRecordActivity records = follow(circulate, TransferRecordActivity.class);
        // The support fragments are taken in pager order: page 0 holds signed-out transfers and
        // page 1 signed-in ones.
        List<Fragment> pages = records.getSupportFragmentManager().getFragments();
        RecyclerView out = pages.get(0).getView().findViewById(R.id.recycleView);
        // The outgoing page holds 2 rows, and the new transfer is first.
        assertEquals(2, out.getAdapter().getItemCount());
        assertEquals("李经纪", rowText(out, 0, R.id.tv_accountName));
        assertEquals("-100.00", rowText(out, 0, R.id.tv_sum));
        // Confirming the transfer through the row's btn_sure turns its text into the finished
        // label.
        tap(row(out, 0).findViewById(R.id.btn_sure));
        assertEquals("确认成功", toast());
        assertEquals("已完成", rowText(out, 0, R.id.btn_sure));

        ((ViewPager) records.findViewById(R.id.vp_circulate)).setCurrentItem(1);
        idle();
        RecyclerView in = pages.get(1).getView().findViewById(R.id.recycleView);
        assertEquals(1, in.getAdapter().getItemCount());
        assertEquals("+100.00", rowText(in, 0, R.id.tv_sum));
        assertEquals("李经纪", rowText(in, 0, R.id.tv_accountName));
    }

    @Test
    public void withdrawCoinsToPickedAccount() throws Exception {
        // User 2 at level 5 is verified and holds 1000.00 coins, so withdraw opens its screen.
        loggedIn("2", "5");
        MyCoinActivity coin = launch(MyCoinActivity.class);
        tap(coin, R.id.tv_withdraw);
        WithdrawActivity withdraw = follow(coin, WithdrawActivity.class);
        assertEquals("可提现：1000.00", text(withdraw, R.id.tv_balance));
        // The account field starts MyAccountActivity for a result. Launching it with that very
        // intent makes it act as a picker.
        tap(withdraw, R.id.tv_account);
        Intent pick = nextStarted(withdraw);
        MyAccountActivity picker = launch(MyAccountActivity.class, pick);
        // In picker mode, touching row 1 sets result code 1001 with the chosen account instead of
        // opening anything.
        touchRow(list(picker), 1);
        assertEquals(1001, shadowOf(picker).getResultCode());
        // Robolectric does not send results between activities, so the picker's result is handed
        // back by hand.
        shadowOf(withdraw).receiveResult(pick, 1001, shadowOf(picker).getResultIntent());
        // The chosen account is shown as its type, three spaces, then its number.
        assertEquals("支付宝账号   13800000005", text(withdraw, R.id.tv_account));
        type(withdraw, R.id.et_sum, "200");
        tap(withdraw, R.id.btn_withdraw);
        assertEquals("提现申请已提交", toast());
        // 1000.00 − 200 = 800.00, updated on the coin screen that launched the withdrawal.
        assertEquals("800.00", text(coin, R.id.tv_coin)); // Event 112
        // The withdrawal list returns the newest first, so entry 0 is this 200.00 request.
        assertEquals("200.00", call("postWithdrawals_list", "user_id", "2", "p", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("jine").getAsString());
    }

    @Test
    public void withdrawRecordsLoadPageByPage() throws Exception {
        loggedIn("2", "5");
        // Nine withdrawals of 1 coin each are posted straight to the server, on top of user 2's
        // seeded records.
        for (int i = 0; i < 9; i++) {
            call("postWithdraw", "user_id", "2", "account_id", "2", "jine", "1", "type", "2");
        }
        RechargeRecordActivity records = launch(RechargeRecordActivity.class);
        RecyclerView rv = list(records);
        // Newest first: row 0 is one of the 1.00 withdrawals.
        assertEquals("金额1.00", rowText(rv, 0, R.id.tv_sum));
        // Each scroll to the last row asks for the next page, and idle lets it arrive before the
        // next scroll.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
        // 9 new rows + 2 seeded rows = 11. The outage check below sees the same 2 seeded rows.
        assertEquals(11, ((BaseQuickAdapter) rv.getAdapter()).getData().size());

        // a first load lost to the network is asked for again by a pull (the stand-in comes back seeded)
        assertEquals(2, rowsPulledAfterOutage(RechargeRecordActivity.class));
    }

    @Test
    public void brokerageFiguresAndCommissionWithdraw() throws Exception {
        // User 2's brokerage: a balance of 320.50, 20.00 today and 1320.50 in total.
        loggedIn("2", "5");
        MyBrokerageActivity brokerage = launch(MyBrokerageActivity.class);
        assertEquals("320.50", text(brokerage, R.id.tv_sum));
        assertEquals("20.00", text(brokerage, R.id.tv_tody_income));
        assertEquals("1320.50", text(brokerage, R.id.tv_accumulatedIncome));
        tap(brokerage, R.id.btn_withdraw);
        WithdrawActivity withdraw = follow(brokerage, WithdrawActivity.class);
        tap(withdraw, R.id.tv_account);
        // The picker result is built by hand here, with the id, type and cardNumber extras of a
        // savings card.
        shadowOf(withdraw).receiveResult(nextStarted(withdraw), 1001,
                new Intent().putExtra("id", "2").putExtra("type", "储蓄卡").putExtra("cardNumber", "6217000010002233"));
        type(withdraw, R.id.et_sum, "20");
        tap(withdraw, R.id.btn_withdraw);
        assertEquals("提现申请已提交", toast());
        // 320.50 − 20 = 300.50 on the brokerage screen.
        assertEquals("300.50", text(brokerage, R.id.tv_sum)); // Event 112
        // The coin balance stays at 1000.00, so a commission withdrawal draws on brokerage only.
        assertEquals("1000.00", coins("2"));

        // The same test switches to the unverified user 1, whose brokerage withdraw must prompt
        // for verification.
        loggedIn("1", "6");
        MyBrokerageActivity unverified = launch(MyBrokerageActivity.class);
        tap(unverified, R.id.btn_withdraw);
        assertVerifyPrompt(unverified);
    }

    @Test
    public void mileageTotalListAndDividends() throws Exception {
        loggedIn("1", "6");
        LichengActivity licheng = launch(LichengActivity.class);
        // The mileage total is 2016.00. Its rows show signed amounts and the order numbers they
        // came from.
        assertEquals("2016.00", text(licheng, R.id.tvLicheng));
        RecyclerView rv = list(licheng);
        assertEquals("+899.00", rowText(rv, 1, R.id.tv_licheng_num));
        assertEquals("201811150002", rowText(rv, 1, R.id.tv_order));
        assertEquals(3, ((BaseQuickAdapter) rv.getAdapter()).getData().size());
        // The menu's item_save opens the dividend list, which holds 2 rows.
        shadowOf(licheng).clickMenuItem(R.id.item_save);
        FenHongJiLuActivity dividends = follow(licheng, FenHongJiLuActivity.class);
        RecyclerView fh = list(dividends);
        assertEquals("44.95", rowText(fh, 0, R.id.tvLicheng));
        assertEquals(2, ((BaseQuickAdapter) fh.getAdapter()).getData().size());

        // a first load lost to the network is asked for again by a pull
        assertEquals(3, rowsPulledAfterOutage(LichengActivity.class));
        // Each screen repeats the outage pull with its own seeded row count.
        assertEquals(2, rowsPulledAfterOutage(FenHongJiLuActivity.class));
    }

    @Test
    public void newAccountRefusesEmptyHolderOrNumber() {
        loggedIn("1", "6");
        NewAccountActivity bank = launch(NewAccountActivity.class);
        // The holder is checked first, then the number; each refusal shows one toast.
        tap(bank, R.id.btn_next);
        assertEquals("请输入持卡人", toast());
        type(bank, R.id.tv_cardholder, "张小明");
        tap(bank, R.id.btn_next);
        assertEquals("请输入卡号", toast());
        // Neither refusal started BindingCardActivity.
        assertNull(nextStarted(bank));
    }

    @Test
    public void otherAccountRefusesEmptyFieldsAndShortPhone() throws Exception {
        loggedIn("1", "6");
        // The type extra "3" gives the WeChat label.
        OtherAccountActivity other = launch(OtherAccountActivity.class, new Intent(context(), OtherAccountActivity.class).putExtra("type", "3"));
        assertEquals("微信账号", text(other, R.id.tv_type));
        // Checks run in this order: name, phone empty, account empty, then phone length. The
        // 7-digit phone is only refused once the account is filled.
        tap(other, R.id.btn_submit);
        assertEquals("请输入账号姓名", toast());
        type(other, R.id.et_name, "张小明");
        tap(other, R.id.btn_submit);
        assertEquals("请输入手机号", toast());
        type(other, R.id.et_tel, "1380000");
        tap(other, R.id.btn_submit);
        assertEquals("请输入账号", toast());
        type(other, R.id.et_account, "wx_zxm");
        tap(other, R.id.btn_submit);
        assertEquals("手机号码长度不足", toast());
        // Nothing was added: the server still lists the one seeded account.
        assertEquals(1, call("postAccountList", "user_id", "1").getAsJsonArray("data").size());
    }

    @Test
    public void bindingCardRefusesEmptyOrMalformedPhone() throws Exception {
        loggedIn("1", "6");
        // Launched with the holder and card extras that NewAccountActivity passes on.
        BindingCardActivity bind = launch(BindingCardActivity.class, new Intent(context(), BindingCardActivity.class)
                .putExtra("cardHolder", "张小明").putExtra("cardNumber", "6222020200998877665"));
        tap(bind, R.id.btn_submit);
        assertEquals("请输入手机号", toast());
        // 11 digits but not starting with 1: refused with the format message, not a length
        // message.
        type(bind, R.id.et_phone, "23800000001");
        tap(bind, R.id.btn_submit);
        assertEquals("手机号码格式不正确", toast());
        assertEquals(1, call("postAccountList", "user_id", "1").getAsJsonArray("data").size());
    }

    @Test
    public void circulateRefusesEmptyFieldsBadPhoneAndOverBalance() throws Exception {
        loggedIn("1", "6");
        CirculateActivity circulate = launch(CirculateActivity.class, new Intent(context(), CirculateActivity.class).putExtra("balance", "100.00"));
        tap(circulate, R.id.btn_circulate);
        assertEquals("请输入对方手机号", toast());
        // A 10-digit number fails the format check.
        type(circulate, R.id.et_phone, "1380000000");
        tap(circulate, R.id.btn_circulate);
        assertEquals("手机号码格式不正确", toast());
        type(circulate, R.id.et_phone, "13800000005");
        tap(circulate, R.id.btn_circulate);
        assertEquals("请输入流通数量", toast());
        type(circulate, R.id.et_sum, "100.5");
        tap(circulate, R.id.btn_circulate);
        assertEquals("余额不足", toast());
        assertEquals("5000.00", coins("1"));
    }

    @Test
    public void withdrawRefusesNoAccountEmptySumAndOverBalance() throws Exception {
        loggedIn("2", "5");
        // Balance 100.00 with type "2". The account is checked first, even when a sum is already
        // typed.
        WithdrawActivity withdraw = launch(WithdrawActivity.class, new Intent(context(), WithdrawActivity.class)
                .putExtra("balance", "100.00").putExtra("type", "2"));
        type(withdraw, R.id.et_sum, "50");
        tap(withdraw, R.id.btn_withdraw);
        assertEquals("请选择提现账号", toast());
        tap(withdraw, R.id.tv_account);
        shadowOf(withdraw).receiveResult(nextStarted(withdraw), 1001,
                new Intent().putExtra("id", "2").putExtra("type", "储蓄卡").putExtra("cardNumber", "6217000010002233"));
        type(withdraw, R.id.et_sum, "");
        tap(withdraw, R.id.btn_withdraw);
        assertEquals("请输入提现金额", toast());
        // 100.01 is more than 100.00 by one cent and is refused.
        type(withdraw, R.id.et_sum, "100.01");
        tap(withdraw, R.id.btn_withdraw);
        assertEquals("余额不足", toast());
        assertEquals("1000.00", coins("2"));
    }

    /** Pulling either transfer list after its first load was lost to the network loads it and stops the spinner. */
    @Test
    public void transferListsLoadWhenPulledAfterAFailedFirstLoad() throws Exception {
        // Both pages are created while the network is down, so both first loads fail.
        loggedIn("1", "6");
        TransferRecordActivity records = offline(() -> {
            TransferRecordActivity screen = launch(TransferRecordActivity.class);
            ((ViewPager) screen.findViewById(R.id.vp_circulate)).setCurrentItem(1);
            idle();
            return screen;
        });
        List<Fragment> pages = records.getSupportFragmentManager().getFragments();
        // Both pages of the pager exist.
        assertEquals(2, pages.size());
        for (Fragment page : pages) {
            SwipeRefreshLayout spinner = page.getView().findViewById(R.id.swipeRefresh);
            // The spinner is turned on by hand and onRefresh is called on the fragment, as a pull
            // would. The reload must turn it off and leave 1 row.
            spinner.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) page).onRefresh();
            assertFalse(spinner.isRefreshing());
            assertEquals(1, ((BaseQuickAdapter<?, ?>) list(page.getView()).getAdapter()).getData().size());
        }
    }
}
