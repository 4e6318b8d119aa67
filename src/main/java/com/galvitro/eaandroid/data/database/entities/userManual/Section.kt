/*
 * A manual section with a title, a required body, and an expand flag that is false by default.
 */
package com.galvitro.eaandroid.data.database.entities.userManual

data class Section(
    var title: String = "",
    var body: SectionBody,
    var expand: Boolean = false
)
