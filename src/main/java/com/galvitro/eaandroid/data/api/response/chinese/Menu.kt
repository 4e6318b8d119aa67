package com.galvitro.eaandroid.data.api.response.chinese

/**
 * One entry of the pinyin lesson menu.
 */
data class Menu(
    val title: String,
    val description: String
)
