/*
 * Class id and name pair; both are nullable but default to empty strings, not null.
 */
package com.galvitro.eaandroid.data.api.models.teaching

data class AssessmentClass(
    var classId: String? = "",
    var className: String? = ""
    )
