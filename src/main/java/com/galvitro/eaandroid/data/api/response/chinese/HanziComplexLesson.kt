/*
 * Two titles and two texts, all required, non-null and mutable.
 */
package com.galvitro.eaandroid.data.api.response.chinese

data class HanziComplexLesson(
    var title: String,
    var title2: String,
    var text: String,
    var text2: String
)
