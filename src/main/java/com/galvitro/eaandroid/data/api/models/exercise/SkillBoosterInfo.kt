/*
 * Holds a skill booster exercise decoded by Gson, with progress flags, video text, badge display
 * fields and credit links; a field keeps its default when the JSON lacks its key.
 */
package com.galvitro.eaandroid.data.api.models.exercise

import com.google.gson.annotations.SerializedName

class SkillBoosterInfo : ExerciseInfo() {
    var badge_earned = false
    var completed = false
    var roomID = 0L
    var tid = ""
    var video_title = ""
    var subtitle = ""
    var description = ""
    var duration = ""
    var image_url = ""
    var key_expressions: List<Any> = arrayListOf()
    var url = ""
    var badge_url = ""
    var badge_text = ""
    var badge_text_color = ""
    /**
     * Annotated fields take their JSON key from the annotation, while the others must keep their
     * exact names to match their keys.
     */
    @SerializedName("info_1")
    var info1 = ""
    @SerializedName("info_2")
    var info2 = ""
    @SerializedName("field_video_credits_url")
    var fieldVideoCreditsUrl = ""
    @SerializedName("field_video_credits_url_1")
    var fieldVideoCreditsUrl1 = ""
    @SerializedName("field_author_credits_value")
    var fieldAuthorCreditsValue = ""
}
