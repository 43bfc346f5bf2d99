/*
 * Robolectric tests of browsing and buying: the home page, search, categories and goods details.
 * The tests tap real views and read the outcomes from started intents, toasts, fragment views,
 * events posted on EventBus, and the server's data read back through call. Shop pages come from
 * ShellJobsTest.main and page, so the permission intent is already consumed; details launches
 * GoodsDetailsActivity directly. Cart and collection data persist on the server between steps of a
 * test, so cart sizes are the starting rows plus what earlier steps added.
 */
package com.sc.healthymall;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sc.healthymall.bean.Event;
import com.sc.healthymall.ui.activity.GoodsDetailsActivity;
import com.sc.healthymall.ui.activity.MainActivity;
import com.sc.healthymall.ui.activity.SelectGoodsActivity;
import com.sc.healthymall.ui.activity.ServiceActivity;
import com.sc.healthymall.ui.activity.SureOrderActivity;
import com.sc.healthymall.ui.adapter.FragmentVpAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static com.sc.healthymall.ShellJobsTest.main;
import static com.sc.healthymall.ShellJobsTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home page, opening goods, city label, search, categories, goods details. */
public class ShoppingJobsTest extends AppTestSupport {

    /** Records the app events posted. */
    public static class Events {
        /**
         * Codes are appended in posting order, and duplicates are kept.
         */
        final List<Integer> codes = new ArrayList<>();

        /**
         * EventBus calls this for each Event posted while the instance is registered. The test
         * unregisters it in a finally block; otherwise the default bus would keep it for later
         * tests.
         */
        @Subscribe
        public void on(Event event) {
            codes.add(event.getCode());
        }
    }


    /**
     * Reads the goods-name label of the row at position; a row without tv_goods_name gives a
     * NullPointerException.
     */
    static String name(RecyclerView rv, int position) {
        return ((TextView) row(rv, position).findViewById(R.id.tv_goods_name)).getText().toString();
    }


