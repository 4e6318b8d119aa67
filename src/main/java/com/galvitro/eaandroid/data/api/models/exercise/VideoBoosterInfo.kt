/*
 * Holds a video booster exercise decoded by Gson, with paths, CEFR and genre labels and a
 * vocabulary list.
 */
package com.galvitro.eaandroid.data.api.models.exercise

class VideoBoosterInfo : ExerciseInfo() {
    var roomID = 0L
    var path = ""
    var vocabulary_key: List<Any> = arrayListOf()
    /**
     * Typed Any so Gson accepts a string or any other JSON value here.
     */
    var video_title: Any = ""
    var video_summary: Any = ""
    var image_path = ""
    var duration = ""
    var full_cefr = ""
    var genre = ""
    var genre_path = ""
    var grammar_focus = ""
    var cefr = ""
    var cefr_for_color_class = ""
    var translated_title = ""
    var cefr_tid = ""
}
