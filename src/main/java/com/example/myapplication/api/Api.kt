/*
 * Retrofit service for fetching random picture pages and tag list pages as raw strings. A single
 * shared instance is built in the companion object from the base address.
 */
package com.example.myapplication.api

import com.elbevio.lib.framework.net.RetrofitManager
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface Api {
    companion object {
        // Settings: the system properties api.url and api.hanfuUrl point the app at another site.
        val url = System.getProperty("api.url", "https://cdn.seovx.com")
        val imageUrl = "https:"
        val hanfuUrl = System.getProperty("api.hanfuUrl", "https://www.jdlingyu.com/tag/汉服/page/")
        /**
         * Built once, when the companion is first used, so the url property must be set before any
         * call that touches Api.
         */
        val service: Api = RetrofitManager.retrofit(url, true).create(Api::class.java)
    }

    @GET("?mom=302")
    suspend fun getRandomMeitu(): Response<String>

    @GET("/d/?mom=302")
    suspend fun getRandomErciyuan(): Response<String>

    @GET("/ha/?mom=302")
    suspend fun getRandomGufeng(): Response<String>

    /**
     * Unlike the Response-wrapped calls, a non-2xx reply here throws instead of returning.
     */
    @GET("/api/shibes?count=1&urls=true&httpsUrls=true")
    suspend fun getRandom(): String

    @GET("")
    suspend fun getTagHanFuList(@Url url: String) : Response<String>
}
