/*
 * Sets click handlers on the custom word view so that a tapped word, or the whole text, is sent to
 * UserExerciseDataSync.getTranslatedWord along with its character range, or so that clicks only
 * clear the selection.
 */
package com.galvitro.eaandroid.domain.extensions

import android.content.Context

import com.galvitro.eaandroid.domain.repository.exercise.UserExerciseDataSync
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import com.galvitro.eaandroid.views.getWordTextView.GetWordTextViewCustom

fun GetWordTextViewCustom.getTranslationFromApi(context: Context) {
    setOnWordClickListener { word, start, end ->
        if (word == "-") {
            dismissSelected()
        } else {
            val clickedWord = word.replace("(", "").replace(")", "")
            if (context.isNotNull() && clickedWord.isNotNull() && this.isNotNull())
                UserExerciseDataSync.getTranslatedWord(context, clickedWord, this, start, end)
        }
    }
}

fun GetWordTextViewCustom.getTranslationFromApiChinese(context: Context) {
    setOnClickListener {
        // Sends the full text with a range from 0 to the view's width.
        UserExerciseDataSync.getTranslatedWord(context, text.toString(), this, 0, width)
    }
}

fun GetWordTextViewCustom.cancelHighlight() {
    setOnWordClickListener { _, _, _ ->
        dismissSelected()
    }
}
