/*
 * Groups catalog cards under one stroke count together with its display text.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.models

class HanziCatalogSection(
    var number_of_strokes: String =  "",
    var number_of_strokes_text: String = "",
    var cards: MutableList<HanziCatalogCard> = mutableListOf<HanziCatalogCard>()
)
