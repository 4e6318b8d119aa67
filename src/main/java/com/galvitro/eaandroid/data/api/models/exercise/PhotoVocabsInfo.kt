/*
 * Describes one photo vocabulary exercise as Gson reads it, and is Java-serializable so a whole
 * instance can be written out.
 */
package com.galvitro.eaandroid.data.api.models.exercise

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

@Suppress("SpellCheckingInspection")
class PhotoVocabsInfo : ExerciseInfo(), Serializable{
    var type: String = ""
    var roomID: Long = 0
    var path: String = ""
    var field_difficulty_value: String = ""
    var translated_title: String = ""
    var image_path: String = ""

    /**
     * Java serialization writes these lists with their elements, so it succeeds only if Categories
     * and Expressions are Serializable too.
     */
    var categories : MutableList<Categories> = ArrayList()
    var b_expressions: MutableList<Expressions> = ArrayList()
    var a_expressions: MutableList<Expressions> = ArrayList()
    var selectedPhotoVocabPosition: Int = 0

    var available_levels: MutableList<String> = ArrayList()

    /**
     * These three keep camel-case names while reading the snake_case JSON keys.
     */
    @SerializedName("field_license_value")
    var fieldLicenseValue: String = ""
    @SerializedName("field_link_url_url")
    var fieldLinkUrl: String = ""
    @SerializedName("field_link_url_url_1")
    var fieldLinkUrl1: String = ""
}
