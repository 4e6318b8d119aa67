/*
 * Holds one hanzi catalog card: display colours, lock and completion flags, and score against
 * max_score, all defaulting to empty or zero.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.models

class HanziCatalogCard(
    var nid: String = "",
    var title: String = "",
    var field_hanzi_characters_nid: String = "",
    var field_number_of_strokes_value: String = "",
    var background_color: String = "",
    var border_color: String = "",
    var number: String = "",
    var locked: Boolean = false,
    var completed: Boolean = false,
    var score: Int = 0,
    var max_score: Int = 0
)
