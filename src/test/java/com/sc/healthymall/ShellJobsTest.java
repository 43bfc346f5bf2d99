/*
 * Robolectric tests of the main shell. Each test stores a user with loggedIn, launches
 * MainActivity against the test server held in server, and reads the results from started intents,
 * toasts, shown dialogs and the main ViewPager's adapter. The static helpers are reused by other
 * test classes: ShoppingJobsTest imports main and page. A test calls main before any nextStarted
 * check, because main consumes the location-permission intent that the activity starts first.
 * Tests that edit server.state() do so before launching, since the shell reads that state when it
 * starts.
 */
package com.sc.healthymall;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sc.healthymall.ui.activity.GoodsDetailsActivity;
import com.sc.healthymall.ui.activity.MainActivity;
import com.sc.healthymall.ui.activity.WebActivity;
import com.sc.healthymall.ui.fragment.BrokerCenterFragment;
import com.sc.healthymall.ui.fragment.ClassifyFragment;
import com.sc.healthymall.ui.fragment.HomePageFragment;
import com.sc.healthymall.ui.fragment.MerchantCenterFragment;
import com.sc.healthymall.ui.fragment.PersonalCenterFragment;
import com.sc.healthymall.ui.fragment.ShoppingCarFragment;
import com.sc.healthymall.ui.view.ConfirmDialog;
import com.sc.healthymall.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The main shell (tabs, user refresh, version dialog, start-up ad, back to exit). */
public class ShellJobsTest extends AppTestSupport {

    /** The shell for a stored user, its location-permission request taken off the started list. */
    static MainActivity main(String userId, String level) {
        // Stores the user before launch so the activity starts with that id and level; the level
        // decides the fourth page, as fourthPageFollowsLevel shows.
        loggedIn(userId, level);
        MainActivity main = launch(MainActivity.class);
        // The first started intent must be the permission request; consuming it here leaves
        // nextStarted for the intents each test checks, and the assertion fails if anything else
        // came first.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(main).getAction());
        return main;
    }

