/*
 * Exercises the broker (level 5) and merchant (levels 7 and 8) screens: performance, group waves,
 * signing, products, certification and company data. Each test logs in by writing a seed user's
 * keys, then compares the rows and totals shown with the seeded server data. After each change it
 * reads the server's state back through direct calls. Several tests load a screen with the server
 * stopped and then pull to refresh, proving a failed first load can be recovered. The real-name
 * flow leaves the app and returns through a view link, resolved through the package manager as the
 * system would.
 */
package com.sc.healthymall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.sc.healthymall.ui.activity.ApplicationHistoryActivity;
import com.sc.healthymall.ui.activity.ApplyForSignedActivity;
import com.sc.healthymall.ui.activity.AuthenticationActivity;
import com.sc.healthymall.ui.activity.AuthenticationResultActivity;
import com.sc.healthymall.ui.activity.CompanyDataActivity;
import com.sc.healthymall.ui.activity.EnterpriseAuthenticationActivity;
import com.sc.healthymall.ui.activity.GroupDetailsActivity;
import com.sc.healthymall.ui.activity.GroupPerformanceActivity;
import com.sc.healthymall.ui.activity.MainActivity;
import com.sc.healthymall.ui.activity.MerchantsCertificationActivity;
import com.sc.healthymall.ui.activity.MyGroupActivity;
import com.sc.healthymall.ui.activity.MyPerformanceActivity;
import com.sc.healthymall.ui.activity.MySignedActivity;
import com.sc.healthymall.ui.activity.ProductManagerActivity;
import com.sc.healthymall.ui.activity.SignedBrokerActivity;
import com.sc.healthymall.ui.fragment.GroupFragment;
import com.sc.healthymall.ui.fragment.PerformanceFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;


import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Broker and merchant screens (performance, group, signing, products, certification, company data). */
public class BrokerMerchantJobsTest extends AppTestSupport {

    /**
     * The link the external verification returns with; returnFromAlipay resolves it to prove the
     * manifest maps it to the result screen.
     */
    private static final Uri RETURN_LINK = Uri.parse("healthymall://authentication");

    /**
     * Broker 2's own and team performance: totals plus the first data row of each list.
     */
    @Test
    public void performanceTotalsAndRows() {
        loggedIn("2", "5");
        MyPerformanceActivity mine = launch(MyPerformanceActivity.class);
        assertEquals("2016.00", text(mine, R.id.tv_totalSales));
        // The header occupies position 0, so the first record is row 1.
        View row = row(list(mine), 1); // 0 is the header
        assertEquals("张小明", text(row, R.id.tv_orderNumber));
        assertEquals("899.00", text(row, R.id.tv_order_price));

        GroupPerformanceActivity group = launch(GroupPerformanceActivity.class);
        assertEquals("团队销售总额", text(group, R.id.tv_sales));
        assertEquals("2184.00", text(group, R.id.tv_totalSales));
        row = row(list(group), 1);
        assertEquals("陈小红", text(row, R.id.tv_orderNumber));
        assertEquals("168.00", text(row, R.id.tv_order_price));

        // the performance page lists its four entries
        PerformanceFragment page = PerformanceFragment.newInstance();
        // commitNow adds the fragment synchronously, so its view and list exist before its items
        // are counted.
        group.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(4, ((RecyclerView) page.getView().findViewById(R.id.recycleView)).getAdapter().getItemCount());
    }

