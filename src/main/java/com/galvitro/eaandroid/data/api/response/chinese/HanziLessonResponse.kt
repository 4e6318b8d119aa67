/*
 * Bundles three intro lessons: the first and third simple, the second complex.
 */
package com.galvitro.eaandroid.data.api.response.chinese

data class HanziLessonResponse(
    var intro_1: HanziSimpleLesson,
    var intro_2: HanziComplexLesson,
    var intro_3: HanziSimpleLesson
)