    /**
     * The tests call isResumed and getView on the result, so they rely on getItem returning the
     * fragment the pager holds rather than a fresh one.
     */
    static Fragment page(MainActivity main, int i) {
        ViewPager vp = main.findViewById(R.id.vp_main);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i);
    }


    /**
     * Scans every dialog Robolectric recorded as shown and returns the first ConfirmDialog, or
     * null when none was shown; the version dialog is found by its type, not by a tag.
     */
    static ConfirmDialog versionDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ConfirmDialog) return (ConfirmDialog) d;
        }
        return null;
    }

    /**
     * Depth-first walk that appends the text of every TextView under v, v included, in child
     * order. It returns the list it was given so calls can be nested, and a view that is neither
     * kind adds nothing.
     */
    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }


    /**
     * The ad is a framework DialogFragment tagged "adv" in the non-support fragment manager; null
     * means it was never added or has been dismissed, which the tests use to check closing.
     */
    static DialogFragment adDialog(MainActivity main) {
        return (DialogFragment) main.getFragmentManager().findFragmentByTag("adv");
    }

    @Test
    public void tabsSwitchPages() {
        MainActivity main = main("1", "6");
        ViewGroup tabs = main.findViewById(R.id.tabLayout);
        ViewPager vp = main.findViewById(R.id.vp_main);
        String[] titles = {"首页", "分类", "购物车", "我的"};
        Class<?>[] pages = {HomePageFragment.class, ClassifyFragment.class, ShoppingCarFragment.class,
                PersonalCenterFragment.class};
        // Visits the tabs in the order 3, 1, 2, 0, so each tap moves the pager from a different
        // item, including back to the first. Every tab is checked for its title, the pager
        // position, the page class and a resumed page.
        for (int i : new int[]{3, 1, 2, 0}) {
            assertTrue(texts(tabs.getChildAt(i), new ArrayList<>()).contains(titles[i]));
            tap(tabs.getChildAt(i));
            assertEquals(i, vp.getCurrentItem());
            assertTrue(pages[i].isInstance(page(main, i)));
            assertTrue(page(main, i).isResumed());
        }
    }

    @Test
    public void fourthPageFollowsLevel() {
        // Each row is {userId, level}, paired by index with the expected fourth page: level 5
        // gives the broker centre, and levels 7 and 8 give the merchant centre.
        String[][] users = {{"2", "5"}, {"3", "7"}, {"4", "8"}};
        Class<?>[] expected = {BrokerCenterFragment.class, MerchantCenterFragment.class, MerchantCenterFragment.class};
        for (int i = 0; i < users.length; i++) {
            loggedIn(users[i][0], users[i][1]);
            assertTrue(users[i][1], expected[i].isInstance(page(launch(MainActivity.class), 3)));
        }
        // No stored level: the personal centre.
        SPUtils.clear(context());
        assertTrue(page(launch(MainActivity.class), 3) instanceof PersonalCenterFragment);
    }

    @Test
    public void startRefreshesStoredProfile() {
        // The stored level is 5, but the expected level below is 6, so the check proves the
        // start-up refresh overwrote what loggedIn stored.
        loggedIn("1", "5");
        launch(MainActivity.class);
        // Each pair is {preference key, value after start-up}; the head image is expected as the
        // server base followed by the relative upload path.
        String[][] expected = {{"level", "6"}, {"levelName", "普通会员"}, {"mobile", "13800000001"}, {"userName", "张小明"},
                {"tou_img", base() + "uploads/head1.png"}, {"licheng", "2016.00"}, {"provinceName", "河南省"},
                {"cityName", "郑州市"}, {"areaName", "市辖区"}, {"provinceId", "410000"}, {"cityId", "410100"},
                {"areaId", "410101"}, {"userId", "1"}};
        for (String[] kv : expected) {
            // The key is the assertion message, so a failure names the field; "" is the default
            // for a missing key.
            assertEquals(kv[0], kv[1], SPUtils.get(context(), kv[0], ""));
        }
    }

    @Test
    public void versionDialogOpensDownload() {
        MainActivity main = main("1", "6");
        ConfirmDialog dialog = versionDialog();
        assertTrue(dialog.isShowing());
        List<String> shown = texts(dialog.getWindow().getDecorView(), new ArrayList<>());
        // The whole list of texts is the failure message, so a mismatch shows what the dialog
        // actually displayed.
        assertTrue(shown.toString(), shown.contains("最新版本：1.1.0") && shown.contains("当前版本：1.0")
                && shown.contains("优化购物车结算"));
        tap(withText(dialog.getWindow().getDecorView(), "确定"));
        assertEquals("新版本正在下载中...", toast());
        // Confirming hands the apk link to an ACTION_VIEW intent and closes the dialog.
        Intent view = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://img.shop.example/app/healthymall-1.1.0.apk", view.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void versionWithoutLinkIsNotOpened() throws Exception {
        // Blanking android_url before launch gives the version reply an empty link; confirming
        // then only toasts and starts nothing.
        server.state().getAsJsonObject("version").addProperty("android_url", "");
        MainActivity main = main("1", "6");
        tap(withText(versionDialog().getWindow().getDecorView(), "确定"));
        assertEquals("下载链接为空!", toast());
        assertNull(nextStarted(main));
    }

    @Test
    public void startUpAdOpensGoodsOrCloses() {
        MainActivity main = main("1", "6");
        DialogFragment ad = adDialog(main);
        // The ad image URL reaches the dialog fragment through its arguments under "param".
        assertEquals("http://img.shop.example/uploads/ad.png", ad.getArguments().getString("param"));
        assertTrue(ad.getDialog().isShowing());
        // Tapping the image opens goods details with the ad's product id, name and goods URL, and
        // it dismisses the ad, so the tag no longer resolves.
        tap(ad.getDialog().findViewById(R.id.iv_advertising));
        Intent goods = nextStarted(main);
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("id"));
        assertEquals("冰种翡翠手镯限时特惠", goods.getStringExtra("proName"));
        assertTrue(goods.getStringExtra("url").endsWith("/goods?id=1"));
        assertNull(adDialog(main));

        // A second launch shows the ad again; its cancel view closes it without starting anything.
        MainActivity again = main("1", "6");
        tap(adDialog(again).getDialog().findViewById(R.id.tv_cancle));
        assertNull(adDialog(again));
        assertNull(nextStarted(again));
    }

    @Test
    public void adOfLinkTypesOpensWebAndOthersNothing() throws Exception {
        // Edits ad record "2" in the server state in place. The edits accumulate over this test:
        // each later launch sees every earlier change.
        JsonObject ad = server.state().getAsJsonObject("ads").getAsJsonObject("2");
        // Types 2 and 3 both open the ad's link in WebActivity.
        for (int type : new int[]{2, 3}) {
            ad.addProperty("type", type);
            MainActivity main = main("1", "6");
            tap(adDialog(main).getDialog().findViewById(R.id.iv_advertising));
            Intent web = nextStarted(main);
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("url").endsWith("/goods?id=1"));
        }
        // Type 1 with an empty pro_id starts nothing when the image is tapped.
        ad.addProperty("type", 1);
        ad.addProperty("pro_id", "");
        MainActivity main = main("1", "6");
        tap(adDialog(main).getDialog().findViewById(R.id.iv_advertising));
        assertNull(nextStarted(main));
        // When the thumb is also empty, the ad dialog is not added at all.
        ad.addProperty("thumb", "");
        assertNull(adDialog(main("1", "6")));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        // Another activity is started first, so the test can check that the second back press
        // finishes it together with the shell.
        WebActivity web = launch(WebActivity.class, new Intent(context(), WebActivity.class).putExtra("url", "about:blank"));
        MainActivity main = main("1", "6");
        // The first press only toasts and leaves the shell open; the second, made straight after,
        // finishes both activities.
        main.onBackPressed();
        assertEquals("再按一次，退出程序", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing() && web.isFinishing());
    }
}