    /**
     * Each tab of the group screen is one wave, and each page is a fragment in the pager, reached
     * by its pager tag.
     */
    @Test
    public void groupWavesMemberDetailsAndRate() throws Exception {
        loggedIn("2", "5");
        MyGroupActivity group = launch(MyGroupActivity.class);
        android.support.design.widget.TabLayout tabs = group.findViewById(R.id.tablayout);
        assertEquals("第二波", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        idle();
        assertEquals("13800000009", text(row(wave(group, 1), 0), R.id.tv_userName));
        tabs.getTabAt(0).select();
        idle();
        View member = row(wave(group, 0), 0);
        assertEquals("13800000001", text(member, R.id.tv_userName));
        // The details button sits inside a row; touch sends down and up events through the list's
        // touch listeners, as a finger would.
        touch(wave(group, 0), member.findViewById(R.id.btn_look_details));
        GroupDetailsActivity details = follow(group, GroupDetailsActivity.class);
        assertEquals("13800000001", text(details, R.id.tv_userName));
        assertEquals("李经纪", text(details, R.id.tv_higherAgent));
        assertEquals("2016.00", text(details, R.id.tv_totalSales));
        assertEquals("10", text(details, R.id.et_rate));

        // The rate button compares with the loaded value: an unchanged 10 is refused, an empty
        // field is refused, and 12 is saved.
        tap(details, R.id.btn_setRate);
        assertEquals("佣金比率未变动", toast());
        type(details, R.id.et_rate, "");
        tap(details, R.id.btn_setRate);
        assertEquals("佣金设置比率为空，请输入", toast());
        type(details, R.id.et_rate, "12");
        tap(details, R.id.btn_setRate);
        assertEquals("佣金比率设置成功", toast());
        // The server now holds 12 for that member.
        assertEquals("12", call("postGroupDetails", "team_userid", "1").getAsJsonObject("data").get("rate").getAsString());
        // After a save the saved value is the new baseline, so an unchanged tap is refused again.
        tap(details, R.id.btn_setRate);
        assertEquals("佣金比率未变动", toast());
    }

    /**
     * The first wave's fragment is created while the server is down, so its first load fails.
     */
    @Test
    public void groupLoadsWhenPulledAfterAFailedFirstLoad() throws Exception {
        loggedIn("2", "5");
        MyGroupActivity group = offline(() -> launch(MyGroupActivity.class));
        GroupFragment first = (GroupFragment) group.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_group + ":0");
        SwipeRefreshLayout swipe = first.getView().findViewById(R.id.swipeRefresh);
        // The spinner is turned on by hand because onRefresh is called directly; reading false
        // afterwards proves the fragment turned it off once the reload finished.
        swipe.setRefreshing(true);
        first.onRefresh();
        idle();
        assertFalse(swipe.isRefreshing());
        assertEquals("13800000001", text(row(wave(group, 0), 0), R.id.tv_userName));
    }

    /**
     * Menu items are clicked through the shadow, which delivers them to the activity's item
     * handler.
     */
    @Test
    public void signedCompaniesApplyAndHistory() throws Exception {
        loggedIn("2", "5");
        MySignedActivity signed = launch(MySignedActivity.class);
        assertEquals("郑州翠玉坊珠宝有限公司", text(row(list(signed), 0), R.id.tv_companyName));
        shadowOf(signed).clickMenuItem(R.id.item_signContract);
        ApplyForSignedActivity apply = follow(signed, ApplyForSignedActivity.class);
        Spinner companies = apply.findViewById(R.id.sp_select_company);
        assertEquals(2, companies.getCount());
        // The spinner holds two companies; the application goes to the one at index 1, which the
        // history then lists as pending.
        companies.setSelection(1);
        idle();
        tap(apply, R.id.btn_applySigned);
        assertEquals("申请已提交，请等待审核", toast());

        shadowOf(apply).clickMenuItem(R.id.item_signHistory);
        ApplicationHistoryActivity history = follow(apply, ApplicationHistoryActivity.class);
        View row = row(list(history), 0);
        assertEquals("上海优品家居有限公司", text(row, R.id.tv_companyName));
        assertEquals("待审核", text(row, R.id.tv_status));

        // a first load lost to the network is asked for again by a pull (the stand-in comes back seeded)
        assertEquals(1, rowsPulledAfterOutage(MySignedActivity.class));
        assertEquals(1, rowsPulledAfterOutage(ApplicationHistoryActivity.class));
    }

