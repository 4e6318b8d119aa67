/*
 * Gson model of one class's assessment result: id, title, type, due date, status, per-user
 * progress as raw JSON, class details, tests and students. Every field is nullable and starts as
 * null, so callers must check each before use.
 */
package com.galvitro.eaandroid.data.api.models.teaching

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class  AssesmentClassResult {


    var id: String? = null

    var dueDate: String? = null

    /**
     * Kept as an untyped JsonObject, so its keys and values must be read by hand.
     */
    var progress_per_user: JsonObject? = null

    var title: String? = null
    var type: String? = null

    /**
     * class is a Kotlin keyword, so the JSON key is mapped onto class_details.
     */
    @SerializedName("class")
    var  class_details: ClassDetails? = null

    data class ClassDetails (

        var classId: String? = null,
        var className: String? = null,
        )

    var assessmentTests: List<AssesmentDetails>? = null
    var class_students: List<ClassStudent>? = null
    var status:Double? =null

    /**
     * These nullable fields have no defaults, so Kotlin code must pass each one when building an
     * instance.
     */
    data class AssesmentDetails (

        var nid: String? ,
        val title : String? ,
        var content_type : String? ,
        var path : String? ,
    )

    data class ClassStudent (

        var uid: String? ,
        var student_name : String? ,
        var users_mail : String? ,
    )


}
