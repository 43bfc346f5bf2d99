/*
 * Declares the server's endpoints for Retrofit; Api creates the one implementation. Each method
 * returns an Observable that sends its POST only when subscribed, and sends it again on every new
 * subscription. Replies come in three shapes: BaseResponse<T> with typed data, raw BaseResponse
 * where only status and msg are of use, and top-level beans such as TrueNameBean and ZfbCationBean
 * that are not BaseResponse at all. Callers serialise a JSON RequestBody, as AddressActivity does.
 * They handle the reply with DefaultObserver or LoadMoreObserver, which accept only BaseResponse
 * subtypes.
 */
package com.sc.healthymall.net;

import com.sc.healthymall.bean.AccountBean;
import com.sc.healthymall.bean.AddressBean;
import com.sc.healthymall.bean.AdvertisingABean;
import com.sc.healthymall.bean.ApplicationBean;
import com.sc.healthymall.bean.AuthenticationResultBean;
import com.sc.healthymall.bean.AuthenticationStatusBean;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.bean.CarInfoBean;
import com.sc.healthymall.bean.CarShopCollectBean;
import com.sc.healthymall.bean.ClassifyListBean;
import com.sc.healthymall.bean.CompanyDataBean;
import com.sc.healthymall.bean.CompanyListBean;
import com.sc.healthymall.bean.GoodsListBean;
import com.sc.healthymall.bean.GoodsServiceBean;
import com.sc.healthymall.bean.GroupBean;
import com.sc.healthymall.bean.GroupDetailsBean;
import com.sc.healthymall.bean.HealthShopColletBean;
import com.sc.healthymall.bean.HomePageBean;
import com.sc.healthymall.bean.IdCardBean;
import com.sc.healthymall.bean.JadeLoverBean;
import com.sc.healthymall.bean.JadeSweetheartBean;
import com.sc.healthymall.bean.LichengResponseBean;
import com.sc.healthymall.bean.LogisticsBean;
import com.sc.healthymall.bean.MyAccountBean;
import com.sc.healthymall.bean.OrderBean;
import com.sc.healthymall.bean.PerformanceBean;
import com.sc.healthymall.bean.QrBean;
import com.sc.healthymall.bean.RechargeRecordBean;
import com.sc.healthymall.bean.RegisterBean;
import com.sc.healthymall.bean.SignedBean;
import com.sc.healthymall.bean.SureOrderBean;
import com.sc.healthymall.bean.TransferBean;
import com.sc.healthymall.bean.TrueNameBean;
import com.sc.healthymall.bean.UserDataBean;
import com.sc.healthymall.bean.UserInfoBean;
import com.sc.healthymall.bean.VersionBean;
import com.sc.healthymall.bean.ZfbCationBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The server's endpoints: each is POST /<method name> with a JSON body (postClassify and postHomePage
 * send none).
 */
public interface ApiService {
    // login, register, user data (PasswordLogin, CodeLogin, Register, Main)
    @POST("postPsdLogin")
    Observable<BaseResponse<UserDataBean>> postPsdLogin(@Body RequestBody body);

    /**
     * Returns the same UserDataBean shape as the password login, so one success handler can serve
     * both login paths.
     */
    @POST("postCodeLogin")
    Observable<BaseResponse<UserDataBean>> postCodeLogin(@Body RequestBody body);

    /**
     * Raw BaseResponse: data is not mapped to any bean, and a DefaultObserver only sorts on status
     * and shows msg.
     */
    @POST("sendMsg")
    Observable<BaseResponse> sendMsg(@Body RequestBody body);

    /**
     * Data is a RegisterBean rather than the UserDataBean the login calls return.
     */
    @POST("postRegister")
    Observable<BaseResponse<RegisterBean>> postRegister(@Body RequestBody body);

    /**
     * Data is the full UserInfoBean, with region codes and names.
     */
    @POST("postUserInfo")
    Observable<BaseResponse<UserInfoBean>> postUserInfo(@Body RequestBody body);

