package com.zalrodor.dealj.retrofit.interfaces;

import com.zalrodor.dealj.retrofit.bean.BeanAccountContent;
import com.zalrodor.dealj.retrofit.bean.BeanAppConfig;
import com.zalrodor.dealj.retrofit.bean.BeanFragmentNewsPageListViewFour;
import com.zalrodor.dealj.retrofit.bean.BeanFragmentNewsPageListViewSix;
import com.zalrodor.dealj.retrofit.bean.BeanHomeListData;
import com.zalrodor.dealj.retrofit.bean.BeanHomePageFourIron;
import com.zalrodor.dealj.retrofit.bean.BeanHomePageProfitList;
import com.zalrodor.dealj.retrofit.bean.BeanNewAccountContent;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's server calls. Each caller builds its own Retrofit with the base address of the server
 * that answers the call.
 */
public interface InterfacesRetrofit {

    //启动配置，http://api.hostname.example
    @GET("/api/config")
    Call<BeanAppConfig> getAppConfigCall(@Query("appCode") String appCode);

    //首页列表，http://api.hostname.example
    @GET("/api/home/list")
    Call<BeanHomeListData> getHomeListDatesCall(@Query("appCode") String appCode);

    //盈利排行榜，http://api.hostname.example
    @GET("/api/home/profit")
    Call<BeanHomePageProfitList> getHomePageProfitListCall(@Query("appCode") String appCode);

    //黄金白银美指原油，http://i.hostname.example:9300
    @GET("/api/quote/four")
    Call<BeanHomePageFourIron> getHomePageFourIronCall();

    //重磅数据，http://api.newsfeed.example
    @GET("/api/news/four")
    Call<BeanFragmentNewsPageListViewFour> getNewsPageListViewFourCall(@Query("appCode") String appCode);

    //当前持单，http://api.newsfeed.example
    @GET("/api/news/six")
    Call<BeanFragmentNewsPageListViewSix> getNewsPageListViewSixCall(@Query("appCode") String appCode);

    //用户信息，https://api.company.example
    @GET("/api/account/info")
    Call<BeanAccountContent> getAccountContentCall(@Query("UserID") String userID, @Query("Token") String token);

    //刷新token，https://api.company.example
    @GET("/api/account/refresh")
    Call<BeanNewAccountContent> getAccountNewContentCall(@Query("RefrenshToken") String refrenshToken);

    //登录，https://api.company.example
    @FormUrlEncoded
    @POST("/api/account/login")
    Call<BeanAccountContent> getLoginCall(@Field("Mobile") String mobile, @Field("Password") String password);

    //注册，https://api.company.example
    @FormUrlEncoded
    @POST("/api/account/register")
    Call<BeanAccountContent> getRegisterCall(@Field("Mobile") String mobile, @Field("Password") String password, @Field("NickName") String nickName);
}
