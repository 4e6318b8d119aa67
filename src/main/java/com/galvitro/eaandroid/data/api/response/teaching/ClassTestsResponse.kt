/*
 * Holds ongoing and past class tests, a schedule flag and an exam link; each nullable property
 * defaults to an empty list, false or an empty string.
 */
package com.galvitro.eaandroid.data.api.response.teaching

import com.galvitro.eaandroid.data.database.entities.teaching.ClassTest

data class ClassTestsResponse(
    var ongoing: MutableList<ClassTest>? = arrayListOf(),
    var past: MutableList<ClassTest>? = arrayListOf(),
    var all_classes_have_a_schedule: Boolean? = false,
    var global_exam_link: String? = ""
)
