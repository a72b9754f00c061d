/*
 * Screens switch on the subclass. Only Success overrides data, so Loading and Error always carry
 * null data.
 */
package com.telrovik.multiplussuperkartica.data.api

/**
 * The state of one request as the screens observe it: in progress, done with its data, or failed
 * with the server's message and HTTP status (or AppConstant.DEFAULT_EXCEPTION_CODE when no reply
 * came).
 */
sealed class BaseResponse<out T>(open val data: T? = null) {

    class Loading<T> : BaseResponse<T>()

    class Success<T>(override val data: T? = null) : BaseResponse<T>(data)

    class Error<T>(val errorMessage: String?, val statusCode: Int?) : BaseResponse<T>()
}
