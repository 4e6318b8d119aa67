/*
 * Callback contract for vocabulary exercises: word long-click, word click and text click, plus a
 * BaseAdapter exposed through adapterTarget.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils

import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.adapter.base.BaseAdapter

interface OnClickListener {
    fun onWordLongClick(answer: String, position : Int)
    fun onWordClick(answer: String, position : Int)
    fun onTextClick(word: String)
    val adapterTarget: BaseAdapter
}
