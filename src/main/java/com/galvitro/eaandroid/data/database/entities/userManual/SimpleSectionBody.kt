/*
 * An image-and-text pair, both empty by default, listed as SectionBody subsections.
 */
package com.galvitro.eaandroid.data.database.entities.userManual

data class SimpleSectionBody(
    var image: String = "",
    var text: String = ""
)
