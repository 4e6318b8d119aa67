/*
 * Describes a comprehension section with a conversation interval, quizzes and scoring; Gson fills
 * quizzes from the JSON key quiz and isActive from is_active.
 */
package com.galvitro.eaandroid.data.api.models

import com.google.gson.annotations.SerializedName

class Comprehension(
    var title: String = "",
    var subtitle: String = "",
    var description: String = "",
    var conversation_interval: ConversationInterval = ConversationInterval(),
    val max_points: Int = 0,
    var current_score: Int = 0,
    val points_per_correct_answer: MutableList<Int> = arrayListOf(),

    @SerializedName("quiz")
    val quizzes: List<Quiz> = ArrayList(),

    @SerializedName("is_active")
    var isActive: Boolean = false
)
