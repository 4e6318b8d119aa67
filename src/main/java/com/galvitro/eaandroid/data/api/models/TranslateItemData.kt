package com.galvitro.eaandroid.data.api.models

/**
 * General class that stores pinyin, multitranslate, translate and main
 */

class TranslateItemData (
    var pinyin : String = "",
    var multitranslate : String = "",
    var translate : Any = "",
    var main : Any = ""

)