    /**
     * Data is a VersionBean; its content list arrives as an array of strings.
     */
    @POST("postGetVersion")
    Observable<BaseResponse<VersionBean>> postGetVersion(@Body RequestBody body);

    @POST("postAdvertising")
    Observable<BaseResponse<AdvertisingABean>> postAdvertising(@Body RequestBody body);

    // home, categories, goods, cart and order (HomePage, Classify, GoodsList, ShoppingCar, SureOrder)
    @POST("postHomePage")
    Observable<HomePageBean> postHomePage();

    /**
     * Takes no parameter, so the POST carries no body; the list of categories is the BaseResponse
     * data.
     */
    @POST("postClassify")
    Observable<BaseResponse<List<ClassifyListBean>>> postClassify();

    /**
     * The URL comes from the annotation string, not the method name. Retrofit appends it as
     * written to base_url, so changing its spelling changes the endpoint.
     */
    @POST("postGoodsLsit")
    Observable<BaseResponse<List<GoodsListBean>>> postGoodsLsit(@Body RequestBody body);

    /**
     * Data is a list of CarInfoBean; the cart edits below return only status and msg.
     */
    @POST("postShoppingCar")
    Observable<BaseResponse<List<CarInfoBean>>> postShoppingCar(@Body RequestBody body);

    @POST("changeCarnum")
    Observable<BaseResponse> changeCarnum(@Body RequestBody body);

    @POST("deleteCar")
    Observable<BaseResponse> deleteCar(@Body RequestBody body);

    /**
     * Returns SureOrderBean directly, not inside BaseResponse, the same shape as postBuyNow.
     */
    @POST("settleAccounts")
    Observable<SureOrderBean> settleAccounts(@Body RequestBody body);

    @POST("postChangeAddress")
    Observable<BaseResponse> postChangeAddress(@Body RequestBody body);

    /**
     * Both payment calls return raw BaseResponse, so success is known only from status.
     */
    @POST("postPayBack")
    Observable<BaseResponse> postPayBack(@Body RequestBody body);

    @POST("postAccountPay")
    Observable<BaseResponse> postAccountPay(@Body RequestBody body);

    // personal centre: account figures, ID card, addresses, collections, mileage, QR (Personal/Broker/MerchantCenter ...)
    @POST("postMyAccountMsg")
    Observable<BaseResponse<MyAccountBean>> postMyAccountMsg(@Body RequestBody body);

    @POST("postIdCardMsg")
    Observable<BaseResponse<IdCardBean>> postIdCardMsg(@Body RequestBody body);

    /**
     * Data is a list of AddressBean; the default, delete, add and edit calls return only status
     * and msg.
     */
    @POST("postAddressList")
    Observable<BaseResponse<List<AddressBean>>> postAddressList(@Body RequestBody body);

    @POST("postAddressDefault")
    Observable<BaseResponse> postAddressDefault(@Body RequestBody body);

    @POST("delAddress")
    Observable<BaseResponse> delAddress(@Body RequestBody body);

    /**
     * The two collection lists use different item beans, while postDelcollection serves removal
     * with a raw reply.
     */
    @POST("postHealthyCollection")
    Observable<BaseResponse<List<HealthShopColletBean>>> postHealthyCollection(@Body RequestBody body);

    @POST("postCarCollection")
    Observable<BaseResponse<List<CarShopCollectBean>>> postCarCollection(@Body RequestBody body);

    @POST("postDelcollection")
    Observable<BaseResponse> postDelcollection(@Body RequestBody body);

    /**
     * Data is wrapped as a LichengResponseBean.
     */
    @POST("postLicheng")
    Observable<BaseResponse<LichengResponseBean>> postLicheng(@Body RequestBody body);

    /**
     * Returns QrBean at top level. The path is lower-case and must match the server exactly.
     */
    @POST("postreg")
    Observable<QrBean> postreg(@Body RequestBody body);

    // payout accounts, withdrawals, transfers (MyAccount, OtherAccount, RechargeRecord, Disbursement, Income)
    @POST("postAccountList")
    Observable<BaseResponse<List<AccountBean>>> postAccountList(@Body RequestBody body);

