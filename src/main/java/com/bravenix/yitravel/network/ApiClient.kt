/*
 * Builds Retrofit service proxies over an OkHttp client with 30-second timeouts and an interceptor
 * that adds a source header and the stored token to every request. The default service is created
 * during construction, against the host the environment switch reports at that moment.
 */
package com.bravenix.yitravel.network

import android.content.Context
import com.google.gson.GsonBuilder
import com.bravenix.yitravel.devTool.EnvSwitchKit
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient(val context: Context) {

    lateinit var retrofit: Retrofit

    /**
     * Timeouts in seconds; they must stay declared above service, since property initializers run
     * top to bottom and any declared later would still read 0 when the client is built.
     */
    val CONNECT_TIME_OUT = 30
    val READ_TIME_OUT = 30
    val WRITE_TIME_OUT = 30

    val service: ApiService = create(ApiService::class.java)

    fun <S> create(serviceClass: Class<S>): S {
        val gson = GsonBuilder()
            .serializeNulls()
            .create()
        this.retrofit = Retrofit.Builder().baseUrl(EnvSwitchKit.getHostAPI())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(getOkHttpClient())
            .build()
        return retrofit.create(serviceClass)
    }

    fun getToken(): String? {
        return context.getSharedPreferences("com.1trips.data", Context.MODE_PRIVATE).getString("token", "")
    }

    private fun getOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(CONNECT_TIME_OUT.toLong(), TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIME_OUT.toLong(), TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT.toLong(), TimeUnit.SECONDS)
        builder.addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val requestBuilder = chain.request().newBuilder()
                requestBuilder.addHeader("source", "APP")

                // The token is read on each request, so one saved after construction still
                // applies; a missing key returns the empty-string default.
                val token = this@ApiClient.getToken()
                if (token != null) {
                    requestBuilder.addHeader("token", token)
                }
                return chain.proceed(requestBuilder.build())
            }
        })
        return builder.build()
    }

}
