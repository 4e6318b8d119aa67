/*
 * An answer option that can be dragged, with a correctness flag from JSON.
 */
package com.galvitro.eaandroid.data.api.models

import com.galvitro.eaandroid.presentation.exercise.adapter.DragModel
import com.google.gson.annotations.SerializedName

class Answers(
        override var text: Any = "",
        @SerializedName("is_correct")
        val isCorrect: Boolean = false,
        var markAsWorong:Boolean = false
) : DragModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as Answers
        // Only the string form of text counts, so 5 and "5" are equal, and isCorrect and
        // markAsWorong are ignored.
        return text.toString() == other.text.toString()
    }
}
