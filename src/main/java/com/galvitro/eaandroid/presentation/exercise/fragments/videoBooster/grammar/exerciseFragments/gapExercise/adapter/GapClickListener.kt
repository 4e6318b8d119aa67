/*
 * Callback contract for word-card taps and long presses; GapParagraphAdapter calls onTextClick
 * with a gap's text before clearing it.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.gapExercise.adapter

import com.galvitro.eaandroid.data.api.models.Answers

interface GapClickListener {
    fun onWordClick(answer: Answers, position: Int)

    fun onWordLongClick(answer: String, position: Int)

    fun onTextClick(word: String)
}
