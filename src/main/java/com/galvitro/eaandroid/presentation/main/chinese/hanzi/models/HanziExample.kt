/*
 * Holds an example sentence whose example_hanzi wraps title in em tags.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.models

class HanziExample(
    var title: String = "",
    var example_hanzi: String = "",
    var example_translation: String = ""
)
