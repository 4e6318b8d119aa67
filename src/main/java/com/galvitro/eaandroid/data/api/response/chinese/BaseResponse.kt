package com.galvitro.eaandroid.data.api.response.chinese

/**
 * A plain text page of the pinyin lesson: a title, an optional subtitle and its content entries.
 */
data class BaseResponse(
    var title: String,
    var subtitle: String?,
    var content: MutableList<Content>
)
