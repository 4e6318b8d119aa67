/*
 * Open holder of status and message; isStatusError and isSuccess test status for an exact "error"
 * or "success", so any other value, empty included, matches neither.
 */
package com.galvitro.eaandroid.data.api.response

open class StatusResponse(var status: String = "", var message: String = "")
