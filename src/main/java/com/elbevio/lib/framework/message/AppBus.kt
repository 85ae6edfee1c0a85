/*
 * Wraps the process-wide default EventBus so subscribers register, unregister and receive plain or
 * sticky AppMessage posts through one object, with each register and unregister call logged.
 */
package com.elbevio.lib.framework.message

import android.util.Log
import org.greenrobot.eventbus.EventBus

object AppBus {

    fun register(obj:Any){
        Log.e("cxb","register $obj")
        EventBus.getDefault().register(obj)
    }
    fun unRegister(obj:Any){
        Log.e("cxb","unRegister $obj")
        EventBus.getDefault().unregister(obj)
    }

    fun <T> post(msg: AppMessage<T>) {
        EventBus.getDefault().post(msg)
    }

    fun <T> postSticky(msg: AppMessage<T>) {
        EventBus.getDefault().postSticky(msg)
    }
}
