/*
 * One titled exam section whose body is a list of paragraph strings.
 */
package com.galvitro.eaandroid.data.api.models

class ExamContent(
    val title: String = "",
    val paragraph: List<String> = mutableListOf()
)
