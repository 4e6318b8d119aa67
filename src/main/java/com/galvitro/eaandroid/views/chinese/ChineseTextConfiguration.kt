/*
 * Holds optional text styling values: color, size, boldness, RGB string and style.
 */
package com.galvitro.eaandroid.views.chinese

data class ChineseTextConfiguration(
    var color: Int? = null,
    var size: Int? = null,
    var bold: Boolean = false,
    var rgbColor: String = "",
    var style: Int = -1
)
