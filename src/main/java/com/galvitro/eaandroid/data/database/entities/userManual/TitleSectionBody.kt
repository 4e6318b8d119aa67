/*
 * An image-and-title pair, both empty by default, used for TopSection's menu and header.
 */
package com.galvitro.eaandroid.data.database.entities.userManual

data class TitleSectionBody(
    var image: String = "",
    var title: String = ""
)
