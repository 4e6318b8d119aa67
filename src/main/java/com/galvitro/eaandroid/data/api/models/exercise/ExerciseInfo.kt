/*
 * Serializable base model for an exercise entry, holding user, carousel, language, progress and
 * favourite fields. The title may be a plain value or a map of hanzi and pinyin. pvTitle flattens
 * either form into one string.
 */
package com.galvitro.eaandroid.data.api.models.exercise

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class ExerciseInfo(
        var userID: Long = 0L,
        var carouselKey: String = "",
        var carouselName: String = "",
        var lingua: String = "",
        var interfaceLanguage: String = "",
        var pro_modules: Boolean = false,
        var nid: String = "",
        var title: Any = "",
        @SerializedName("play_resume_text")
        var playResumeText: String = "",
        var score: Int = 0,
        @SerializedName("max_score")
        var maxScore: Int = 0,
        var favourite: Boolean = false
) : Serializable {

    /**
     * For {"hanzi":"你好","pinyin":"nǐ hǎo"} this gives "你好|CN|nǐ hǎo". With only pinyin it gives
     * "|CN|nǐ hǎo", and an empty map gives "".
     */
    val pvTitle: String
        get() {
            return if (title is Map<*, *>) {
                // This local variable shadows the property, which is why the map reads go through
                // this.title.
                var title = ""
                if ((this.title as Map<*, *>)[HANZI] != null) {
                    title = title + (this.title as Map<*, *>)[HANZI]
                }
                if ((this.title as Map<*, *>)[PINYIN] != null) {
                    title = title + ExerciseInfo.CHINESE_HANZI_PINYIN_SEPARATOR + (this.title as Map<*, *>)[PINYIN]
                }
                title
            } else {
                title.toString()
            }
        }

    companion object {
        const val HANZI = "hanzi"
        const val PINYIN = "pinyin"
        const val CHINESE_HANZI_PINYIN_SEPARATOR = "|CN|"
    }
}
