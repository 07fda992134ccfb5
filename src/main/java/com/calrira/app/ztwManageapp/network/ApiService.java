/*
 * Declares the app's server calls for Retrofit. Each method posts to an action path relative to
 * the client's base URL and returns a Call whose response body the registered converter turns into
 * a BaseBean, so callers read BaseBean's fields rather than typed results. Methods that take a
 * FieldMap send each map entry as a form field, and they need @FormUrlEncoded because Retrofit
 * rejects FieldMap without it. Nothing is sent until the returned Call is executed or enqueued,
 * and each Call can be run only once.
 */
package com.calrira.app.ztwManageapp.network;

import com.calrira.app.ztwManageapp.bean.BaseBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * The form field names and values come entirely from the caller's map. Retrofit does not check
     * the names, and it throws if the map holds a null key or value.
     */
    @FormUrlEncoded
    @POST("market!fenpei.action")
    Call<BaseBean> allocate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user!setNotify.action")
    Call<BaseBean> setNotify(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user!getVersion.action")
    Call<BaseBean> getVersion(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user!changePassword.action")
    Call<BaseBean> changePassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user!userInfo.action")
    Call<BaseBean> getUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("market!ban.action")
    Call<BaseBean> ban(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("market!marketDetailManage.action")
    Call<BaseBean> getMarketDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("market!cancelBlank.action")
    Call<BaseBean> cancelBlank(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("market!blank.action")
    Call<BaseBean> markBlank(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("market!getList.action")
    Call<BaseBean> getList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("market!dealRz.action")
    Call<BaseBean> handleRz(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("market!rzDetail.action")
    Call<BaseBean> getRzDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("market!rzList.action")
    Call<BaseBean> getRzList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("market!setStallManage.action")
    Call<BaseBean> setStall(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("market!delStallManage.action")
    Call<BaseBean> deleteStall(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("market!payHistory.action")
    Call<BaseBean> getPayHistory(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("market!zzDataManage.action")
    Call<BaseBean> getZzData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("market!uploadManage.action")
    Call<BaseBean> uploadManage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("market!subFeed.action")
    Call<BaseBean> submitFeedback(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("market!stallDetailManage.action")
    Call<BaseBean> getStallDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("market!stallListManage.action")
    Call<BaseBean> getStallList(@FieldMap Map<String, String> params);

    @POST("about_us!detail.action")
    Call<BaseBean> getAboutUs();

    @FormUrlEncoded
    @POST("market!reportDetailManage.action")
    Call<BaseBean> getReportDetail(@FieldMap Map<String, String> params);

    /**
     * Same pattern as getAboutUs: a POST with no body fields whose result is whatever BaseBean the
     * server returns.
     */
    @POST("mine!tdMapList.action")
    Call<BaseBean> getTdMapList();

    @FormUrlEncoded
    @POST("market!reportListAllManage.action")
    Call<BaseBean> getAllReportList(@FieldMap Map<String, String> params);

    @POST("mine!xgMapList.action")
    Call<BaseBean> getXgMapList();

    @FormUrlEncoded
    @POST("market!reportListManage.action")
    Call<BaseBean> getReportList(@FieldMap Map<String, String> params);

    /**
     * Parameterless like getTdMapList; callers cannot filter the request, so any selection has to
     * happen on the returned data.
     */
    @POST("market!banReason.action")
    Call<BaseBean> getBanReasons();

    @FormUrlEncoded
    @POST("main!getDataFirst.action")
    Call<BaseBean> getFirstData(@FieldMap Map<String, String> params);

    @POST("market!jjReasons.action")
    Call<BaseBean> getJjReasons();

    /**
     * Credentials travel as ordinary form fields in the caller's map, built the same way as every
     * other FieldMap call.
     */
    @FormUrlEncoded
    @POST("user!loginManage.action")
    Call<BaseBean> login(@FieldMap Map<String, String> params);

    @POST("mine!shopType.action")
    Call<BaseBean> getShopTypes();

    @FormUrlEncoded
    @POST("market!addManager.action")
    Call<BaseBean> addManager(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("market!deleteManager.action")
    Call<BaseBean> deleteManager(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("market!getListManager.action")
    Call<BaseBean> getManagerList(@FieldMap Map<String, String> params);

    /**
     * Each account call takes a caller-built map, so the keys must match what that action expects;
     * the interface itself defines none.
     */
    @FormUrlEncoded
    @POST("user!alipayAccountAdd.action")
    Call<BaseBean> addAlipayAccount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user!alipayAccountDelete.action")
    Call<BaseBean> deleteAlipayAccount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user!alipayAccountList.action")
    Call<BaseBean> getAlipayAccountList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("main!selectLocationManage.action")
    Call<BaseBean> selectLocation(@FieldMap Map<String, String> params);

    /**
     * Uses a different action path from allocate but has the same signature, so choosing the right
     * method is the only thing that separates the two requests.
     */
    @FormUrlEncoded
    @POST("market!fenpei2market.action")
    Call<BaseBean> allocateToMarket(@FieldMap Map<String, String> params);
}
