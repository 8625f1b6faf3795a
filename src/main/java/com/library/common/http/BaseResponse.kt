/*
 * Gson-mapped envelope holding a success flag, error code, error message and an optional typed
 * data payload.
 */
package com.library.common.http

import com.google.gson.annotations.SerializedName

class BaseResponse<T> {

    @SerializedName("success")
    var isSuccess = false

    @SerializedName("error_code")
    var errorCode = ""

    @SerializedName("error_message")
    var errorMsg = ""

    var data: T? = null
}
