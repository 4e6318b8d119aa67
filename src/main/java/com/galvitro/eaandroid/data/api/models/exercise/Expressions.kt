/*
 * Serializable model for a single photo-vocabulary expression, holding its image, translation,
 * grammar and photo credit fields. expr_name may be a plain value or a hanzi/pinyin map, and
 * pvExpressionName flattens it into one display string. It reuses the map keys and separator
 * defined in ExerciseInfo.
 */
package com.galvitro.eaandroid.data.api.models.exercise

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Expressions(var expr_name: Any = "",
                  var expr_img_path: String = "",
                  var nid: String = "",
                  var expr_name_translation: String = "",
                  var gender: String = "",
                  var type: String = "",
                  var example: Any = "",
                  @SerializedName("photo_license")
                  var photoLicense: String = "",
                  @SerializedName("photo_credits_title")
                  var photoCreditsTitle: String = "",
                  @SerializedName("photo_credits_url")
                  var photoCreditsUrl: String = "") : Serializable {

    /**
     * Given {"hanzi":"猫","pinyin":"māo"}, this yields "猫|CN|māo". A non-map value such as "cat" is
     * returned through toString unchanged.
     */
    val pvExpressionName: String
        get() {
            // The example field is also typed Any, but it gets no flattening here.
            return if (expr_name is Map<*, *>) {
                var title = ""
                if ((expr_name as Map<*, *>)[ExerciseInfo.HANZI] != null) {
                    title = title + (expr_name as Map<*, *>)[ExerciseInfo.HANZI]
                }
                if ((expr_name as Map<*, *>)[ExerciseInfo.PINYIN] != null) {
                    title = title + ExerciseInfo.CHINESE_HANZI_PINYIN_SEPARATOR + (expr_name as Map<*, *>)[ExerciseInfo.PINYIN]
                }
                title
            } else {
                expr_name.toString()
            }
        }
}
