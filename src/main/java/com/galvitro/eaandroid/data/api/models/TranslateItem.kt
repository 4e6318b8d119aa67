/*
 * Pairs translation data with an audio URL, which is empty by default.
 */
package com.galvitro.eaandroid.data.api.models

class TranslateItem(
    var data: TranslateItemData = TranslateItemData(),
    var audio_url: String = ""
)
