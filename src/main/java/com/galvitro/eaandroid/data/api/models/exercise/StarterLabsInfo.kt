/*
 * Holds a starter lab exercise decoded by Gson, adding order, lock and completion state, video
 * text and credits to ExerciseInfo.
 */
package com.galvitro.eaandroid.data.api.models.exercise

class StarterLabsInfo : ExerciseInfo() {
    var completed = false
    var index = 0
    var locked = false
    var roomID = 0L
    var description = ""
    var field_video_credits_url = ""
    var field_video_credits_url_1 = ""
    var field_author_credits_value = ""
    var duration = ""
    var subtitle = ""
    var url = ""
    var step = ""
    var image_url = ""
    var key_expressions: List<Any> = arrayListOf()
}
