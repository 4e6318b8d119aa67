@file:JvmName("StatusResponseKt")

package com.galvitro.eaandroid.data.api.response

/**
 * Convenience method for checking if the status of the response is an error status.
 */
fun StatusResponse.isStatusError() = status == "error"

/**
 * Exact, case-sensitive match; any other status counts as neither success nor error.
 */
fun StatusResponse.isSuccess() = status == "success"
