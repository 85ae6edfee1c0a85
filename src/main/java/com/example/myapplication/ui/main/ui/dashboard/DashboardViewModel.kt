/*
 * Fetches one page of an HTML listing through Api.service, at Api.hanfuUrl with mPageNo appended,
 * and turns it into card beans with Jsoup. mPageNo comes from BaseViewMode.
 */
package com.example.myapplication.ui.main.ui.dashboard

import com.example.myapplication.api.Api
import com.example.myapplication.ui.main.ui.card.BaseCardItemBean
import com.elbevio.lib.framework.viewmodel.BaseViewMode
import com.elbevio.lib.framework.viewmodel.ICardItemBean
import org.jsoup.Jsoup
import retrofit2.Response

class DashboardViewModel : BaseViewMode() {
    override suspend fun sendRequest(): Response<String> {
        return Api.service.getTagHanFuList(Api.hanfuUrl + mPageNo)
    }

    override fun parseResponseDataToList(data: String): List<ICardItemBean> {
        val list = arrayListOf<ICardItemBean>()
        val doc = Jsoup.parse(data)
        // Each element with class post-module-thumb yields one card, and an empty match gives an
        // empty list. attr reads the first matching tag that has the attribute, or returns an
        // empty string.
        val allElements = doc.select(".post-module-thumb")
        for (element in allElements) {
            val title = element.getElementsByTag("img").attr("alt")
            val imgUrl = element.getElementsByTag("img").attr("src")
            val linkUrl = element.getElementsByTag("a").attr("href")
            println("aaa+ $title---$linkUrl+---$imgUrl")
            list.add(BaseCardItemBean(title, imgUrl, linkUrl))
        }
        return list
    }
}
