/*
 * Holds a vocabulary-academy activity as parsed by Gson, plus an extension that caps the reported
 * score at the activity's maximum.
 */
package com.galvitro.eaandroid.data.api.models

import com.google.gson.annotations.SerializedName

class VocabAcademy(
    var title: String = "",
    var subtitle: String = "",
    var description: String = "",
    var paragraph: Any = "",
    var paragraph_gaps: Any = "",
    var max_points: Int = 0,
    var key_vocabulary: List<Any> = mutableListOf(),
    var words_list: List<Any> = mutableListOf(),
    var current_score: Int = 0,
    @SerializedName("is_active") var isActive: Boolean = false
)


/**
 * Only high scores are capped: current_score 12 with max_points 10 gives 10, while a score of 7
 * stays 7.
 */
fun VocabAcademy.currentScoreWithCheck(): Int =
    if(current_score > max_points)
        max_points
    else
        current_score
