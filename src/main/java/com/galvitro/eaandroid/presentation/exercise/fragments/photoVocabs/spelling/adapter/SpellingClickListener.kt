/*
 * Callbacks the letter adapter uses to report a tapped letter and a started drag.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling.adapter

interface SpellingClickListener {
    fun onLetterClick(letter: String, position: Int)
    fun onLetterLongClick(isWord: Boolean)
    fun onWordLetterClick(letter: String)
}
