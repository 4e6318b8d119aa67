/*
 * Groups a mutable title, a nullable subtitle and a list of Content entries.
 */
package com.galvitro.eaandroid.data.api.response.chinese

data class Initials(
    var title: String,
    var subtitle: String?,
    var content: List<Content>
)
