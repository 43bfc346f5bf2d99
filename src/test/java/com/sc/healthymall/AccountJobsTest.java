/*
 * Drives the account screens through their widgets under Robolectric: launch, both login tabs,
 * registration, the agreement page, forgotten password and logout. After each step it checks three
 * things: which activity was started next, the latest toast, and the preference keys a login
 * stores. Every test starts from a freshly reset server, so the seed accounts and the codes it
 * issues are known. The small helpers tab, set, login and sp sit on AppTestSupport's launch, tap,
 * nextStarted and toast. A login counts as accepted when it returns an Intent and as refused when
 * it returns null, because then nothing was started.
 */
package com.sc.healthymall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sc.healthymall.ui.activity.CompanyDataActivity;
import com.sc.healthymall.ui.activity.ForgetPasswordActivity;
import com.sc.healthymall.ui.activity.LoginActivity;
import com.sc.healthymall.ui.activity.MainActivity;
import com.sc.healthymall.ui.activity.RegisterActivity;
import com.sc.healthymall.ui.activity.SetActivity;
import com.sc.healthymall.ui.activity.WebActivity;
import com.sc.healthymall.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, password/code login, register, agreement, forgotten password, log out; their refusals. */
public class AccountJobsTest extends AppTestSupport {

    /** The login tab i (0 password, 1 code) after the user selects it. */
    private static View tab(LoginActivity login, int i) {
        ((TabLayout) login.findViewById(R.id.tablayout)).getTabAt(i).select();
        // Selecting a tab posts work to the main looper; idling runs it so the chosen page is
        // attached and visible before it is checked.
        idle();
        // The page is taken from the fragment manager by index, which relies on its list order
        // matching the tab order.
        Fragment page = login.getSupportFragmentManager().getFragments().get(i);
        assertTrue(page.isVisible());
        return page.getView();
    }

