/*
 * Mutable fistName, lastName and assessmentId, each defaulting to empty or zero.
 */
package com.galvitro.eaandroid.data.api.response

data class DiplomaRequestData(
    var fistName: String = "",
    var lastName: String = "",
    var assessmentId: Long = 0L
) {
}