    /**
     * The server's companies are replaced with an empty array before launch, so the screen has
     * none to offer.
     */
    @Test
    public void applyWithNoCompanySendsNothing() throws Exception {
        loggedIn("2", "5");
        server.state().add("companies", new JsonArray());
        ApplyForSignedActivity apply = launch(ApplyForSignedActivity.class);
        assertEquals("暂无可签约公司", toast());
        tap(apply, R.id.btn_applySigned);
        // Only the launch toast was shown, so tapping apply toasted nothing.
        assertEquals(1, ShadowToast.shownToastCount());
        // The server still holds just the one seed application for user 2, so nothing was sent.
        assertEquals(1, call("postApplication", "user_id", "2").getAsJsonArray("data").size());
    }

    /**
     * Merchant 3 sees one signed broker, whose apply time is shown after a label prefix.
     */
    @Test
    public void merchantSignedBrokers() throws Exception {
        loggedIn("3", "7");
        View row = row(list(launch(SignedBrokerActivity.class)), 0);
        assertEquals("李静", text(row, R.id.tv_userName));
        assertEquals("申请时间：2018-09-10 10:00:00", text(row, R.id.tv_apply_time));
        // a first load lost to the network is asked for again by a pull
        assertEquals(1, rowsPulledAfterOutage(SignedBrokerActivity.class));
    }

    /**
     * The first page shows ten products.
     */
    @Test
    public void merchantProductsPageOn() throws Exception {
        loggedIn("3", "7");
        RecyclerView list = list(launch(ProductManagerActivity.class));
        assertEquals("冰种翡翠手镯", text(row(list, 0), R.id.tv_product_name));
        assertEquals("首付2599.00", text(row(list, 0), R.id.tv_down_payment));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(10, adapter.getData().size());
        // Scrolling to the last item triggers load-more, which adds the one remaining product,
        // giving 11.
        list.scrollToPosition(adapter.getItemCount() - 1);
        idle();
        assertEquals(11, adapter.getData().size());
        // a first load lost to the network is asked for again by a pull
        assertEquals(10, rowsPulledAfterOutage(ProductManagerActivity.class));
    }

    /**
     * Icons are checked by the resource they were created from.
     */
    @Test
    public void statusIconsAndEnterpriseLicence() throws Exception {
        loggedIn("3", "7");
        MerchantsCertificationActivity cert = launch(MerchantsCertificationActivity.class);
        assertEquals("已认证", text(cert, R.id.tv_certification_status));
        assertIcon(cert, R.id.iv_identification, R.mipmap.ic_already_authentication);
        assertEquals("未认证", text(cert, R.id.tv_company_status));
        assertIcon(cert, R.id.iv_company_identification, R.mipmap.ic_no_authentication);
        // Real-name verification is already done for this merchant, so its row is disabled.
        assertFalse(cert.findViewById(R.id.rl_certification).isEnabled());

        tap(cert, R.id.rl_enterpriseAuthentication);
        EnterpriseAuthenticationActivity enterprise = follow(cert, EnterpriseAuthenticationActivity.class);
        tap(enterprise, R.id.btn_upload);
        assertEquals("请选择营业执照照片", toast());
        // Upload is refused until a licence photo is picked.
        pickLicence(enterprise);
        tap(enterprise, R.id.btn_upload);
        // Success finishes the enterprise screen while the certification screen, still open,
        // updates itself.
        assertEquals("企业认证成功", toast());
        assertTrue(enterprise.isFinishing());
        assertEquals("已认证", text(cert, R.id.tv_company_status)); // Event 112 reloaded it
        assertIcon(cert, R.id.iv_company_identification, R.mipmap.ic_already_authentication);
        tap(cert, R.id.rl_enterpriseAuthentication);
        // The next tap opens the stored licence, whose address the server builds from base().
        assertTrue(nextStarted(cert).getStringExtra("image").startsWith(base() + "uploads/licence3"));
    }

