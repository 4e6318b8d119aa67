/*
 * Read-only message and error strings, each empty unless supplied.
 */
package com.galvitro.eaandroid.data.api.response

data class LinguaProfileResponse(
    val message: String = "",
    val error: String = ""
)
