/*
 * Exam page model parsed by Gson, with a header, content sections and a button; SerializedName
 * maps the snake_case JSON keys to these fields.
 */
package com.galvitro.eaandroid.data.api.models

import com.google.gson.annotations.SerializedName

class Exam(
    var header: String = "",
    var content: MutableList<ExamContent> = mutableListOf(),
    @SerializedName("button_link")
    var buttonLink: String = "",
    @SerializedName("button_text")
    var buttonText: String = "",
    @SerializedName("show_button_first")
    var showBtnFirst: Boolean = false
)
