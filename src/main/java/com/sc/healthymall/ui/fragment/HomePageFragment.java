/*
 * Builds the shop home screen: a carousel, five advertising slots, three hot-goods cards and a tab
 * strip of goods lists, filled from one home-page request, plus a city label filled by the AMap
 * location client. initViews sets up the banner and the location client and asks for coarse
 * location permission where needed; lazyFetchData sends the home request, whose successful answer
 * is stored in pageBean. The banner and click handlers read pageBean by fixed indexes, so they
 * depend on the same list order that onNext used to fill the views. The location listener stops
 * updates after the first fix that succeeds, and onDestroyView releases the client.
 */
package com.sc.healthymall.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.sc.healthymall.R;
import com.sc.healthymall.app.GlideApp;
import com.sc.healthymall.bean.HomePageBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.ui.activity.GoodsDetailsActivity;
import com.sc.healthymall.ui.activity.SelectGoodsActivity;
import com.sc.healthymall.ui.adapter.FragmentVpAdapter;
import com.sc.healthymall.ui.base.BaseFragment;
import com.sc.healthymall.ui.weight.NoScrollViewPager;
import com.sc.healthymall.utils.DialogUtils;
import com.sc.healthymall.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives carousel taps through OnBannerListener; other taps arrive through the Butter Knife
 * handler onViewClicked.
 */
