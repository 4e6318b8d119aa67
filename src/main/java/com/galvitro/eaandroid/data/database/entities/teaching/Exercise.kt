package com.galvitro.eaandroid.data.database.entities.teaching

import com.galvitro.eaandroid.data.database.models.AssignmentScore
import com.google.gson.annotations.SerializedName

/**
 * Only contentType maps to a different JSON key, content_type.
 */
data class Exercise(
    var nid: String = "",
    var content_link: String = "",
    var link: String = "",
    var title: String = "",
    var video_title: String = "",
    var subtitle: String = "",
    var translated_title: String = "",
    var genre: String = "",
    var carousel_key: String = "",
    var video_summary: String = "",
    var categories:Any = "",
    var progress:AssignmentScore = AssignmentScore(),
    var type:String="",
    var score:Int=0,
    var max_score:Int=0,
    @SerializedName("content_type")
    var contentType: String = ""
) {
    // Exercises are identified by nid alone
    override fun equals(other: Any?): Boolean {
        // Score, progress and all other fields are ignored here, so list lookups such as contains
        // or indexOf match any Exercise with the same nid.
        return other is Exercise && nid == other.nid
    }
}
