package com.elbevio.lib.framework.message

/**
 * What AppBus carries: one value of any type.
 */
data class AppMessage<T>(val value: T)
