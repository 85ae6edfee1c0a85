/*
 * Loads a paged list: subclasses override sendRequest to fetch one page and
 * parseResponseDataToList to turn its body into items. requestListData runs both in viewModelScope
 * and appends each page to mBaseListData. mPageNo and mIsLastPage keep paging state across calls,
 * and mShowLoading tracks the running request.
 */
package com.elbevio.lib.framework.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elbevio.lib.framework.utils.ToastUtils
import com.elbevio.lib.net.R
import kotlinx.coroutines.launch
import retrofit2.Response

abstract class BaseViewMode : ViewModel() {

    var mShowLoading = MutableLiveData<Boolean>()
    val mBaseListData = MutableLiveData<MutableList<ICardItemBean>>()
    /**
     * Advanced only after a non-empty page, so an empty or failed page leaves the number for the
     * next call.
     */
    var mPageNo: Int = 1 //分页请求页号，每请求一次+1
    var mIsLastPage = MutableLiveData<Boolean>()//是否加载完毕

    init {
        mBaseListData.value = arrayListOf()
        mShowLoading.value = false
        mIsLastPage.value = false
    }

    /**
     * This default yields no items, so the first request marks the list as finished.
     */
    open fun parseResponseDataToList(data: String): List<ICardItemBean> {
        return arrayListOf() //默认空数据
    }


    open suspend fun sendRequest(): Response<String> {
        return Response.success("") //默认空数据
    }
    /**
     * Clears loading and shows a toast, leaving the list and mPageNo as they were.
     */
    fun dealCommonErrorData( stringId: Int) {
        mShowLoading.value = false
        ToastUtils.showShort(stringId)
    }

    fun requestListData(isRefresh: Boolean) {
            /**
             * 当页面下来刷新时，需要处理恢复加载页面、页号
             */
            if (isRefresh) {
                mPageNo = 1
                mIsLastPage.value = false
            }
            viewModelScope.launch {
              // The request runs inside the coroutine, so its failure is caught here.
              try {
                mShowLoading.value = true
                val response = sendRequest()
                /**
                 * 将返回的内容解析成String
                 */
                val responseString = response.body().toString()
                val tempDataList = parseResponseDataToList(responseString)
                /**
                 * 第一次加载时需要清除
                 */
               if (mPageNo == 1) {
                    mBaseListData.value?.clear()
                }
                /**
                 * 有新数据时刷新视图
                 */
                if (tempDataList.isNotEmpty()) {
                    mBaseListData.value!!.addAll(tempDataList)
                    // Reassigning the same list notifies observers, which addAll alone does not.
                    mBaseListData.value = mBaseListData.value
                }
                /**
                 * 判读是否已经到加载到最后一页,获取最新一页返回数据是否为空来判断的
                 */
                mIsLastPage.value = tempDataList.isEmpty()
                if (mIsLastPage.value == false) {
                    mPageNo++  //页号+1
                }
                mShowLoading.value = false
              } catch (ex: Exception) {
                //统一处理错误加载错误提示
                dealCommonErrorData(R.string.error_loading_data)
              }
            }

    }

}