    @POST("postDelAccount")
    Observable<BaseResponse> postDelAccount(@Body RequestBody body);

    /**
     * The path is sent as spelled; Retrofit does not check it against anything.
     */
    @POST("addAcount")
    Observable<BaseResponse> addAcount(@Body RequestBody body);

    /**
     * Data is a list of RechargeRecordBean.
     */
    @POST("postWithdrawals_list")
    Observable<BaseResponse<List<RechargeRecordBean>>> postWithdrawals_list(@Body RequestBody body);

    /**
     * Data is a list of TransferBean.
     */
    @POST("postTransferRecord")
    Observable<BaseResponse<List<TransferBean>>> postTransferRecord(@Body RequestBody body);

    @POST("postSure")
    Observable<BaseResponse> postSure(@Body RequestBody body);

    // broker team, performance, signing, merchant company data and certification
    @POST("postPersonalAchievement")
    Observable<PerformanceBean> postPersonalAchievement(@Body RequestBody body);

    @POST("postGroupAchievement")
    Observable<PerformanceBean> postGroupAchievement(@Body RequestBody body);

    /**
     * Both wave calls return the same list of GroupBean, so one adapter can render either.
     */
    @POST("postFirstWave")
    Observable<BaseResponse<List<GroupBean>>> postFirstWave(@Body RequestBody body);

    @POST("postSecondWave")
    Observable<BaseResponse<List<GroupBean>>> postSecondWave(@Body RequestBody body);

    /**
     * Data is one GroupDetailsBean.
     */
    @POST("postGroupDetails")
    Observable<BaseResponse<GroupDetailsBean>> postGroupDetails(@Body RequestBody body);

    @POST("postSetRate")
    Observable<BaseResponse> postSetRate(@Body RequestBody body);

    /**
     * Data is a list of SignedBean.
     */
    @POST("postSignedList")
    Observable<BaseResponse<List<SignedBean>>> postSignedList(@Body RequestBody body);

    /**
     * Data is a list of CompanyListBean.
     */
    @POST("postCompanyList")
    Observable<BaseResponse<List<CompanyListBean>>> postCompanyList(@Body RequestBody body);

    @POST("postUpManagement")
    Observable<BaseResponse> postUpManagement(@Body RequestBody body);

    /**
     * Data is a list of ApplicationBean.
     */
    @POST("postApplication")
    Observable<BaseResponse<List<ApplicationBean>>> postApplication(@Body RequestBody body);

    /**
     * Data is a list of JadeLoverBean.
     */
    @POST("postJadeLover")
    Observable<BaseResponse<List<JadeLoverBean>>> postJadeLover(@Body RequestBody body);

    @POST("postSubscribe")
    Observable<BaseResponse> postSubscribe(@Body RequestBody body);

    /**
     * Data is one CompanyDataBean, while postCompanyData returns only status and msg.
     */
    @POST("postCompanyMsg")
    Observable<BaseResponse<CompanyDataBean>> postCompanyMsg(@Body RequestBody body);

    @POST("postCompanyData")
    Observable<BaseResponse> postCompanyData(@Body RequestBody body);

    /**
     * Returns AuthenticationStatusBean at top level, not as BaseResponse data.
     */
    @POST("postAuthenticationStatus")
    Observable<AuthenticationStatusBean> postAuthenticationStatus(@Body RequestBody body);

    /**
     * TrueNameBean and ZfbCationBean keep status as a String and do not extend BaseResponse.
     * DefaultObserver cannot take them, so the caller compares the status string itself.
     */
    @POST("postTrueName")
    Observable<TrueNameBean> postTrueName(@Body RequestBody body);

    @POST("postZfbCation")
    Observable<ZfbCationBean> postZfbCation(@Body RequestBody body);

    /**
     * Returns AuthenticationResultBean at top level.
     */
    @POST("postZfbCationResult")
    Observable<AuthenticationResultBean> postZfbCationResult(@Body RequestBody body);

    // account screens
    @POST("postForgetPwd")
    Observable<BaseResponse> postForgetPwd(@Body RequestBody body);

