/*
 * Holds one assessment test's data; Gson maps the JSON key "class" to classInfo, and
 * progress_per_user stays a raw JsonObject.
 */
package com.galvitro.eaandroid.data.api.models.teaching

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class AssessmentTestInfo(

    var id: String? = "",

    var title: String? = "",

    var dueDate: Long? = 0L,

    @SerializedName("class")
    var classInfo: AssessmentClass? = AssessmentClass(),

    var progress_per_user: JsonObject? = null
)
