/*
 * Describes one general exercise as Gson reads it from JSON, on top of what ExerciseInfo declares.
 * Every property has an empty or zero default, so a key missing from the response keeps that
 * default, while an explicit JSON null still writes null into these non-null types.
 */
package com.galvitro.eaandroid.data.api.models.exercise

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class GeneralExerciseInfo : ExerciseInfo() {
    var badge_earned: Boolean = false
    var completed: Boolean  = false
    var step: Int = 0
    var type: String = ""
    var path: String = ""
    var vocabulary_key: MutableList<Any> = ArrayList()
    /**
     * Typed Any, so Gson fills it with whatever JSON shape arrives, such as a string, list or map.
     */
    var video_title: Any = ""
    var video_summary: Any = ""
    var image_path: String = ""
    var duration: String = ""
    var full_cefr: String = ""
    var genre: String = ""
    var genre_path: String = ""
    var grammar_focus: String = ""
    var cefr: String = ""
    var cefr_for_color_class: String = ""
    var translated_title: String = ""
    var cefr_tid: String = ""
    var field_license_value: String = ""
    var field_link_url_url: String = ""
    var field_link_url_url_1: String = ""
    var field_difficulty_value: String = ""

    var categories : MutableList<Categories> = ArrayList()
    var b_expressions: MutableList<Expressions> = ArrayList()
    var a_expressions: MutableList<Expressions> = ArrayList()

    var tid: String = ""
    var subtitle: String = ""


    var description: String = ""

    var image_url: String = ""
    var key_expressions: MutableList<Any> = ArrayList()

    var url: String = ""
    var badge_url: String = ""
    var field_video_credits_url: String = ""
    var field_video_credits_url_1: String = ""
    var field_author_credits_value: String = ""
    var badge_text: String = ""
    var badge_text_color: String = ""

    var available_levels: MutableList<String> = ArrayList()

    /**
     * Only these two use SerializedName: the keys info_1 and info_2 map to the camel-case names.
     */
    @SerializedName("info_1")
    var info1: String = ""
    @SerializedName("info_2")
    var info2: String = ""


}