public class HomePageFragment extends BaseFragment implements OnBannerListener {
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_advertising_top)
    ImageView ivAdvertisingTop;
    @BindView(R.id.iv_advertising_center)
    ImageView ivAdvertisingCenter;
    @BindView(R.id.iv_advertising_left)
    ImageView ivAdvertisingLeft;
    @BindView(R.id.iv_left_lower)
    ImageView ivLeftLower;
    @BindView(R.id.iv_right_lower)
    ImageView ivRightLower;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.vp_goods)
    NoScrollViewPager vpGoods;
    /**
     * Last home-page response with status 200; stays null until then and is replaced by each later
     * successful answer.
     */
    HomePageBean pageBean;

    /**
     * Tab titles, filled in the same loop and order as list_fragment so that index i of each list
     * belongs to the same band.
     */
    private List<String> list_str=new ArrayList<>();
    private List<Fragment> list_fragment=new ArrayList<>();
    /**
     * Full carousel image URLs, in the order of the carousel entries, so a banner position also
     * indexes getCarousel().
     */
    private List<String> list_banner=new ArrayList<>();
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_goods1)
    LinearLayout llGoods1;
    @BindView(R.id.ll_goods2)
    LinearLayout llGoods2;
    @BindView(R.id.ll_goods3)
    LinearLayout llGoods3;
    @BindView(R.id.iv_goods1)
    ImageView ivGoods1;
    @BindView(R.id.iv_goods2)
    ImageView ivGoods2;
    @BindView(R.id.iv_goods3)
    ImageView ivGoods3;
    @BindView(R.id.tv_goods_name1)
    TextView tvGoodsName1;
    @BindView(R.id.tv_goods_name2)
    TextView tvGoodsName2;
    @BindView(R.id.tv_goods_name3)
    TextView tvGoodsName3;
    @BindView(R.id.tv_goods_price1)
    TextView tvGoodsPrice1;
    @BindView(R.id.tv_goods_price2)
    TextView tvGoodsPrice2;
    @BindView(R.id.tv_goods_price3)
    TextView tvGoodsPrice3;
    @BindView(R.id.tv_more)
    TextView tvMore;

    /**
     * Created in initLocation on each view creation and released in onDestroyView.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
     * the two must stay equal.
     */
    private  int WRITE_COARSE_LOCATION_REQUEST_CODE=101;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void initViews() {
        // Banner images are loaded through Glide; slides change every 4000 ms and a circle
        // indicator is centred.
        banner.setImageLoader(new GlideImageLoader());
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setDelayTime(4000);
        banner.setOnBannerListener(this);
        // initLocation attaches the listener and calls startLocation itself, before the permission
        // check below runs.
        initLocation();
        // Runtime permissions apply only from Android 6.0 (M); below that the permission is
        // granted at install, so the client is started directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The answer comes back asynchronously in onRequestPermissionsResult, which starts
                // the client if the permission was granted.
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        WRITE_COARSE_LOCATION_REQUEST_CODE);
            } else {
                locationClient.startLocation();
            }
        } else {
            locationClient.startLocation();
        }
    }

    @Override
    protected void lazyFetchData() {
        // The home request is sent from the lazy-load hook rather than from initViews.
        postHomePage();
    }

    @Override
    public void OnBannerClick(int position) {
                 // position indexes the carousel list directly, which works because list_banner
                 // was built from getCarousel() in the same order.
                 String url_link = pageBean.getCarousel().get(position).getUrl_link();
                 String url_linkfx = pageBean.getCarousel().get(position).getUrl_linkfx();
                 String pro_id = pageBean.getCarousel().get(position).getPro_id();
                 if (!url_link.contains("http")){
                     return;
                 }
                  Intent intent=new Intent(getActivity(), GoodsDetailsActivity.class);
                  intent.putExtra("url",url_link);
                  intent.putExtra("shareUrl",url_linkfx);
                  intent.putExtra("id",pro_id);
                  startActivity(intent);
    }

    @OnClick({R.id.tv_city, R.id.tv_search, R.id.iv_advertising_top, R.id.iv_advertising_left,
            R.id.iv_advertising_center, R.id.tv_more,
            R.id.ll_goods1, R.id.ll_goods2, R.id.ll_goods3,
            R.id.iv_left_lower, R.id.iv_right_lower})
    public void onViewClicked(View view) {
        // One Intent is shared by the cases below; each case sets its own class and extras before
        // starting it.
        Intent intent=new Intent();
        // Until the home data has loaded, the slots and hot goods have nowhere to go.
        if (pageBean == null && view.getId() != R.id.tv_search && view.getId() != R.id.tv_more) {
            return;
        }
        // tv_city is bound to this handler but has no case, so its taps end here without action.
        switch (view.getId()) {
            case R.id.tv_search:
                //搜索
                intent.setClass(getActivity(), SelectGoodsActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_advertising_top:
                // The top slot reads right_one, and like the other advertising slots it opens only
                // links that contain "http".
                String url_link = pageBean.getRight_one().getUrl_link();
                String url_linkfx = pageBean.getRight_one().getUrl_linkfx();
                String id = pageBean.getRight_one().getPro_id();
                if (!url_link.contains("http")){
                    return;
                }
                intent.putExtra("url",url_link);
                intent.putExtra("shareUrl",url_linkfx);
                intent.putExtra("id",id);
                intent.setClass(getActivity(), GoodsDetailsActivity.class);
                startActivity(intent);
                break;
                // The left slot reads left_one, the same object whose thumb was loaded into
                // ivAdvertisingLeft.
                case R.id.iv_advertising_left:
                    String url_link1 = pageBean.getLeft_one().getUrl_link();
                    String url_linkfx1 = pageBean.getLeft_one().getUrl_linkfx();
                    String id1 = pageBean.getLeft_one().getPro_id();
                    if (!url_link1.contains("http")){
                        return;
                    }
                    intent.putExtra("url",url_link1);
                    intent.putExtra("shareUrl",url_linkfx1);
                    intent.putExtra("id",id1);
                    intent.setClass(getActivity(), GoodsDetailsActivity.class);
                    startActivity(intent);
                break;
                // The centre slot reads the hot object, matching the ImgCenter image set in
                // onNext.
                case R.id.iv_advertising_center:
                    String url_link2 = pageBean.getHot().getUrl_link();
                    String url_linkfx2 = pageBean.getHot().getUrl_linkfx();
                    String id2 = pageBean.getHot().getPro_id();
                    if (!url_link2.contains("http")){
                        return;
                    }
                    intent.putExtra("url",url_link2);
                    intent.putExtra("shareUrl",url_linkfx2);
                    intent.putExtra("id",id2);
                    intent.setClass(getActivity(), GoodsDetailsActivity.class);
                    startActivity(intent);
                break;
            case R.id.tv_more:
                //更多
                Intent intent1=new Intent(getActivity(), SelectGoodsActivity.class);
                startActivity(intent1);
                break;
                // Hot-goods cards send the item's id and product name, and open without the "http"
                // check that the advertising slots use.
                case R.id.ll_goods1:
                    // Index 0 is the first pro_hot entry, the same one whose image, name and price
                    // were put in the first card.
                    String url_const = pageBean.getPro_hot().get(0).getUrl_link();
                    String url_constfx = pageBean.getPro_hot().get(0).getUrl_linkfx();
                    String id_const = pageBean.getPro_hot().get(0).getId();
                    String proName = pageBean.getPro_hot().get(0).getPro_name();
                    intent.putExtra("url",url_const);
                    intent.putExtra("shareUrl",url_constfx);
                    intent.putExtra("id",id_const);
                    intent.putExtra("proName",proName);
                    intent.setClass(getActivity(), GoodsDetailsActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_goods2:
                    String url_const1 = pageBean.getPro_hot().get(1).getUrl_link();
                    String url_constfx1 = pageBean.getPro_hot().get(1).getUrl_linkfx();
                    String id_const1 = pageBean.getPro_hot().get(1).getId();
                    String proName1 = pageBean.getPro_hot().get(1).getPro_name();
                    intent.putExtra("url",url_const1);
                    intent.putExtra("shareUrl",url_constfx1);
                    intent.putExtra("id",id_const1);
                    intent.putExtra("proName",proName1);
                    intent.setClass(getActivity(), GoodsDetailsActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_goods3:
                    String url_const2 = pageBean.getPro_hot().get(2).getUrl_link();
                    String url_constfx2 = pageBean.getPro_hot().get(2).getUrl_linkfx();
                    String id_const2 = pageBean.getPro_hot().get(2).getId();
                    String proName2 = pageBean.getPro_hot().get(2).getPro_name();
                    intent.putExtra("url",url_const2);
                    intent.putExtra("shareUrl",url_constfx2);
                    intent.putExtra("id",id_const2);
                    intent.putExtra("proName",proName2);
                    intent.setClass(getActivity(), GoodsDetailsActivity.class);
                    startActivity(intent);
                break;
                // The lower-left slot is right_two entry 0 and the lower-right slot is entry 1,
                // matching how onNext loaded the two images.
                case R.id.iv_left_lower:
                    String url_link3 = pageBean.getRight_two().get(0).getUrl_link();
                    String url_linkfx3 = pageBean.getRight_two().get(0).getUrl_linkfx();
                    String id3 = pageBean.getRight_two().get(0).getPro_id();
                    if (!url_link3.contains("http")){
                        return;
                    }
                    intent.putExtra("url",url_link3);
                    intent.putExtra("shareUrl",url_linkfx3);
                    intent.putExtra("id",id3);
                    intent.setClass(getActivity(), GoodsDetailsActivity.class);
                    startActivity(intent);
                    break;
                case R.id.iv_right_lower:
                    String url_link4 = pageBean.getRight_two().get(1).getUrl_link();
                    String url_linkfx4 = pageBean.getRight_two().get(1).getUrl_linkfx();
                    String id4 = pageBean.getRight_two().get(1).getPro_id();
                    if (!url_link4.contains("http")){
                        return;
                    }
                    intent.putExtra("url",url_link4);
                    intent.putExtra("shareUrl",url_linkfx4);
                    intent.putExtra("id",id4);
                    intent.setClass(getActivity(), GoodsDetailsActivity.class);
                    startActivity(intent);
                break;
        }
    }


    /**
     * Shows a loading dialog, then fetches the home data on an IO thread and handles the result on
     * the main thread so that views can be updated.
     */
    private void postHomePage(){
        Dialog loadingDialog = DialogUtils.createLoadingDialog(getActivity());
        loadingDialog.show();
        Api.getApiService()
                .postHomePage()
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomePageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HomePageBean homePageBean) {
                        // A response can arrive normally but still carry a non-200 status; in that
                        // case only the server message is shown.
                        int status = homePageBean.getStatus();
                        String msg = homePageBean.getMsg();
                        if (200==status){

                            // pageBean is assigned only when status is 200. The click handlers
                            // that read it do nothing until a successful load has happened.
                            pageBean = homePageBean;

                            // Each carousel thumb path is prefixed with the shop host to make a
                            // full URL; entries are appended and never cleared, so every
                            // successful answer adds its items after any earlier ones.
                            for (HomePageBean.CarouselBean carouselBean :
                                    homePageBean.getCarousel()) {
                                list_banner.add("http://shop.example"+carouselBean.getThumb());
                            }
                            // The banner is given its images and started only after list_banner is
                            // filled; setImages before start supplies the slide list.
                            banner.setImages(list_banner);
                            banner.start();
                            String imgLeft = "http://shop.example"+homePageBean.getLeft_one().getThumb();
                            String imgTop = "http://shop.example"+homePageBean.getRight_one().getThumb();
                            // right_two must hold at least two entries and pro_hot at least three,
                            // because fixed indexes 0 to 2 are read here and again in the click
                            // handlers.
                            String imgLeftLower = "http://shop.example"+homePageBean.getRight_two().get(0).getThumb();
                            String ImgRightLower = "http://shop.example"+homePageBean.getRight_two().get(1).getThumb();
                            String ImgCenter = "http://shop.example"+homePageBean.getHot().getThumb();
                            glideImage(imgLeft,ivAdvertisingLeft);
                            glideImage(imgTop,ivAdvertisingTop);
                            glideImage(imgLeftLower,ivLeftLower);
                            glideImage(ImgRightLower,ivRightLower);
                            glideImage(ImgCenter,ivAdvertisingCenter);
                            glideImage("http://shop.example"+homePageBean.getPro_hot().get(0).getImg(),ivGoods1);
                            glideImage("http://shop.example"+homePageBean.getPro_hot().get(1).getImg(),ivGoods2);
                            glideImage("http://shop.example"+homePageBean.getPro_hot().get(2).getImg(),ivGoods3);

                            tvGoodsName1.setText(homePageBean.getPro_hot().get(0).getPro_name());
                            tvGoodsName2.setText(homePageBean.getPro_hot().get(1).getPro_name());
                            tvGoodsName3.setText(homePageBean.getPro_hot().get(2).getPro_name());
                            // Prices are shown with a yuan sign, so an activity price of 39.9
                            // appears as "￥39.9".
                            tvGoodsPrice1.setText("￥"+homePageBean.getPro_hot().get(0).getActivity_price());
                            tvGoodsPrice2.setText("￥"+homePageBean.getPro_hot().get(1).getActivity_price());
                            tvGoodsPrice3.setText("￥"+homePageBean.getPro_hot().get(2).getActivity_price());

                            // Each band gives one tab title and one GoodsListFragment built from
                            // the band id, appended at the same index in both lists.
                            for (HomePageBean.BandBean bandBean : homePageBean.getBand()) {
                                list_str.add(bandBean.getType_name());
                                list_fragment.add(GoodsListFragment.newInstance(bandBean.getId()));
                            }
                            // The child fragment manager is used because the goods list pages are
                            // nested inside this fragment.
                            FragmentVpAdapter adapter=new FragmentVpAdapter(getChildFragmentManager(),list_fragment,list_str);
                            // Keeps every page except the visible one alive: with 4 bands the
                            // limit is 3, so none of the 4 list fragments is destroyed when tabs
                            // change.
                            vpGoods.setOffscreenPageLimit(list_fragment.size()-1);
                            vpGoods.setAdapter(adapter);
                            // Tabs are generated from the adapter's page titles, which come from
                            // list_str.
                            tablayout.setupWithViewPager(vpGoods);
                            tablayout.setTabsFromPagerAdapter(adapter);

                        }else {
                            showToast(msg);
                        }
                        // Dismissed on both the success branch and the server-error branch.
                        // onError dismisses it separately, and onComplete covers a view destroyed
                        // before the answer arrives.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request never reaches onNext, so the dialog has to be closed
                        // here and a network failure message shown instead of the server one.
                        loadingDialog.dismiss();
                        showToast(getString(R.string.netFail));
                    }

                    @Override
                    public void onComplete() {
                        // Also reached when the view is destroyed before the answer arrives.
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Loads a URL into a view with Glide tied to this fragment, showing light gray both while
     * loading and if the load fails.
     */
    private void glideImage(String value, ImageView imageView) {
        GlideApp.with(this)
                .load(value)
                .error(R.color.light_gray)//异常时候显示的图片
                .placeholder(R.color.light_gray)//加载成功前显示的图片
                .into(imageView);
    }
    /**
     * 初始化定位
     */
    private void initLocation(){
        //初始化client
        locationClient = new AMapLocationClient(getActivity());
        //设置定位参数
        locationOption = getDefaultOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        // The option and the listener are set before this call, so the first result is already
        // delivered with these settings.
        locationClient.startLocation();
    }
    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // High accuracy mode with setOnceLocation(false) keeps updates coming every 2000 ms until
        // stopLocation is called.
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//设置是否gps优先
        // Network requests for a location give up after 30000 ms.
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        // Address information is requested because the listener reads the city from each result.
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // setLocationProtocol is static, so it affects every AMap location client in the process,
        // not only this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        // Cached positions may be returned, so the first city reported can come from an earlier
        // fix.
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        return mOption;
    }
    //定位监听
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
               // Error code 0 means a successful fix: the city goes into tvCity and updates stop,
               // so the label is written once per started session.
               if (location!=null){
                    StringBuffer sb=new StringBuffer();
                    if (location.getErrorCode()==0){
                        String city = location.getCity();
                        tvCity.setText(city);
                        locationClient.stopLocation();
                    }else {
                        sb.append("定位失败" + "\n");
                        sb.append("错误码:" + location.getErrorCode() + "\n");
                        sb.append("错误信息:" + location.getErrorInfo() + "\n");
                        sb.append("错误描述:" + location.getLocationDetail() + "\n");
                    }
               }
        }
    };
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_COARSE_LOCATION_REQUEST_CODE){
            // grantResults can be empty when the permission request is interrupted, so its length
            // is checked before index 0 is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                locationClient.startLocation();
            }else {
                // Without the permission the location client is not started from here, and the
                // user is told to turn on location permission.
                showToast("请打开手机定位权限");
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the location client together with the view; the next initViews makes a new
        // client.
        locationClient.onDestroy();
    }
}
