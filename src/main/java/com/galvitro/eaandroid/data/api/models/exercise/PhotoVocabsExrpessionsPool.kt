/*
 * Plain mutable holder whose every parameter has a default; not a data class, so instances compare
 * by reference.
 */
package com.galvitro.eaandroid.data.api.models.exercise

class PhotoVocabsExrpessionsPool(
        var id : Long = 0,
        var lingua : String = "",
        var interfaceLanguage : String = "",
        var expressionPool : String = "",
        var expressionPoolASCII : String = "",
        var isTranslated : Boolean = false)
