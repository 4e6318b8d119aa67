/*
 * Pairs an untyped word with its translation and an expanded flag.
 */
package com.galvitro.eaandroid.data.api.models

class PhotoVocabsWordTranslationElement (
    var word : Any = "",
    var translation : TranslateItem = TranslateItem(),
    var isExpanded : Boolean = false
)
