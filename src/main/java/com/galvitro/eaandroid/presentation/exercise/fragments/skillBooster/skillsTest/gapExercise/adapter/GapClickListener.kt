/*
 * Callbacks for a tap or hold on an answer word, and for a text tap.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.gapExercise.adapter

interface GapClickListener {
    fun onWordClick(answer: String, position: Int)
    fun onTextClick(word: String)
    fun onWordLongClick(answer: String, position: Int)
}