    private static void set(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static String sp(String key) {
        // The empty-string default makes a missing key read as "", the value the logout and
        // refusal tests compare against; the cast holds because login values such as level "6" are
        // stored as strings.
        return (String) SPUtils.get(context(), key, "");
    }


    /**
     * Fills phone and password on a login page, taps login and returns the activity it started, or
     * null when the login was refused or failed.
     */
    private static Intent login(View page, String phone, String pwd) {
        set(page, R.id.et_phoneNumber, phone);
        set(page, R.id.et_password, pwd);
        tap(page.findViewById(R.id.btn_login));
        // The page's context is cast to the hosting activity so its started intents can be read.
        return nextStarted((Activity) page.getContext());
    }

    /**
     * The launcher entry is resolved from the manifest first, so the check covers the declared
     * entry point; the same intent then launches the screen, and the two tab titles are checked in
     * order.
     */
    @Test
    public void launcherIsLoginWithTwoTabs() {
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        TabLayout tabs = launch(LoginActivity.class, launcher).findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("密码登录", tabs.getTabAt(0).getText().toString());
        assertEquals("验证码登录", tabs.getTabAt(1).getText().toString());
    }

    /**
     * Three logins against seed accounts, each on a fresh launch of the screen.
     */
    @Test
    public void passwordLogin() {
        LoginActivity login = launch(LoginActivity.class);
        Intent next = login(tab(login, 0), "13800000001", "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // On success the login screen finishes itself after starting the main screen.
        assertTrue(login.isFinishing());
        assertEquals("1", sp("userId"));
        assertEquals("6", sp("level"));
        assertEquals("普通会员", sp("levelName"));
        assertEquals("13800000001", sp("mobile"));
        assertEquals("张小明", sp("userName"));

        login = launch(LoginActivity.class);
        next = login(tab(login, 0), "13800000008", "123456");
        // Seed phone 13800000008 (user 4) is routed to the company-data form instead of the main
        // screen.
        assertEquals(CompanyDataActivity.class.getName(), next.getComponent().getClassName());
        // The extra is the string "1", read with getStringExtra.
        assertEquals("1", next.getStringExtra("isFirst"));
        assertEquals("4", sp("userId"));
        // Unlike the main-screen path, this path leaves LoginActivity open.
        assertFalse(login.isFinishing());

        login = launch(LoginActivity.class);
        // A wrong password for an existing account starts nothing and toasts the server's refusal.
        assertNull(login(tab(login, 0), "13800000001", "654321"));
        assertEquals("密码错误", toast());
    }

    /**
     * Sending a code starts a countdown on the main looper's clock. The view shows 60 and becomes
     * unclickable, reads 59 one virtual second later, and after 60 more seconds shows its original
     * label and is clickable again.
     */
    @Test
    public void codeLogin() {
        LoginActivity login = launch(LoginActivity.class);
        View page = tab(login, 1);
        TextView send = page.findViewById(R.id.tv_sendCode);
        set(page, R.id.et_phoneNumber, "13800000005");
        tap(send);
        assertEquals("验证码已发送", toast());
        assertEquals("60秒后重新发送", send.getText().toString());
        assertFalse(send.isClickable());
        // idleFor advances Robolectric's virtual clock and runs the delayed posts that fall within
        // it, so no real time passes.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重新发送", send.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isClickable());

        set(page, R.id.et_code, server.lastCode("13800000005"));
        // The code typed above is the one the server last issued for this phone, so the login
        // depends on the real send step.
        tap(page.findViewById(R.id.btn_login));
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("2", sp("userId"));
        assertEquals("5", sp("level"));
        assertEquals("经纪人", sp("levelName"));
    }

    /**
     * Registers a new phone: send a code, accept the city picker's preselected city, choose the
     * merchant role, then type the code and a password. Success finishes the screen with result
     * code 101 and stores level 7.
     */
    @Test
    public void register() throws Exception {
        RegisterActivity reg = launch(RegisterActivity.class);
        type(reg, R.id.et_phoneNumber, "13800000002");
        tap(reg, R.id.tv_sendCode);
        assertEquals("验证码已发送", toast());
        tap(reg, R.id.tv_select_city);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's confirm button is found by its text inside the dialog's decor view.
        tap(withText(picker.getWindow().getDecorView(), "确定"));
        assertFalse(picker.isShowing());
        assertEquals("河南省郑州市市辖区", text(reg, R.id.tv_select_city));
        tap(reg, R.id.rb_merchant);
        type(reg, R.id.et_code, server.lastCode("13800000002"));
        type(reg, R.id.et_password, "abc123");
        tap(reg, R.id.btn_register);
        assertEquals("注册成功", toast());
        assertTrue(reg.isFinishing());
        assertEquals(101, shadowOf(reg).getResultCode());
        assertEquals("7", sp("level"));
        assertEquals("商家", sp("levelName"));

        // The server is then asked directly, to confirm that the new account logs in with the new
        // password.
        JsonObject user = call("postPsdLogin", "mobile", "13800000002", "pwd", "abc123");
        assertEquals(200, user.get("status").getAsInt());
        // The user id saved on the device must equal the id the server returns for that login.
        assertEquals(sp("userId"), user.getAsJsonObject("data").get("user_id").getAsString());
        assertEquals("7", user.getAsJsonObject("data").get("level").getAsString());
        JsonObject info = call("postUserInfo", "user_id", sp("userId")).getAsJsonObject("data");
        // The city picked in the dialog must be the one the server saved.
        assertEquals("郑州市", info.get("city_name").getAsString());
    }

    /**
     * Tapping the agreement link starts WebActivity with the page address in the url extra;
     * launching that same intent shows the WebView loads exactly it.
     */
    @Test
    public void agreementOpensWebPage() {
        RegisterActivity reg = launch(RegisterActivity.class);
        tap(reg, R.id.tv_protocol);
        Intent next = nextStarted(reg);
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        String url = "http://shop.example/index.php/Home/Apphtml/agreement.html";
        assertEquals(url, next.getStringExtra("url"));
        WebView web = launch(WebActivity.class, next).findViewById(R.id.web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Both tabs carry a forgotten-password link. Visiting tab 1 first means the second pass really
     * switches back to tab 0.
     */
    @Test
    public void forgotPassword() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        for (int i : new int[]{1, 0}) {
            tap(tab(login, i).findViewById(R.id.tv_forget_psd));
            assertEquals(ForgetPasswordActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        }
        ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class);
        type(forget, R.id.et_phoneNumber, "13800000001");
        tap(forget, R.id.tv_sendCode);
        type(forget, R.id.et_code, server.lastCode("13800000001"));
        type(forget, R.id.et_password, "654321");
        tap(forget, R.id.btn_submit);
        assertEquals("密码修改成功", toast());
        assertTrue(forget.isFinishing());
        // The new password works from the still-open login screen.
        assertEquals(MainActivity.class.getName(),
                login(tab(login, 0), "13800000001", "654321").getComponent().getClassName());
        // A direct request with the old password now gets status 400.
        assertEquals(400, call("postPsdLogin", "mobile", "13800000001", "pwd", "123456").get("status").getAsInt());
    }

    /**
     * Starts logged in as user 1 (level 6) with the main screen open beneath settings.
     */
    @Test
    public void logout() {
        loggedIn("1", "6");
        MainActivity main = launch(MainActivity.class);
        SetActivity set = launch(SetActivity.class);
        tap(set, R.id.btn_logout);
        assertTrue(set.isFinishing());
        assertEquals("", sp("userId"));
        assertEquals("", sp("level"));
        // The restart of the login screen comes from MainActivity, not from settings, and
        // MainActivity then finishes.
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /**
     * Each case is phone, password and the expected toast, and each fails one check. 1380000000
     * has ten digits; 12800000001 starts with 12, outside 13–19; 138000000011 has twelve digits;
     * 19912345678 is well-formed but unknown to the server.
     */
    @Test
    public void passwordLoginRefusals() {
        LoginActivity login = launch(LoginActivity.class);
        View page = tab(login, 0);
        String[][] cases = {{"", "123456", "请输入手机号"}, {"13800000001", "", "请输入密码"},
                {"1380000000", "123456", "手机号码长度不够"}, {"12800000001", "123456", "手机号码格式不正确"},
                {"138000000011", "123456", "手机号码格式不正确"}, {"19912345678", "123456", "用户不存在"}};
        for (String[] c : cases) {
            // c[2] is also the assertion message, so a failure names the case that started an
            // activity.
            assertNull(c[2], login(page, c[0], c[1]));
            assertEquals(c[2], toast());
        }
        // No refused attempt may leave a user id stored.
        assertEquals("", sp("userId"));
    }

    /**
     * Each bad phone is refused with the same toast by send-code and by login. The send label
     * stays unchanged, showing no countdown began.
     */
    @Test
    public void codeLoginRefusals() {
        LoginActivity login = launch(LoginActivity.class);
        View page = tab(login, 1);
        String[][] phones = {{"", "请输入手机号码"}, {"1380000000", "手机号码长度不够请检查"},
                {"23800000001", "手机格式不正确，请检查"}};
        for (String[] c : phones) {
            set(page, R.id.et_phoneNumber, c[0]);
            tap(page.findViewById(R.id.tv_sendCode));
            assertEquals(c[1], toast());
            assertEquals("发送验证码", ((TextView) page.findViewById(R.id.tv_sendCode)).getText().toString());
            tap(page.findViewById(R.id.btn_login));
            assertEquals(c[1], toast());
        }
        set(page, R.id.et_phoneNumber, "13800000001");
        // With a valid phone, an empty code is refused first.
        tap(page.findViewById(R.id.btn_login));
        assertEquals("验证码不能为空，请输入", toast());
        set(page, R.id.et_code, "000000");
        tap(page.findViewById(R.id.btn_login));
        // A typed code is refused when no code was sent for this phone, and nothing is started.
        assertEquals("请先获取验证码", toast());
        assertNull(nextStarted(login));
    }

    /**
     * Fills the form one field at a time so each tap reaches the next check.
     */
    @Test
    public void registerRefusals() {
        RegisterActivity reg = launch(RegisterActivity.class);
        type(reg, R.id.et_phoneNumber, "1380000000");
        tap(reg, R.id.btn_register);
        assertEquals("手机号码长度不够请检查", toast());
        type(reg, R.id.et_phoneNumber, "13800000001");
        tap(reg, R.id.btn_register);
        assertEquals("验证码不能为空，请输入", toast());
        type(reg, R.id.et_code, "123456");
        tap(reg, R.id.btn_register);
        assertEquals("登录密码不能为空，请输入", toast());
        type(reg, R.id.et_password, "123456");
        tap(reg, R.id.btn_register);
        // With every field set, 13800000001 is already a seed user, so the server refuses it, the
        // screen stays open and nothing is stored.
        assertEquals("该手机号已注册", toast());
        assertFalse(reg.isFinishing());
        assertEquals("", sp("userId"));
    }

    /**
     * Follows the same field-by-field order as registration.
     */
    @Test
    public void forgotPasswordRefusals() {
        ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class);
        tap(forget, R.id.btn_submit);
        assertEquals("请输入手机号码", toast());
        type(forget, R.id.et_phoneNumber, "13800000001");
        tap(forget, R.id.btn_submit);
        assertEquals("验证码不能为空，请输入", toast());
        type(forget, R.id.et_code, "123456");
        tap(forget, R.id.btn_submit);
        assertEquals("登录密码不能为空，请输入", toast());
        type(forget, R.id.et_password, "654321");
        tap(forget, R.id.btn_submit);
        // The last refusal comes from a code typed without one having been sent first.
        assertEquals("请先获取验证码", toast());
        assertFalse(forget.isFinishing());
    }

    /**
     * With the server stopped the login request fails to connect; the net-fail string is toasted
     * and no user is stored.
     */
    @Test
    public void transportFailureToastsNetFail() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        View page = tab(login, 0);
        assertNull(offline(() -> login(page, "13800000001", "123456")));
        assertEquals(context().getString(R.string.netFail), toast());
        // The latest dialog, the one opened for the request, must be dismissed after the failure
        // rather than left spinning.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", sp("userId"));
    }
}