    /**
     * User 4 starts unverified.
     */
    @Test
    public void realNameThroughReturnLink() {
        loggedIn("4", "8");
        MerchantsCertificationActivity cert = launch(MerchantsCertificationActivity.class);
        assertEquals("未认证", text(cert, R.id.tv_certification_status));
        assertIcon(cert, R.id.iv_identification, R.mipmap.ic_no_authentication);
        tap(cert, R.id.rl_certification);
        AuthenticationActivity auth = follow(cert, AuthenticationActivity.class);
        // A name and a well-formed id number lead the screen to ask whether to install the
        // verification app; confirming starts a view of its download page.
        verify(auth);
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否下载并安装支付宝完成认证?", shadowOf(install).getMessage().toString());
        install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("https://m.alipay.com", nextStarted(auth).getDataString());

        // The return link shows success, finishes the verification screen without starting
        // anything further, and updates the certification screen.
        AuthenticationResultActivity result = returnFromAlipay();
        assertEquals("认证成功", text(result, R.id.tv_result));
        assertTrue(auth.isFinishing());
        assertNull(nextStarted(auth));
        assertEquals("已认证", text(cert, R.id.tv_certification_status));
        assertIcon(cert, R.id.iv_identification, R.mipmap.ic_already_authentication);
        // The result screen closes itself once two virtual seconds pass.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(result.isFinishing());
    }

