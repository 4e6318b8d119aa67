/*
 * Holds a section's image and text; subsections is nullable and defaults to an empty list.
 */
package com.galvitro.eaandroid.data.database.entities.userManual

data class SectionBody(
    var image: String = "",
    var text: String = "",
    var subsections: List<SimpleSectionBody>? = arrayListOf()
)
