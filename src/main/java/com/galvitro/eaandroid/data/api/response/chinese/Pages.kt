/*
 * Bundles seven named lesson pages: three share BaseResponse, while initials, finals, tones_1 and
 * pronunciation_tools each use a different type.
 */
package com.galvitro.eaandroid.data.api.response.chinese

data class Pages(
    val what_is_pinyin_1: BaseResponse,
    val what_is_pinyin_2: BaseResponse,
    val initials: Initials,
    val finals: Finals,
    val tones_1: Tones,
    val tones_2: BaseResponse,
    val pronunciation_tools: PronunciationTool
)
