/*
 * Plain holder for a pinyin reading, its English meaning, an example and an audio file string.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.models

class PinyinMeaning(
    var pinyin: String = "",
    var pinyin_translation_en: String = "",
    var example_hanzi: String = "",
    var example_pinyin: String = "",
    var example_translation_en: String = "",
    var audio_file: String = "",
)
