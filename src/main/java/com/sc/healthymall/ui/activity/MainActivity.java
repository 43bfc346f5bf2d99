/*
 * Hosts the app's four-tab main screen. It picks the fourth tab's fragment from the stored user
 * level and wires a tab bar to a view pager. On start it fires requests that refresh the stored
 * user profile, check for a new app version and fetch an advertisement. The ad fields returned by
 * the server are kept in activity fields so a later click on the ad dialog can open the matching
 * product or web page. A back press exits only when repeated within two seconds, and event code
 * 110 clears stored data and returns to login.
 */
package com.sc.healthymall.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.app.App;
import com.sc.healthymall.bean.AdvertisingABean;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.Event;
import com.sc.healthymall.bean.TabEntity;
import com.sc.healthymall.bean.UserInfoBean;
import com.sc.healthymall.bean.VersionBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.net.DefaultObserver;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.ui.fragment.AdvertisingDialogFragment;
import com.sc.healthymall.ui.fragment.BrokerCenterFragment;
import com.sc.healthymall.ui.fragment.ClassifyFragment;
import com.sc.healthymall.ui.fragment.HomePageFragment;
import com.sc.healthymall.ui.fragment.MerchantCenterFragment;
import com.sc.healthymall.ui.fragment.PersonalCenterFragment;
import com.sc.healthymall.ui.fragment.ShoppingCarFragment;
import com.sc.healthymall.ui.view.ConfirmDialog;
import com.sc.healthymall.ui.weight.NoScrollViewPager;
import com.sc.healthymall.utils.SPUtils;
import com.sc.healthymall.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MainActivity extends BaseActivity implements AdvertisingDialogFragment.OnDialogListener {
    /**
     * Created in initData over mFragments. It exists only after initViews has filled that list.
     */
    private MyPagerAdapter mAdapter;
    @BindView(R.id.vp_main)
    NoScrollViewPager vpMain;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    /**
     * Pages in tab order. Index i must line up with mTitles[i] and both icon arrays, because the
     * adapter and the tab bar read them by the same position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"首页", "分类", "购物车", "我的"};
    /**
     * Unselected and selected icons follow the same order as mTitles, one per tab.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_hompage, R.mipmap.ic_classify,
            R.mipmap.ic_shopcar, R.mipmap.ic_personal_center};
    private int[] mIconSelectIds = {
            R.mipmap.ic_homepage_selected, R.mipmap.ic_classify_selected,
            R.mipmap.ic_shopcar_selected, R.mipmap.ic_personal_center_selected};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * User level code as a string, read from preferences with default "6" when nothing is stored,
     * and overwritten by the user info reply. Only "5", "7" and "8" change the fourth tab.
     */
    private String level;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. Starting at 0 makes
     * the first press always show the hint.
     */
    private long mExitTime = 0;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        // Both replies are delivered on the main thread, so they cannot arrive before initViews
        // returns and the tabs below are built. A level saved by the reply changes the tab set
        // only on a later creation of this screen.
        postUserInfo();
        postAppUpdate();
        //如果等级为空，再把等级取出
        if (TextUtils.isEmpty(level)) {
            level = (String) SPUtils.get(MainActivity.this, "level", "6");
        }
        //初始化底部导航栏
        for (int i = 0; i < mTitles.length; i++) {
            // Each tab entity pairs a title with its selected and unselected icon at the same
            // index.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // Only the fourth tab differs. Level 5 gets the broker centre, levels 7 and 8 get the
        // merchant centre, and any other value, including the default 6, gets the personal centre.
        if ("5".equals(level)) {
            mFragments.add(new HomePageFragment());
            mFragments.add(new ClassifyFragment());
            mFragments.add(new ShoppingCarFragment());
            mFragments.add(new BrokerCenterFragment());
        } else if ("7".equals(level) | "8".equals(level)) {
            mFragments.add(new HomePageFragment());
            mFragments.add(new ClassifyFragment());
            mFragments.add(new ShoppingCarFragment());
            mFragments.add(new MerchantCenterFragment());
        } else {
            mFragments.add(new HomePageFragment());
            mFragments.add(new ClassifyFragment());
            mFragments.add(new ShoppingCarFragment());
            mFragments.add(new PersonalCenterFragment());
        }
    }

    @Override
    protected void initData() {
        //加载底部数据
        tabLayout.setTabData(mTabEntities);
        // With four pages the limit is 3, so every page stays attached and switching tabs does not
        // rebuild a fragment.
        vpMain.setOffscreenPageLimit(mFragments.size() - 1);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpMain.setAdapter(mAdapter);
        vpMain.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
        // Tab selection drives the pager. Nothing here feeds pager changes back to the tab bar,
        // which is why both start at 0 just above.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpMain.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        //加载刷新用户接口
        postUserInfo();
        // The ad reply fills url, title, id and type below and may show the ad dialog.
        postAdvertising();
    }

    /**
     * Set by the ad reply in postAdvertising and read in onDialogClick. Type stays 0 until a reply
     * arrives, so a click before that opens nothing.
     */
    private String url;
    private String id;
    private String title;
    private int type;

    @Override
    public void onDialogClick() {
        // Type 1 opens product details only when a product id came back. Types 2 and 3 open url in
        // the web screen. Any other type does nothing.
        if (1 == type && !TextUtils.isEmpty(id)) {
            Intent intent = new Intent(MainActivity.this, GoodsDetailsActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("proName", title);
            intent.putExtra("id", id);
            startActivity(intent);
        } else if (2 == type || 3 == type) {
            Intent intent = new Intent(MainActivity.this, WebActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    /**
     * 主页面点击返回键关闭程序
     */
    @Override
    public void onBackPressed() {
        // Example: mExitTime is 0 and the press comes at 10000 ms; 10000 is over 2000, so the hint
        // shows and 10000 is stored. A press at 11500 gives 1500, so the app exits.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            showToast("再按一次，退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            App.getAppContext().exitApp();
        }
    }

    /**
     * 刷新用户信息接口postUserInfo
     */
    private void postUserInfo() {
        // Sends the stored user id as JSON {"user_id": ...}. The reply rewrites the user keys in
        // preferences, which screens such as MerchantsCertificationActivity read back by the same
        // names.
        String userId = (String) SPUtils.get(MainActivity.this, "userId", "");
        Map<String, Object> map = new HashMap<>(1);
        map.put("user_id", userId);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // bindToLifecycle ends the subscription with the activity, so the callback does not run on
        // a destroyed screen.
        Api.getApiService().postUserInfo(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<UserInfoBean>>(this, false) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfoBean> response) {
                        UserInfoBean data = response.getData();
                        // Updates the field and stores it under "level", the key initViews reads
                        // on the next creation.
                        level = data.getLevel();
                        SPUtils.put(MainActivity.this, "licheng", data.getLicheng());
                        SPUtils.put(MainActivity.this, "userId", data.getUser_id());
                        SPUtils.put(MainActivity.this, "level", level);
                        SPUtils.put(MainActivity.this, "levelName", data.getLevel_name());
                        SPUtils.put(MainActivity.this, "mobile", data.getMobile());
                        SPUtils.put(MainActivity.this, "tou_img", data.getTou_img());
                        SPUtils.put(MainActivity.this, "userName", data.getUsername());
                        SPUtils.put(MainActivity.this, "provinceName", data.getProvince_name());
                        SPUtils.put(MainActivity.this, "cityName", data.getCity_name());
                        SPUtils.put(MainActivity.this, "areaName", data.getArea_name());
                        SPUtils.put(MainActivity.this, "provinceId", data.getProvince());
                        SPUtils.put(MainActivity.this, "cityId", data.getCity());
                        SPUtils.put(MainActivity.this, "areaId", data.getArea());
                    }

                });
    }

    /**
     * 检测版本更新
     */
    private void postAppUpdate() {
        /*获取当前版本*/
        String localVersion = getLocalVersion(this);
        // Posts the installed version name as JSON to the version endpoint.
        Map<String, Object> map = new HashMap<>(1);
        map.put("version", localVersion);
        map.put("appName", "");
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Api.getApiService().postGetVersion(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<VersionBean>>(this, false) {
                    @Override
                    public void onSuccess(BaseResponse<VersionBean> response) {
                        VersionBean data = response.getData();
                        String newVersion = data.getNewVersion();
                        String oldVersion = data.getOldVersion();
                        List<String> content = data.getContent();
                        String android_url = data.getAndroid_url();
                        // Shows the update dialog on every successful reply, passing the server's
                        // change list, both version strings and the download link.
                        showDialog(content, newVersion, oldVersion, android_url);
                    }


                });
    }

    /**
     * 获取当前应用程序的版本号
     */
    public static String getLocalVersion(Context context) {
        // Returned unchanged when the package lookup fails.
        String version = "";
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Uses versionName, the display string, not the integer version code.
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 弹出框
     */

    private void showDialog(List<String> list, String newVersion, String oldVersion, final String url) {
        // Only the positive button is set. Its handler starts a download or explains why it can't.
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setContents(list);
        builder.setVersions(newVersion, oldVersion);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null or empty link only shows a toast, and no download starts.
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.show("下载链接为空!");
                } else {
                    ToastUtils.show("新版本正在下载中...");
                    downloadByWeb(MainActivity.this, url);
                }
            }
        });
        ConfirmDialog confirmDialog = builder.create();
        confirmDialog.show();
    }

    /**
     * @param url 下载更新链接
     */
    private static void downloadByWeb(Context context, String url) {
        // Hands the link to whatever app handles ACTION_VIEW for it. The update is not fetched
        // inside the app.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Needed because the method takes any Context, and starting an activity from a
        // non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        final int code = event.getCode();
        System.out.print(code);
        // Code 110 clears all stored preferences, including userId and level, opens login and
        // finishes this screen so back does not return to it.
        if (event.getCode() == 110) {
            SPUtils.clear(App.getAppContext());
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void postAdvertising() {
        //初始化请求参数
        Map<String, Object> params = new HashMap<>(1);
        // Requests the ad with "type" set to "2" in the JSON body.
        params.put("type", "2");
        //请求体json格式
        String json = new Gson().toJson(params);
        //请求体
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        //开始请求
        Api.getApiService()
                .postAdvertising(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<AdvertisingABean>>(this, false) {
                    @Override
                    public void onSuccess(final BaseResponse<AdvertisingABean> response) {
                        url = response.getData().getLink_url();
                        title = response.getData().getNews_title();
                        String thumb = response.getData().getThumb();
                        id = response.getData().getPro_id();
                        type = response.getData().getType();
                        // No dialog when the thumb is empty. A path without "http" anywhere gets
                        // the image host prefixed; for example, "/a.jpg" becomes that prefix
                        // followed by "/a.jpg".
                        if (!TextUtils.isEmpty(thumb)) {
                            if (!thumb.contains("http")) {
                                thumb = "http://img.shop.example" + thumb;
                            }
                            // Uses the framework fragment manager. This activity implements the
                            // dialog's listener interface, and onDialogClick reads the fields set
                            // just above.
                            AdvertisingDialogFragment.newInstance(thumb)
                                    .show(getFragmentManager(), "adv");
                        }

                    }

                });
    }

    /**
     * Serves the fixed fragments built in initViews. Its count always equals mFragments.size().
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from mTitles by the same position, so both arrays must keep the same
            // length and order as mFragments.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instance. FragmentPagerAdapter asks for it only when the
            // fragment manager has no fragment for that position yet.
            return mFragments.get(position);
        }
    }

}
