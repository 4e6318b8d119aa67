/*
 * Has the same shape as Initials: mutable title, nullable subtitle and a Content list.
 */
package com.galvitro.eaandroid.data.api.response.chinese

data class PronunciationTool(
    var title: String,
    var subtitle: String?,
    var content: List<Content>
)
