/*
 * Drives the personal, broker and merchant centres on MainActivity's fourth tab and the screens
 * they open: profile and avatar, ID-card upload, orders and their row buttons, the order manager,
 * both collection lists and the QR poster. centre logs a user in, opens that tab and drains the
 * started-activity list. After that, walk can pair each tap with the one intent it starts. Changes
 * are read back from the server with call, and image results are polled with await because Glide
 * loads them off the main thread.
 */
package com.sc.healthymall;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sc.healthymall.bean.JadeLoverBean;
import com.sc.healthymall.ui.activity.*;
import com.sc.healthymall.ui.fragment.CarShopCollectActivity;
import com.sc.healthymall.ui.fragment.ShareDialogFragment;
import com.sc.healthymall.utils.SPUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal, broker and merchant centres and the screens they open. */
public class PersonalJobsTest extends AppTestSupport {
    /**
     * Set by centre. drain and walk read started intents through it, so they work only after
     * centre has run.
     */
    private MainActivity main;

    /** MainActivity for a stored user, on its fourth tab: the centre's view; nothing left on the started list. */
    private View centre(String userId, String level) {
        // Stores the user before launch so the centre renders that user's kind.
        loggedIn(userId, level);
        main = launch(MainActivity.class);
        // Taps child 3 of the tab bar, the fourth entry.
        tap(((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(3));
        // Launching and switching tabs may already have queued intents; drain clears them so walk
        // sees only its own taps.
        drain();
        ViewPager vp = main.findViewById(R.id.vp_main);
        // The centre's view comes from item 3 of the pager's adapter.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(3).getView();
    }

    /** Empties the list of started activities (one list for the whole app). */
    private void drain() {
        while (nextStarted(main) != null) ;
    }

    /** Taps each entry {id, screen, status extra} of the centre and checks the screen it starts. */
    private void walk(View centre, Object[][] entries) {
        // Each entry is {view id, expected activity, optional status extra}.
        for (Object[] e : entries) {
            tap(centre.findViewById((Integer) e[0]));
            // If a tap started nothing, started is null and the next line fails.
            Intent started = nextStarted(main);
            // The resource entry name is the assertion message, so a failure names the tapped
            // view.
            String name = centre.getResources().getResourceEntryName((Integer) e[0]);
            assertEquals(name, ((Class<?>) e[1]).getName(), started.getComponent().getClassName());
            // Two-element entries demand no status extra. {tv_obligation, MyOrderActivity, "00"}
            // demands "00".
            assertEquals(name, e.length > 2 ? e[2] : null, started.getStringExtra("status"));
        }
    }


    private static View row(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.recycleView);
        // Scrolls to the position first: findViewHolderForAdapterPosition returns null for rows
        // that are not laid out.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(Activity a) {
        // Counts the adapter's data list, so rows off screen count too.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recycleView)).getAdapter()).getData().size();
    }


    private static JsonObject user(String id) throws Exception {
        // The profile fields of a user, from postUserInfo.
        return call("postUserInfo", "user_id", id).getAsJsonObject("data");
    }

    /** A small red PNG, as a picked image. */
    private static Uri png() throws Exception {
        // Written to the cache dir as a 60×40 image, not square, so the crop test can show that
        // its output is square.
        File file = File.createTempFile("pick", ".png", context().getCacheDir());
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Picking the image: the screen's ACTION_GET_CONTENT answered with uri. */
    private static void pick(Activity a, int id, Uri uri) {
        tap(a, id);
        // The tap must have asked for content with ACTION_GET_CONTENT.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        // Answers with RESULT_OK and the uri as data; idle lets the screen handle it.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    /** Image loads run on Glide's threads: idles the main looper until done() holds. */
    private static void await(Callable<Boolean> done) throws Exception {
        // The deadline is 10 s. Each round checks done, fails once time is up, runs the main
        // looper so Glide's callbacks are delivered, then sleeps 10 ms.
        for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    private static AlertDialog dialog() {
        // The newest dialog, cast to the support AlertDialog; a platform dialog would fail the
        // cast.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void personalCentreShowsUserAndOpensEntries() throws Exception {
        // Edits the seeded first user in the server state before launch. "2" in is_truename shows
        // the verified badge, and the head picture path points at the local PNG.
        JsonObject u = server.state().getAsJsonArray("users").get(0).getAsJsonObject();
        u.addProperty("is_truename", "2");
        u.addProperty("tou_img", png().getPath());
        View c = centre("1", "6");
        assertEquals("张小明", text(c, R.id.tv_name));
        assertEquals("普通会员", text(c, R.id.tv_type));
        assertEquals(View.VISIBLE, c.findViewById(R.id.iv_attestation).getVisibility());
        ImageView head = c.findViewById(R.id.iv_head);
        await(() -> head.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) head.getDrawable()).getBitmap();
        // A red centre pixel proves the head shows the file and not a placeholder.
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // The four order shortcuts pass status codes 00, 03, 04 and 05; the others pass none.
        walk(c, new Object[][]{{R.id.rl_my_data, MyDataActivity.class}, {R.id.iv_turn, MyDataActivity.class},
                {R.id.tvLicheng, LichengActivity.class}, {R.id.tv_all, MyOrderActivity.class},
                {R.id.tv_obligation, MyOrderActivity.class, "00"}, {R.id.tv_overhang, MyOrderActivity.class, "03"},
                {R.id.tv_receving, MyOrderActivity.class, "04"}, {R.id.tv_evaluate, MyOrderActivity.class, "05"},
                {R.id.tv_my_address, AddressManagerActivity.class}, {R.id.tv_my_collect, HealthShopCollectActivity.class},
                {R.id.tv_my_brokerage, MyBrokerageActivity.class}, {R.id.tv_my_coin, MyCoinActivity.class},
                {R.id.tv_my_idcard, MyIdCardActivity.class}, {R.id.tv_my_account, MyAccountActivity.class},
                {R.id.tv_service, ServiceActivity.class}, {R.id.tv_my_QR_code, MyQRActivity.class},
                {R.id.tv_my_set, SetActivity.class}});
    }

    @Test
    public void brokerCentreOpensBrokerEntries() {
        // User 2 at level 5 gets the broker centre, whose extra entries are walked first.
        View c = centre("2", "5");
        assertEquals("李经纪", text(c, R.id.tv_name));
        assertEquals("经纪人", text(c, R.id.tv_type));
        assertEquals(View.VISIBLE, c.findViewById(R.id.iv_attestation).getVisibility());
        walk(c, new Object[][]{{R.id.tv_my_performance, MyPerformanceActivity.class},
                {R.id.tv_my_group, MyGroupActivity.class}, {R.id.tv_group_performance, GroupPerformanceActivity.class},
                {R.id.tv_my_signed, MySignedActivity.class}, {R.id.tv_order_manager, OrderManagerActivity.class},
                {R.id.rl_my_data, MyDataActivity.class}, {R.id.iv_turn, MyDataActivity.class},
                {R.id.tvLicheng, LichengActivity.class}, {R.id.tv_all, MyOrderActivity.class},
                {R.id.tv_obligation, MyOrderActivity.class, "00"}, {R.id.tv_overhang, MyOrderActivity.class, "03"},
                {R.id.tv_receving, MyOrderActivity.class, "04"}, {R.id.tv_evaluate, MyOrderActivity.class, "05"},
                {R.id.tv_my_account, MyAccountActivity.class}, {R.id.tv_my_brokerage, MyBrokerageActivity.class},
                {R.id.tv_my_coin, MyCoinActivity.class}, {R.id.tv_my_address, AddressManagerActivity.class},
                {R.id.tv_my_collect, HealthShopCollectActivity.class}, {R.id.tv_my_QR_code, MyQRActivity.class},
                {R.id.tv_service, ServiceActivity.class}, {R.id.tv_my_set, SetActivity.class}});
        // ID card already checked: the server's message instead of the screen.
        tap(c.findViewById(R.id.tv_my_idcard));
        assertEquals("身份证信息已审核通过", toast());
        // The ID-card entry opened no screen.
        assertNull(nextStarted(main));
    }

    @Test
    public void merchantCentreOpensMerchantEntries() {
        // User 3 at level 7 gets the merchant centre. Here tv_name also opens the profile.
        View c = centre("3", "7");
        assertEquals("王商家", text(c, R.id.tv_name));
        assertEquals("商家", text(c, R.id.tv_type));
        walk(c, new Object[][]{{R.id.tv_my_data, CompanyDataActivity.class},
                {R.id.tv_attestation, MerchantsCertificationActivity.class}, {R.id.tv_my_broker, SignedBrokerActivity.class},
                {R.id.tv_product_manager, ProductManagerActivity.class}, {R.id.tv_service, ServiceActivity.class},
                {R.id.tv_my_set, SetActivity.class}, {R.id.rl_my_data, MyDataActivity.class},
                {R.id.tv_name, MyDataActivity.class}, {R.id.tv_all, MyOrderActivity.class},
                {R.id.tv_obligation, MyOrderActivity.class, "00"}, {R.id.tv_overhang, MyOrderActivity.class, "03"},
                {R.id.tv_receving, MyOrderActivity.class, "04"}, {R.id.tv_evaluate, MyOrderActivity.class, "05"}});
    }

    @Test
    public void myDataSavesProfileAndCroppedAvatar() throws Exception {
        View c = centre("1", "6");
        // The profile screen is launched with the intent the centre started, so it gets the same
        // extras.
        tap(c.findViewById(R.id.rl_my_data));
        MyDataActivity data = launch(MyDataActivity.class, nextStarted(main));
        assertEquals("张小明", text(data, R.id.et_userName));
        assertEquals("河南省郑州市市辖区", text(data, R.id.tv_region));
        // An empty nickname is refused before anything is sent.
        type(data, R.id.et_userName, "");
        tap(data, R.id.btn_save);
        assertEquals("请输入昵称", toast());
        type(data, R.id.et_userName, "张大明");
        tap(data, R.id.tv_sex);
        // The sex chooser is a list dialog; item 1 is the second choice.
        dialog().getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("女", text(data, R.id.tv_sex));
        tap(data, R.id.btn_save);
        assertEquals("保存成功", toast());
        assertTrue(data.isFinishing());
        // The server holds both new values after saving.
        assertEquals("张大明", user("1").get("username").getAsString());
        assertEquals("女", user("1").get("gender").getAsString());
        // Event 107: the centre reloads the profile
        assertEquals("张大明", text(c, R.id.tv_name));
        // The new gender is also stored in SPUtils preferences.
        assertEquals("女", SPUtils.get(context(), "gender", ""));

        // Launched again without an intent, for the avatar flow.
        data = launch(MyDataActivity.class);
        pick(data, R.id.rl_head, png());
        // After the pick, the screen starts the crop screen for a result.
        ShadowActivity.IntentForResult crop = shadowOf(data).getNextStartedActivityForResult();
        ClipImageActivity clip = launch(ClipImageActivity.class, crop.intent);
        tap(clip, R.id.bt_ok);
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        Uri cropped = shadowOf(clip).getResultIntent().getData();
        Bitmap square = BitmapFactory.decodeStream(new FileInputStream(cropped.getPath()));
        // The 60×40 source comes out square.
        assertEquals(square.getWidth(), square.getHeight());
        // The crop result is handed back by hand, which starts the upload.
        shadowOf(data).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        idle();
        assertEquals("头像上传成功", toast());
        String head = user("1").get("tou_img").getAsString();
        // The server stores the upload under base() plus uploads/head1_, and preferences keep the
        // same URL.
        assertTrue(head, head.startsWith(base() + "uploads/head1_"));
        assertEquals(head, SPUtils.get(context(), "tou_img", ""));
        // Event 107: the centre's head shows the uploaded picture (a red JPEG), served by the stand-in
        ImageView shown = c.findViewById(R.id.iv_head);
        // The thresholds (red above 240, green below 16) allow for JPEG drift from pure red.
        await(() -> {
            if (!(shown.getDrawable() instanceof BitmapDrawable)) return false;
            int pixel = ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(20, 20);
            return Color.red(pixel) > 240 && Color.green(pixel) < 16;
        });
    }

    @Test
    public void serviceShowsContact() {
        View c = centre("1", "6");
        // The service screen shows a fixed contact line.
        tap(c.findViewById(R.id.tv_service));
        ServiceActivity service = launch(ServiceActivity.class, nextStarted(main));
        assertEquals("客服电话：400-800-8888（每天 9:00-18:00）", text(service, R.id.tv_kefu));
    }

    @Test
    public void idCardUploadedThenCentreTellsChecked() throws Exception {
        View c = centre("1", "6");
        tap(c.findViewById(R.id.tv_my_idcard));
        // Launched with the centre's intent, so it behaves as it would when opened from there.
        MyIdCardActivity card = launch(MyIdCardActivity.class, nextStarted(main));
        assertEquals("请上传本人身份证正面、反面及手持身份证照片，信息仅用于实名审核。", text(card, R.id.tv_tip));
        type(card, R.id.et_trueName, "张小明");
        type(card, R.id.et_cardNumber, "41010219950505123X");
        // The front photo is checked first. With front and reverse given, the hand-held photo is
        // the next refusal.
        tap(card, R.id.btn_up);
        assertEquals("请上传身份证正面照", toast());
        Uri photo = png();
        pick(card, R.id.fl_up_front, photo);
        pick(card, R.id.fl_up_reverse, photo);
        tap(card, R.id.btn_up);
        assertEquals("请上传手持身份证照", toast());
        pick(card, R.id.iv_hand_idcard, photo);
        tap(card, R.id.btn_up);
        assertEquals("身份证信息提交成功", toast());
        assertTrue(card.isFinishing());
        // The server keeps the number and stores each photo as a URL under uploads.
        JsonObject stored = call("postIdCardMsg", "user_id", "1").getAsJsonObject("data");
        assertEquals("41010219950505123X", stored.get("idcard").getAsString());
        assertTrue(stored.get("shouchi").getAsString().startsWith(base() + "uploads/"));

        drain();
        tap(c.findViewById(R.id.tv_my_idcard));
        // Once the card is on record, the centre shows the approved message and opens nothing.
        assertEquals("身份证信息已审核通过", toast());
        assertNull(nextStarted(main));
    }

    @Test
    public void ordersListedAllOrByStatus() throws Exception {
        loggedIn("1", "6");
        MyOrderActivity all = launch(MyOrderActivity.class);
        // Five seeded orders, newest first, one for each state.
        String[] nos = {"201811200001", "201811150002", "201811100003", "201811050004", "201811010005"};
        String[] states = {"待付款", "待发货", "待收货", "已完成", "已关闭"};
        assertEquals(5, rows(all));
        for (int i = 0; i < nos.length; i++) {
            assertEquals("订单号：" + nos[i], text(row(all, i), R.id.tv_orderNumber));
            assertEquals(states[i], text(row(all, i), R.id.tv_status));
        }
        // Status "04" keeps only the order awaiting receipt. Its buttons read "confirm receipt"
        // and "view logistics".
        MyOrderActivity receiving = launch(MyOrderActivity.class,
                new Intent(context(), MyOrderActivity.class).putExtra("status", "04"));
        assertEquals(1, rows(receiving));
        assertEquals("确认收货", text(row(receiving, 0), R.id.btn_affirm));
        assertEquals("查看物流", text(row(receiving, 0), R.id.btn_cancle));
        // a first load lost to the network is asked for again by a pull
        assertEquals(5, rowsPulledAfterOutage(MyOrderActivity.class));
    }

    @Test
    public void rowButtonsActByStatus() {
        loggedIn("1", "6");
        MyOrderActivity orders = launch(MyOrderActivity.class);
        // Row 0 is unpaid: btn_cancle cancels it and it shows as closed.
        tap(row(orders, 0).findViewById(R.id.btn_cancle));
        assertEquals("订单已取消", toast());
        assertEquals("已关闭", text(row(orders, 0), R.id.tv_status));
        // Row 1 awaits shipping: btn_affirm asks for a refund, and the button is then hidden.
        tap(row(orders, 1).findViewById(R.id.btn_affirm));
        assertEquals("退款申请已提交", toast());
        assertEquals("退款中", text(row(orders, 1), R.id.tv_status));
        assertEquals(View.GONE, row(orders, 1).findViewById(R.id.btn_affirm).getVisibility());

        // Row 2 awaits receipt: btn_cancle opens a logistics dialog. Its list, which has no id, is
        // found by searching the dialog's view tree.
        tap(row(orders, 2).findViewById(R.id.btn_cancle));
        AlertDialog logistics = dialog();
        assertEquals(3, ((RecyclerView) findOf(logistics.getWindow().getDecorView(), RecyclerView.class))
                .getAdapter().getItemCount());
        logistics.dismiss();
        // Confirming receipt turns btn_affirm into the evaluate button.
        tap(row(orders, 2).findViewById(R.id.btn_affirm));
        assertEquals("确认收货成功", toast());
        assertEquals("评价", text(row(orders, 2), R.id.btn_affirm));
        // The first evaluation succeeds and the second is refused as already evaluated, so a
        // repeat is not stored.
        for (String expected : new String[]{"评价成功", "该订单已评价"}) {
            tap(row(orders, 2).findViewById(R.id.btn_affirm));
            AlertDialog evaluate = dialog();
            ((EditText) findOf(evaluate.getWindow().getDecorView(), EditText.class)).setText("很好");
            tap(evaluate.getButton(AlertDialog.BUTTON_POSITIVE));
            assertEquals(expected, toast());
        }
        // Row 3 is finished: btn_cancle requests a return.
        tap(row(orders, 3).findViewById(R.id.btn_cancle));
        assertEquals("退货申请已提交", toast());
        assertEquals("退货中", text(row(orders, 3), R.id.tv_status));
        // Row 4 is closed, so btn_cancle deletes it: 5 rows become 4.
        tap(row(orders, 4).findViewById(R.id.btn_cancle));
        assertEquals("订单已删除", toast());
        assertEquals(4, rows(orders));
        // Row 0, closed by the cancel above, is now deletable too: 4 rows become 3.
        tap(row(orders, 0).findViewById(R.id.btn_cancle));
        assertEquals("订单已删除", toast());
        assertEquals(3, rows(orders));
    }

    @Test
    public void payWithPointsFromList() throws Exception {
        loggedIn("1", "6");
        // Status "00" lists only unpaid orders.
        MyOrderActivity unpaid = launch(MyOrderActivity.class,
                new Intent(context(), MyOrderActivity.class).putExtra("status", "00"));
        tap(row(unpaid, 0).findViewById(R.id.btn_affirm));
        // Pay opens SelectPayActivity for a result, with the price as an extra.
        ShadowActivity.IntentForResult pay = shadowOf(unpaid).getNextStartedActivityForResult();
        assertEquals("299.00", pay.intent.getStringExtra("price"));
        SelectPayActivity select = launch(SelectPayActivity.class, pay.intent);
        tap(select, R.id.rb_coin);
        tap(select, R.id.btn_sure);
        // The payment result is handed back by hand, as Robolectric does not send it.
        shadowOf(unpaid).receiveResult(pay.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        idle();
        assertEquals("支付成功", toast());
        // 5000.00 − 299.00 = 4701.00 coins.
        assertEquals("4701.00", call("postMyAccountMsg", "user_id", "1").getAsJsonObject("data").get("accounts").getAsString());
        // nothing unpaid is left: the empty state
        assertEquals(View.GONE, unpaid.findViewById(R.id.recycleView).getVisibility());
    }

    @Test
    public void orderManagerFollowsMerchantAndListsTeamOrders() throws Exception {
        // User 2, a broker.
        loggedIn("2", "5");
        OrderManagerActivity manager = launch(OrderManagerActivity.class);
        // Tab 0 lists three member orders for the broker.
        RecyclerView lovers = tab(manager, 0);
        assertEquals(3, ((BaseQuickAdapter<?, ?>) lovers.getAdapter()).getData().size());
        View first = lovers.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("会员：张小明", text(first, R.id.tv_userName));
        assertEquals("阳绿翡翠吊坠", text(first, R.id.tv_product_name));
        for (String expected : new String[]{"关注成功", "已关注该商家"}) {
            // First touch follows the merchant, second is refused as already followed. The helper
            // spaces them a second apart.
            touchAfterASecond(lovers, first.findViewById(R.id.tv_order_type));
            assertEquals(expected, toast());
        }
        // The server's first business entry for that member now carries the followed label.
        JsonObject business = call("postJadeLover", "user_id", "2").getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("business").get(0).getAsJsonObject();
        assertEquals("已关注", business.get("agent_id").getAsString());
        // a row with no business entry shows none of another row's values
        ((BaseQuickAdapter<JadeLoverBean, ?>) lovers.getAdapter()).addData(
                Collections.singletonList(new Gson().fromJson("{\"business\":[]}", JadeLoverBean.class)));
        lovers.scrollToPosition(3);
        View empty = row(lovers, 3);
        assertEquals("会员：", text(empty, R.id.tv_userName));
        assertEquals("", text(empty, R.id.tv_product_name));

        TabLayout tabs = manager.findViewById(R.id.tablayout);
        // The second tab's title.
        assertEquals("翡翠恋人", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        idle();
        // the team's paid orders, the second wave's included; the newest is 陈小红's, with a 10% commission
        RecyclerView orders = tab(manager, 1);
        assertEquals(4, ((BaseQuickAdapter<?, ?>) orders.getAdapter()).getData().size());
        View order = orders.findViewHolderForAdapterPosition(0).itemView;
        int[] ids = {R.id.tv_userName, R.id.tv_order_time, R.id.tv_order_name, R.id.tv_parameter, R.id.tv_price,
                R.id.tv_number, R.id.tv_orderNumber, R.id.tv_order_sum, R.id.tv_order_status, R.id.tv_brokerage};
        String[] texts = {"会员：陈小红", "2018-11-18 10:00:00", "信阳毛尖", "250g", "￥168.00", "x1", "订单号：201811180006",
                "订单金额：￥168.00", "已完成", "￥16.80"};
        // Each field of the newest order. The commission is 10% of 168.00 = 16.80.
        for (int i = 0; i < ids.length; i++) assertEquals(texts[i], text(order, ids[i]));

        // either list whose first load was lost to the network is asked for again by a pull
        OrderManagerActivity retried = offline(() -> {
            OrderManagerActivity screen = launch(OrderManagerActivity.class);
            ((TabLayout) screen.findViewById(R.id.tablayout)).getTabAt(1).select();
            idle();
            return screen;
        });
        // A direct onRefresh on each page reloads it: tab 0 gets 3 rows and tab 1 gets 4.
        for (int i = 0; i < 2; i++) {
            ViewPager vp = retried.findViewById(R.id.vp_group);
            ((SwipeRefreshLayout.OnRefreshListener) ((FragmentPagerAdapter) vp.getAdapter()).getItem(i)).onRefresh();
            assertEquals(3 + i, ((BaseQuickAdapter<?, ?>) tab(retried, i).getAdapter()).getData().size());
        }
    }

    private static RecyclerView tab(OrderManagerActivity manager, int i) {
        // Item i of the pager's adapter is the fragment whose view holds the list.
        ViewPager vp = manager.findViewById(R.id.vp_group);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView().findViewById(R.id.recycleView);
    }

    /** A finger tap on child, as the list's item touch listener sees it (a second after the last, so no double tap). */
    private static void touchAfterASecond(RecyclerView rv, View child) {
        // Moving the main looper clock on a second also runs any posted work due in that time.
        shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        touch(rv, child);
    }

    @Test
    public void healthCollectionOpensEditsAndDeletes() throws Exception {
        loggedIn("1", "6");
        HealthShopCollectActivity collect = launch(HealthShopCollectActivity.class);
        // Three seeded goods.
        assertEquals(3, rows(collect));
        assertEquals("冰种翡翠手镯", text(row(collect, 0), R.id.tv_product_name));
        assertEquals("1999.00", text(row(collect, 0), R.id.tv_price));
        // Tapping a row opens the goods page with id, name, page URL and share URL extras.
        tap(row(collect, 0));
        Intent goods = nextStarted(collect);
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("id"));
        assertEquals("冰种翡翠手镯", goods.getStringExtra("proName"));
        assertTrue(goods.getStringExtra("url").endsWith("goods?id=1"));
        assertTrue(goods.getStringExtra("shareUrl").endsWith("goods?id=1&share=1"));

        // The edit item shows the delete bar and a checkbox on every row.
        shadowOf(collect).clickMenuItem(R.id.item_compile);
        assertEquals(View.VISIBLE, collect.findViewById(R.id.rl_del).getVisibility());
        assertEquals(View.VISIBLE, row(collect, 2).findViewById(R.id.cb_select).getVisibility());
        // Deleting with nothing ticked is refused.
        tap(collect, R.id.tv_delete);
        assertEquals("请选择要删除的商品", toast());
        // Row 1 is ticked; row 2 is ticked and unticked again, so only row 1 goes.
        tap(row(collect, 1).findViewById(R.id.cb_select));
        tap(row(collect, 2).findViewById(R.id.cb_select));
        tap(row(collect, 2).findViewById(R.id.cb_select));
        tap(collect, R.id.tv_delete);
        assertEquals("删除成功", toast());
        assertEquals(2, rows(collect));
        // What was row 2 moves up to row 1.
        assertEquals("翡翠观音吊坠", text(row(collect, 1), R.id.tv_product_name));
        assertEquals(2, call("postHealthyCollection", "user_id", "1").getAsJsonArray("data").size());

        // Select all, then delete, empties the list and hides the delete bar; the server reports
        // no collection.
        tap(collect, R.id.cb_select_all);
        tap(collect, R.id.tv_delete);
        assertEquals(0, rows(collect));
        assertEquals(View.GONE, collect.findViewById(R.id.rl_del).getVisibility());
        assertEquals("暂无收藏", call("postHealthyCollection", "user_id", "1").get("msg").getAsString());

        // goods collected again come back with a pull, still in edit mode: the edit item and the delete bar return
        MenuItem edit = ((Toolbar) collect.findViewById(R.id.toolbar)).getMenu().findItem(R.id.item_compile);
        // With the list empty, the edit item is hidden.
        assertFalse(edit.isVisible());
        // One item is collected again straight on the server before the refresh.
        call("postCollect", "user_id", "1", "id", "1");
        collect.onRefresh();
        // Idling a second lets the refresh finish.
        shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(1, rows(collect));
        // Edit mode lasted through the empty list, so the edit item, bar and boxes return
        // together.
        assertTrue(edit.isVisible());
        assertEquals(View.VISIBLE, collect.findViewById(R.id.rl_del).getVisibility());
        assertEquals(View.VISIBLE, row(collect, 0).findViewById(R.id.cb_select).getVisibility());

        // a first load lost to the network is asked for again by a pull
        assertEquals(3, rowsPulledAfterOutage(HealthShopCollectActivity.class));
    }

    @Test
    public void carCollectionTicksDeletesAndLeavesEdit() throws Exception {
        loggedIn("1", "6");
        // Launched with an explicit intent, though the class sits in the fragment package.
        CarShopCollectActivity collect = launch(CarShopCollectActivity.class,
                new Intent(context(), CarShopCollectActivity.class));
        assertEquals(3, rows(collect));
        assertEquals("2599.00", text(row(collect, 0), R.id.tv_original_price));
        shadowOf(collect).clickMenuItem(R.id.item_compile);
        // Row 0 is ticked and unticked, and row 1 ticked, so only row 1 is deleted and row 0 stays
        // first.
        tap(row(collect, 0).findViewById(R.id.cb_select));
        tap(row(collect, 0).findViewById(R.id.cb_select));
        tap(row(collect, 1).findViewById(R.id.cb_select));
        tap(collect, R.id.tv_delete);
        assertEquals("删除成功", toast());
        assertEquals(2, rows(collect));
        assertEquals("冰种翡翠手镯", text(row(collect, 0), R.id.tv_product_name));

        // leaving edit mode clears the ticks, and a reload afterwards shows no boxes
        tap(row(collect, 0).findViewById(R.id.cb_select));
        shadowOf(collect).clickMenuItem(R.id.item_compile);
        assertEquals(View.GONE, collect.findViewById(R.id.rl_del).getVisibility());
        // Back in edit mode, delete is refused, so leaving edit mode cleared the tick.
        shadowOf(collect).clickMenuItem(R.id.item_compile);
        tap(collect, R.id.tv_delete);
        assertEquals("请选择要删除的商品", toast());
        // Out of edit mode, the refreshed rows show no checkboxes.
        shadowOf(collect).clickMenuItem(R.id.item_compile);
        collect.onRefresh();
        shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, row(collect, 0).findViewById(R.id.cb_select).getVisibility());
        // a first load lost to the network is asked for again by a pull
        assertEquals(3, rowsPulledAfterOutage(CarShopCollectActivity.class));
    }

    @Test
    public void qrPosterSavedAndShared() throws Exception {
        loggedIn("1", "6");
        MyQRActivity qr = launch(MyQRActivity.class);
        ImageView poster = qr.findViewById(R.id.iv_qr_bg);
        // The poster loads asynchronously; wait until it has a drawable.
        await(() -> poster.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) poster.getDrawable()).getBitmap();
        int w = shown.getWidth();
        int h = shown.getHeight();
        int[] pixels = new int[w * h];
        // Copies every ARGB pixel into an array for zxing's RGBLuminanceSource.
        shown.getPixels(pixels, 0, w, 0, 0, w, h);
        // the QR's modules are 2 px: read as the only code on a plain background
        assertEquals("http://shop.example/index.php/Home/Apphtml/register.html?inviter=1", new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText());

        // saving asks for the storage permission first
        poster.performLongClick();
        // Item 0 of the long-press list is save. Without the permission, it asks for it.
        dialog().getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(qr).getAction());
        // granting it saves the poster with no second long press
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Grants the permissions in the shadow app, then calls the result callback directly, as
        // the system would.
        shadowOf(qr.getApplication()).grantPermissions(storage);
        qr.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals("保存成功", toast());
        // Exactly one saved file sits in the mallpics folder on external storage.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "mallpics").listFiles().length);

        // Clears the toasts, so a null toast below means sharing showed none.
        ShadowToast.reset();
        shadowOf(qr).clickMenuItem(R.id.item_share);
        idle();
        assertNull(toast());
        // Share shows a ShareDialogFragment tagged "share"; its first item is WeChat friends.
        assertTrue(qr.getFragmentManager().findFragmentByTag("share") instanceof ShareDialogFragment);
        ShadowAlertDialog share = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("微信好友", share.getItems()[0].toString());
        // WeChat is not installed offline: the SDK turns the share down quietly
        share.clickOnItem(0);
        idle();
        // Choosing it started no activity.
        assertNull(nextStarted(qr));

        // with no poster (its answer lost to the network) there is nothing to save
        MyQRActivity lost = offline(() -> launch(MyQRActivity.class));
        ShadowToast.reset();
        // The same save path, now with no poster data, ends in the fetch-failed toast.
        lost.findViewById(R.id.iv_qr_bg).performLongClick();
        dialog().getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals("获取二维码信息失败", toast());
    }

    /** The QR poster on a screen larger than the poster's reference size: the poster is stretched over the whole screen. */
    @Test
    @Config(qualifiers = "w800dp-h1400dp")
    public void qrPosterFillsALargerScreen() throws Exception {
        loggedIn("1", "6");
        ImageView poster = launch(MyQRActivity.class).findViewById(R.id.iv_qr_bg);
        await(() -> poster.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) poster.getDrawable()).getBitmap();
        // On the larger screen, the bottom-right pixel carries the fixed opaque colour 0xFFFFF3E0,
        // not an empty corner.
        assertEquals(0xFFFFF3E0, shown.getPixel(shown.getWidth() - 1, shown.getHeight() - 1));
    }

    private static View findOf(View v, Class<?> cls) {
        // Depth-first: the view itself is checked, then each child in order. Returns the first
        // match, or null if none is found.
        if (cls.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findOf(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }
}
