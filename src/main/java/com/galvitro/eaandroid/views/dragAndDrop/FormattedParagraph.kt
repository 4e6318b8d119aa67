/*
 * Holds a paragraph's tokens, with "[gap]" markers, together with the gap answers in order.
 */
package com.galvitro.eaandroid.views.dragAndDrop

data class FormattedParagraph(
    var paragraphWithGaps: MutableList<String> = ArrayList(),
    var correctWordList: MutableList<String> = ArrayList()
)
