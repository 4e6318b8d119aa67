/*
 * Defines the text markers embedded in answer strings. The adapter checks CORRECT and WRONG to
 * color and lock rows.
 */
package com.galvitro.eaandroid.views.dragAndDrop

enum class ParagraphMarkers(val value:String) {

    CORRECT("%%"),
    WRONG("##"),
    GAP("[gap]"),
    NORMAL("["),
    BOLD("<bold>"),
    NEWLINE("<newline>"),
    CORRECT_DISABLED("<correct_d>"),
    GAP_DISABLED("<gap_d>"),
    INVISIBLE("<inv>"),
    HIDDEN("<hide>"),
    PLACEHOLDER("<ph>")

}
