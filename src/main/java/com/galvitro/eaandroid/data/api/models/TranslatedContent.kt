/*
 * Holds one translation result: a string-to-list map, main text, single-word translation and
 * pinyin; multitranslate defaults to true.
 */
package com.galvitro.eaandroid.data.api.models

class TranslatedContent(
    val multitranslate : Boolean = true,
    val translate : Map<String, List<String>> = HashMap(),
    val main : String = "",
    val singleWordTranslated : String =  "",
    val pinyin : String = ""
)
