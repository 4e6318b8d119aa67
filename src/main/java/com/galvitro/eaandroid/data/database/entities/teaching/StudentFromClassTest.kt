/*
 * Mutable student record for an assessment; result defaults to ONGOING, and every field accepts
 * null.
 */
package com.galvitro.eaandroid.data.database.entities.teaching

data class StudentFromClassTest(
    var uid: String? = "",
    var name: String? = "",
    var image: String? = "",
    var result: AssessmentResult? = AssessmentResult.ONGOING,
    var status_message: String? = ""
)
