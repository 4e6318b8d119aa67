/*
 * Carries chart labels plus student and class average lists; each may be null.
 */
package com.galvitro.eaandroid.data.api.models.teaching

data class GradesGraph(
        var labels: List<String>? = emptyList(),
        var student_average_grades: List<Any>? = emptyList(),
        var class_average_grades: List<Any>? = emptyList()
)
