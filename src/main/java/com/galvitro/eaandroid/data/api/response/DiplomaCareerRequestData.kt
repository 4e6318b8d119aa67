/*
 * Mutable fistName, lastName, jobId and honored; every field has a default, so all are optional.
 */
package com.galvitro.eaandroid.data.api.response

data class DiplomaCareerRequestData(
    var fistName: String = "",
    var lastName: String = "",
    var jobId: Long = 0L,
    var honored: Long = 0L
)
