/*
 * Combines the menu list, the Pages bundle and a Modal into one pinyin lesson value.
 */
package com.galvitro.eaandroid.data.api.response.chinese

data class PinyinLessonResponse(
    val menu: List<Menu>,
    val pages: Pages,
    val modal: Modal
)
