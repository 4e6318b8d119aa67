/*
 * Has the same shape as Initials, except that its list holds ContentItem entries under
 * content_item.
 */
package com.galvitro.eaandroid.data.api.response.chinese

data class Tones(
    var title: String,
    var subtitle: String?,
    var content_item: List<ContentItem>
)