    /**
     * Name, id number and id format are checked in turn before any request; a five-digit id fails
     * the format check.
     */
    @Test
    public void authenticationRefusals() throws Exception {
        loggedIn("4", "8");
        AuthenticationActivity auth = launch(AuthenticationActivity.class);
        tap(auth, R.id.btn_approve);
        assertEquals("请输入姓名", toast());
        type(auth, R.id.et_trueName, "赵商家");
        tap(auth, R.id.btn_approve);
        assertEquals("请输入身份证号", toast());
        type(auth, R.id.et_cardNumber, "12345");
        tap(auth, R.id.btn_approve);
        assertEquals("身份证号格式不正确", toast());
        // a refused postZfbCation (no url) shows its msg and starts no verification
        Method zfb = AuthenticationActivity.class.getDeclaredMethod("postZFBCarion", String.class);
        zfb.setAccessible(true);
        zfb.invoke(auth, "ZM-unknown");
        idle();
        assertEquals("认证单号不存在", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(nextStarted(auth));
        // the verification result lost to the network is told, not dropped
        ShadowToast.reset();
        offline(BrokerMerchantJobsTest::returnFromAlipay);
        assertEquals(context().getString(R.string.netFail), toast());
    }

    /**
     * A first-time form (isFirst "1") starts empty, and each save reports the first missing field,
     * which the test fills before saving again.
     */
    @Test
    public void firstTimeCompanyDataChecksThenVerifications() throws Exception {
        loggedIn("4", "8");
        CompanyDataActivity form = launch(CompanyDataActivity.class,
                new Intent(context(), CompanyDataActivity.class).putExtra("isFirst", "1"));
        assertEquals("", text(form, R.id.et_principal));
        save(form, "请输入负责人姓名");
        type(form, R.id.et_principal, "赵四");
        save(form, "请选择性别");
        tap(form, R.id.tv_sex);
        ListView genders = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs a view, a position and an id; the adapter's view for item 1 is
        // passed so the dialog's listener receives position 1.
        genders.performItemClick(genders.getAdapter().getView(1, null, genders), 1, 1);
        idle();
        assertEquals("女", text(form, R.id.tv_sex));
        save(form, "请输入公司名称");
        type(form, R.id.et_companyName, "北京赵氏商贸有限公司");
        save(form, "请选择公司地址");
        tap(form, R.id.tv_companyAddress);
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("河南省郑州市市辖区", text(form, R.id.tv_companyAddress));
        save(form, "请输入公司详细地址");
        type(form, R.id.et_details_address, "长安街1号");
        save(form, "请输入公司联系方式");
        type(form, R.id.et_company_tel, "010-88886666");
        save(form, "公司资料保存成功");
        assertTrue(form.isFinishing());
        // The gender picked in the dialog reached the server.
        assertEquals("女", call("postCompanyMsg", "user_id", "4").getAsJsonObject("data").get("gender").getAsString());

        // After saving, the first-time form starts real-name verification.
        AuthenticationActivity auth = follow(form, AuthenticationActivity.class);
        verify(auth);
        returnFromAlipay();
        assertTrue(auth.isFinishing());
        // After verification comes the enterprise screen, and its upload starts the main screen.
        EnterpriseAuthenticationActivity enterprise = follow(auth, EnterpriseAuthenticationActivity.class);
        pickLicence(enterprise);
        tap(enterprise, R.id.btn_upload);
        assertEquals(MainActivity.class.getName(), nextStarted(enterprise).getComponent().getClassName());
    }

    /**
     * Merchant 3's saved data prefills the form; only the phone is edited.
     */
    @Test
    public void editCompanyDataPrefilled() throws Exception {
        loggedIn("3", "7");
        CompanyDataActivity form = launch(CompanyDataActivity.class);
        assertEquals("王建国", text(form, R.id.et_principal));
        assertEquals("男", text(form, R.id.tv_sex));
        assertEquals("郑州翠玉坊珠宝有限公司", text(form, R.id.et_companyName));
        assertEquals("河南省郑州市市辖区", text(form, R.id.tv_companyAddress));
        assertEquals("金水路100号", text(form, R.id.et_details_address));
        type(form, R.id.et_company_tel, "0371-60000000");
        save(form, "公司资料保存成功");
        // Without isFirst, saving keeps the form open and starts nothing.
        assertNull(nextStarted(form));
        assertFalse(form.isFinishing());
        assertEquals("0371-60000000",
                call("postCompanyMsg", "user_id", "3").getAsJsonObject("data").get("company_phone").getAsString());
    }

    // ---- helpers


    private static RecyclerView list(Activity activity) {
        // The screens checked here all give their list the id recycleView.
        return activity.findViewById(R.id.recycleView);
    }

    private static RecyclerView wave(MyGroupActivity group, int tab) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so tab i's
        // fragment is found without the adapter.
        return group.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_group + ":" + tab)
                .getView().findViewById(R.id.recycleView);
    }





    private static void assertIcon(Activity activity, int id, int res) {
        // getCreatedFromResId is Robolectric's record of the resource a drawable was loaded from,
        // so ids are compared instead of bitmaps.
        assertEquals(res, shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId());
    }

    private static void save(CompanyDataActivity form, String expectedToast) {
        // Each save is followed by its expected toast, whether a refusal or success.
        tap(form, R.id.btn_save);
        assertEquals(expectedToast, toast());
    }

    private static void verify(AuthenticationActivity auth) {
        type(auth, R.id.et_trueName, "赵商家");
        // An 18-character id number with a name passes the local checks, so the verification
        // request is sent.
        type(auth, R.id.et_cardNumber, "110101198001011234");
        tap(auth, R.id.btn_approve);
    }

    /** Alipay comes back through the link the manifest routes to AuthenticationResultActivity. */
    private static AuthenticationResultActivity returnFromAlipay() {
        // Resolving first proves the manifest routes this link to the result screen; the same
        // intent then launches it.
        Intent back = new Intent(Intent.ACTION_VIEW, RETURN_LINK);
        ResolveInfo target = context().getPackageManager().resolveActivity(back, 0);
        assertEquals(AuthenticationResultActivity.class.getName(), target.activityInfo.name);
        return launch(AuthenticationResultActivity.class, back);
    }

    /**
     * Answers the screen's pick request the way a gallery would.
     */
    private static void pickLicence(Activity enterprise) throws Exception {
        tap(enterprise, R.id.iv_licence);
        Intent pick = nextStarted(enterprise);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(context().getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 8×8 PNG is written to the cache dir so the screen can decode and upload it.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The photo comes back as an OK result whose data is the file's Uri.
        shadowOf(enterprise).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
    }

}