    // shop screens
    @POST("postSelectGoods")
    Observable<BaseResponse<List<com.sc.healthymall.bean.SelectGoodsBean>>> postSelectGoods(@Body RequestBody body);

    @POST("postGoodsAttr")
    Observable<BaseResponse<com.sc.healthymall.bean.ColorSizeBean>> postGoodsAttr(@Body RequestBody body);

    @POST("postCollect")
    Observable<BaseResponse> postCollect(@Body RequestBody body);

    @POST("postAddCar")
    Observable<BaseResponse> postAddCar(@Body RequestBody body);

    /**
     * Same top-level SureOrderBean as settleAccounts, so one order-confirmation flow can take
     * either.
     */
    @POST("postBuyNow")
    Observable<SureOrderBean> postBuyNow(@Body RequestBody body);

    @POST("postAddAddress")
    Observable<BaseResponse> postAddAddress(@Body RequestBody body);

    @POST("postEditAddress")
    Observable<BaseResponse> postEditAddress(@Body RequestBody body);

    // personal screens
    @POST("postUpUserInfo")
    Observable<BaseResponse> postUpUserInfo(@Body RequestBody body);

    /**
     * Unlike postUpUserInfo, this returns the updated UserInfoBean as data.
     */
    @POST("postUpHeadImg")
    Observable<BaseResponse<UserInfoBean>> postUpHeadImg(@Body RequestBody body);

    @POST("postUpIdCard")
    Observable<BaseResponse> postUpIdCard(@Body RequestBody body);

    /**
     * Sends no body, like postClassify and postHomePage. Data is one GoodsServiceBean.
     */
    @POST("postKefu")
    Observable<BaseResponse<GoodsServiceBean>> postKefu();

    /**
     * Data is a list of OrderBean; the order actions after it return only status and msg.
     */
    @POST("postOrderList")
    Observable<BaseResponse<List<OrderBean>>> postOrderList(@Body RequestBody body);

    @POST("postCancelOrder")
    Observable<BaseResponse> postCancelOrder(@Body RequestBody body);

    @POST("postRefund")
    Observable<BaseResponse> postRefund(@Body RequestBody body);

    @POST("postConfirmOrder")
    Observable<BaseResponse> postConfirmOrder(@Body RequestBody body);

    @POST("postEvaluate")
    Observable<BaseResponse> postEvaluate(@Body RequestBody body);

    @POST("postDelOrder")
    Observable<BaseResponse> postDelOrder(@Body RequestBody body);

    /**
     * Data is a list of the nested LogisticsBean.DataBean type, not LogisticsBean itself.
     */
    @POST("postLogistics")
    Observable<BaseResponse<List<LogisticsBean.DataBean>>> postLogistics(@Body RequestBody body);

    /**
     * Data is a list of JadeSweetheartBean.
     */
    @POST("postJadeSweetheart")
    Observable<BaseResponse<List<JadeSweetheartBean>>> postJadeSweetheart(@Body RequestBody body);

    // money screens
    @POST("postRecharge")
    Observable<BaseResponse<String>> postRecharge(@Body RequestBody body);

    @POST("postCirculate")
    Observable<BaseResponse> postCirculate(@Body RequestBody body);

    @POST("postWithdraw")
    Observable<BaseResponse> postWithdraw(@Body RequestBody body);

    /**
     * Data is a list of FenHong.
     */
    @POST("postFenHong")
    Observable<BaseResponse<List<com.sc.healthymall.bean.FenHong>>> postFenHong(@Body RequestBody body);

    // broker and merchant screens
    @POST("postSignedBroker")
    Observable<BaseResponse<List<com.sc.healthymall.bean.SingedBrokerBean>>> postSignedBroker(@Body RequestBody body);

    /**
     * Data is a list of CarListBean.
     */
    @POST("postProductList")
    Observable<BaseResponse<List<com.sc.healthymall.bean.CarListBean>>> postProductList(@Body RequestBody body);

    @POST("postEnterpriseCation")
    Observable<BaseResponse> postEnterpriseCation(@Body RequestBody body);
}
