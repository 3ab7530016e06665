/*
 * Declares the backend endpoints as Retrofit calls, each path resolved against the base URL that
 * ApiClient configures. Bodies are serialized with Gson and responses decoded into BaseResponse or
 * BaseListResponse wrappers; each method returns a Call that sends nothing until it is executed or
 * enqueued.
 */
package com.bravenix.yitravel.network

import java.util.Objects
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    @POST("corpApi/basic/mbUserLogin/login")
    fun userLogin(@Body request: LoginRequest): Call<BaseResponse<LoginResult>>

    @POST("corpApi/basic/mbUserRegister/registerEnterprise")
    fun submitUserRegister(@Body request: UserRegisterRequest): Call<BaseResponse<Objects>>

    /**
     * A GET whose two values go in the query string, which Retrofit URL-encodes.
     */
    @GET("corpApi/organization/company/selectCompanyName")
    fun queryCompany(@Query("companyName") companyName: String,
                     @Query("platformOrgId") platformOrgId: String): Call<BaseListResponse<CompanyInfo>>

    @POST("corpApi/basic/mbUserLogin/sendMsgCode")
    fun sendMsgCode(@Body request: SendSmsCodeRequest): Call<BaseResponse<Objects>>

    @POST("corpApi/basic/mbUserRegister/sendRegisterMsgCode")
    fun sendUserRegisterMsgCode(@Body request: SendUserRegisterSmsCodeRequest): Call<BaseResponse<Objects>>

    /**
     * Returns the same LoginResult as userLogin, so callers can handle both login paths alike.
     */
    @POST("corpApi/basic/mbUserLogin/validateMsgCode")
    fun smsLogin(@Body request: SmsLoginRequest): Call<BaseResponse<LoginResult>>

    @POST("corpApi/basic/mbUserLogin/saveDeviceInfo")
    fun saveDeviceInfo(@Body request: DeviceInfoRequest): Call<BaseResponse<Objects>>

    /**
     * Takes the same SendSmsCodeRequest as sendMsgCode but posts to a separate reset endpoint.
     */
    @POST("corpApi/basic/mbUserLogin/sendResetPwdMsgCode")
    fun sendResetPwdMsgCode(@Body request: SendSmsCodeRequest): Call<BaseResponse<Objects>>

    @POST("corpApi/basic/mbUserLogin/validateResetPwdMsgCode")
    fun validateResetPwdMsgCode(@Body request: ValidateSmsCodeRequest): Call<BaseResponse<ValidateResetPwdSmsCodeResult>>

    @POST("corpApi/basic/mbUserLogin/resetPwdMsgCode")
    fun resetUserPassword(@Body request: ResetPasswordRequest): Call<BaseResponse<Objects>>

    @POST("corpApi/basic/basicData/appVersion")
    fun appVersion(@Body request: AppVersionInfoRequest): Call<BaseResponse<AppVersionInfoResult>>

    /**
     * POST with no body, so only the headers added by ApiClient's interceptor go with it.
     */
    @POST("corpApi/basic/index/home")
    fun getHomeInfo(): Call<BaseResponse<HomeInfoResult>>

    @POST("corpApi/basic/basicData/queryWeather")
    fun getWeatherInfo(@Body request: WeatherInfoRequest): Call<BaseResponse<WeatherInfoResult>>
}
