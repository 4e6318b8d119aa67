/*
 * Holds one lesson as a mutable, non-null title and text pair.
 */
package com.galvitro.eaandroid.data.api.response.chinese

data class HanziSimpleLesson(
    var title: String,
    var text: String
)