    /**
     * Checks the intent each goods entry point builds. For id "4", the url must end with
     * /goods?id=4 and the shareUrl with /goods?id=4&share=1. A null proName asserts that the extra
     * is absent, as for the banner and advert slots.
     */
    static void assertGoods(Intent intent, String id, String proName) {
        assertEquals(GoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
        assertTrue(intent.getStringExtra("url").endsWith("/goods?id=" + id));
        assertTrue(intent.getStringExtra("shareUrl").endsWith("/goods?id=" + id + "&share=1"));
        assertEquals(proName, intent.getStringExtra("proName"));
    }

    /**
     * Reads the grid inside brand page i of the home's goods pager; the page must already have a
     * view, so only pages the pager has created can be read.
     */
    static RecyclerView brandGrid(View home, int i) {
        ViewPager vp = home.findViewById(R.id.vp_goods);
        return ((FragmentVpAdapter) vp.getAdapter()).getItem(i).getView().findViewById(R.id.recycleView);
    }

    static GoodsDetailsActivity details(String id) {
        Intent intent = new Intent(context(), GoodsDetailsActivity.class).putExtra("id", id)
                .putExtra("url", "http://127.0.0.1/goods?id=" + id).putExtra("proName", "冰种翡翠手镯");
        return launch(GoodsDetailsActivity.class, intent);
    }

    /**
     * The quantity, size and colour picker is a framework DialogFragment tagged "selectNum"; null
     * after confirming means the picker dismissed itself.
     */
    static DialogFragment selectNum(GoodsDetailsActivity details) {
        return (DialogFragment) details.getFragmentManager().findFragmentByTag("selectNum");
    }

    /** In the open SelectNumDialogFragment: taps size row s (-1 none), colour c (-1 none), then 确定. */
    static void pick(GoodsDetailsActivity details, int s, int c) {
        View dialog = selectNum(details).getDialog().getWindow().getDecorView();
        // Size rows are offset by one, so s=0 taps row 1 of rv_size; colour rows are not offset.
        if (s >= 0) tap(row(dialog.findViewById(R.id.rv_size), s + 1));
        if (c >= 0) tap(row(dialog.findViewById(R.id.rv_colors), c));
        // Confirm is tapped even when nothing was picked, which is how the missing-size and
        // missing-colour refusals are reached.
        tap(dialog.findViewById(R.id.btn_sure));
    }

    /**
     * Reads the cart straight from the server's postShoppingCar reply, so cart checks do not go
     * through the UI.
     */
    static JsonArray cart(String userId) throws Exception {
        return call("postShoppingCar", "user_id", userId).getAsJsonArray("data");
    }

    @Test
    public void homePageShowsBannerHotGoodsAndBrandGrids() {
        View home = page(main("1", "6"), 0).getView();
        ViewGroup banner = home.findViewById(R.id.banner);
        // The banner's first child is its ViewPager, and the slides are counted through its
        // adapter.
        ViewPager slides = (ViewPager) banner.getChildAt(0);
        assertEquals(3, slides.getAdapter().getCount());
        assertNotNull(((ImageView) slides.getChildAt(0)).getDrawable());
        assertEquals("冰种翡翠手镯", ((TextView) home.findViewById(R.id.tv_goods_name1)).getText().toString());
        assertEquals("阳绿翡翠吊坠", ((TextView) home.findViewById(R.id.tv_goods_name2)).getText().toString());
        assertEquals("￥299.00", ((TextView) home.findViewById(R.id.tv_goods_price3)).getText().toString());
        TabLayout brands = home.findViewById(R.id.tablayout);
        assertEquals(3, brands.getTabCount());
        assertEquals("康源", brands.getTabAt(1).getText().toString());
        // Brand 1 has 11 goods: page 1, then page 2 when the grid reaches its end.
        RecyclerView first = brandGrid(home, 0);
        assertEquals("冰种翡翠手镯", name(first, 0));
        // Scrolling to the last loaded item triggers the load of page 2, and idle lets that
        // finish. Row 10 is the eleventh goods, so it exists only once page 2 has arrived.
        first.scrollToPosition(first.getAdapter().getItemCount() - 1);
        idle();
        assertEquals("翡翠福豆吊坠", name(first, 10));
        // Selecting tab 1 moves the pager, so the second brand grid gets a view and loads its
        // goods.
        brands.getTabAt(1).select();
        idle();
        RecyclerView second = brandGrid(home, 1);
        assertEquals("信阳毛尖", name(second, 0));
        assertEquals("铁观音礼盒", name(second, 1));
    }

    @Test
    public void goodsOpenFromEveryHomeSlot() throws Exception {
        MainActivity main = main("1", "6");
        View home = page(main, 0).getView();
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // Each slot carries its own product id. Image-only slots (the banner, the top advert and
        // the lower-right advert) send no proName, while hot goods and grid rows send one.
        tap(banner.getChildAt(0));
        assertGoods(nextStarted(main), "1", null);
        tap(home.findViewById(R.id.iv_advertising_top));
        assertGoods(nextStarted(main), "4", null);
        tap(home.findViewById(R.id.iv_right_lower));
        assertGoods(nextStarted(main), "5", null);
        tap(home.findViewById(R.id.ll_goods2));
        assertGoods(nextStarted(main), "2", "阳绿翡翠吊坠");
        tap(row(brandGrid(home, 0), 2));
        assertGoods(nextStarted(main), "3", "翡翠平安扣");

        // with the home data lost to the network, the slots and hot goods open nothing
        MainActivity lost = offline(() -> main("1", "6"));
        View empty = page(lost, 0).getView();
        tap(empty.findViewById(R.id.iv_advertising_top));
        tap(empty.findViewById(R.id.ll_goods1));
        // A single check covers both taps, since neither may start an intent.
        assertNull(nextStarted(lost));
    }

    @Test
    public void refusedLocationPermissionIsToasted() {
        MainActivity main = main("1", "6");
        // Robolectric records the shell's permission request; answering its request code with
        // DENIED acts as a refusal.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals("android.permission.ACCESS_COARSE_LOCATION", request.requestedPermissions[0]);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请打开手机定位权限", toast());
        // After the refusal, the city label reads the cityName that the profile refresh stores.
        assertEquals("郑州市", ((TextView) page(main, 0).getView().findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void searchListsMatchingGoods() {
        MainActivity main = main("1", "6");
        View home = page(main, 0).getView();
        // The more link and the search box both start SelectGoodsActivity; the search intent is
        // launched explicitly, because Robolectric does not start activities on its own.
        tap(home.findViewById(R.id.tv_more));
        assertEquals(SelectGoodsActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tap(home.findViewById(R.id.tv_search));
        Intent search = nextStarted(main);
        SelectGoodsActivity select = launch(SelectGoodsActivity.class, search);
        assertEquals("搜索", text(select, R.id.tv_titleName));
        type(select, R.id.et_keyword, "吊坠");
        tap(select, R.id.tv_search);
        RecyclerView list = select.findViewById(R.id.recycleView);
        assertEquals("阳绿翡翠吊坠", name(list, 0));
        // Counts the adapter's data, not the visible rows: five goods match the keyword.
        assertEquals(5, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        tap(row(list, 0));
        assertGoods(nextStarted(select), "2", "阳绿翡翠吊坠");
    }

    @Test
    public void searchWithoutMatchShowsEmpty() {
        SelectGoodsActivity select = launch(SelectGoodsActivity.class);
        type(select, R.id.et_keyword, "手机");
        tap(select, R.id.tv_search);
        assertEquals("没有找到相关商品", toast());
        // No match both toasts and hides the list.
        assertEquals(View.GONE, select.findViewById(R.id.recycleView).getVisibility());
    }

    @Test
    public void categoriesOpenGoodsOfASubCategory() {
        MainActivity main = main("1", "6");
        tap(((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(1));
        View classify = page(main, 1).getView();
        RadioGroup radios = classify.findViewById(R.id.rg_type);
        assertEquals(3, radios.getChildCount());
        assertEquals("健康食品", ((TextView) radios.getChildAt(1)).getText().toString());
        // Radio buttons map to pager items by position, so tapping radio 1 moves vp_classify to
        // item 1.
        tap(radios.getChildAt(1));
        ViewPager vp = classify.findViewById(R.id.vp_classify);
        assertEquals(1, vp.getCurrentItem());
        RecyclerView grid = ((FragmentVpAdapter) vp.getAdapter()).getItem(1).getView().findViewById(R.id.recycleView);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("茶叶", ((TextView) row(grid, 0).findViewById(R.id.tv_category_name)).getText().toString());
        touch(grid, row(grid, 0));
        Intent goods = nextStarted(main);
        // The sub-category id travels as the "type" extra. Given a type, SelectGoodsActivity hides
        // its search bar and lists that category's goods.
        assertEquals("21", goods.getStringExtra("type"));
        SelectGoodsActivity select = launch(SelectGoodsActivity.class, goods);
        assertEquals(View.GONE, select.findViewById(R.id.ll_search).getVisibility());
        RecyclerView list = select.findViewById(R.id.recycleView);
        assertEquals("信阳毛尖", name(list, 0));
        assertEquals("铁观音礼盒", name(list, 1));
    }

    @Test
    public void goodsDetailsCollectCartBuyAndService() throws Exception {
        loggedIn("2", "5");
        GoodsDetailsActivity details = details("1");
        assertEquals("冰种翡翠手镯", text(details, R.id.tv_titleName));
        tap(details, R.id.tv_collect);
        assertEquals("收藏成功", toast());
        // The collection is checked on the server: its JSON text must contain goods id "1".
        assertTrue(call("postHealthyCollection", "user_id", "2").toString().contains("\"id\":\"1\""));

        // Registered only around the add-to-cart steps, so code 108 is tied to that add.
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            tap(details, R.id.tv_add_car);
            View dialog = selectNum(details).getDialog().getWindow().getDecorView();
            tap(dialog.findViewById(R.id.btn_increase));
            tap(dialog.findViewById(R.id.btn_increase));
            // Two increases give 3, so the picker starts at quantity 1.
            assertEquals("3", ((TextView) dialog.findViewById(R.id.tv_amount)).getText().toString());
            // Size row 0 and colour row 1 are stored as 54mm and 糯种, with num 3.
            pick(details, 0, 1);
            assertEquals("加入购物车成功", toast());
            assertTrue(events.codes.contains(108));
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // User 2's cart has a single row after one add, so it started empty.
        JsonArray rows = cart("2");
        assertEquals(1, rows.size());
        JsonObject added = rows.get(0).getAsJsonObject();
        // The three fields are joined so that one assertion shows all of them on failure.
        assertEquals("3 54mm 糯种", added.get("num").getAsString() + " " + added.get("size").getAsString() + " "
                + added.get("color").getAsString());

        tap(details, R.id.tv_pay);
        // Buy now reuses the picker; with size 2 and colour 0, user 2 goes straight to order
        // confirmation, unlike user 5 in buyNowWithoutAddressIsRefused.
        pick(details, 2, 0);
        Intent order = nextStarted(details);
        assertEquals(SureOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order data travels as a serializable extra; only its presence is checked.
        assertTrue(order.getSerializableExtra("data") != null);
        tap(details, R.id.tv_service);
        assertEquals(ServiceActivity.class.getName(), nextStarted(details).getComponent().getClassName());
    }

    @Test
    public void selectNumRefusesMissingSizeOrColour() throws Exception {
        loggedIn("1", "6");
        GoodsDetailsActivity details = details("1");
        tap(details, R.id.tv_add_car);
        View dialog = selectNum(details).getDialog().getWindow().getDecorView();
        // Decreasing at quantity 1 leaves 1.
        tap(dialog.findViewById(R.id.btn_decrease));
        assertEquals("1", ((TextView) dialog.findViewById(R.id.tv_amount)).getText().toString());
        pick(details, -1, 0);
        assertEquals("请选择尺寸", toast());
        // Tapping the chosen colour again unchooses it.
        pick(details, 1, 0);
        assertEquals("请选择颜色", toast());
        // Both refusals leave the picker open and add nothing: user 1's cart still holds its 2
        // starting rows.
        assertTrue(selectNum(details).getDialog().isShowing());
        assertEquals(2, cart("1").size());

        // Goods 3 offers neither: the quantity alone goes.
        GoodsDetailsActivity plain = details("3");
        tap(plain, R.id.tv_add_car);
        pick(plain, -1, -1);
        assertEquals("加入购物车成功", toast());
        assertEquals(3, cart("1").size());
        // A successful add dismisses the picker.
        assertNull(selectNum(plain));
    }

    @Test
    public void buyNowWithoutAddressIsRefused() {
        loggedIn("5", "6");
        GoodsDetailsActivity details = details("3");
        // User 5 is refused at confirm with the address toast, and nothing is started.
        tap(details, R.id.tv_pay);
        pick(details, -1, -1);
        assertEquals("请先添加收货地址", toast());
        assertNull(nextStarted(details));
        tap(details, R.id.tv_collect);
        // The second collect tap is refused with the already-collected toast.
        tap(details, R.id.tv_collect);
        assertEquals("已收藏该商品", toast());
    }
}
