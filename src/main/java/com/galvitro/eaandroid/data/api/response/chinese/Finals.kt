/*
 * Groups a title, an optional subtitle and an ordered list of Content blocks.
 */
package com.galvitro.eaandroid.data.api.response.chinese

data class Finals(
    var title: String,
    var subtitle: String?,
    var content: List<Content>
)
