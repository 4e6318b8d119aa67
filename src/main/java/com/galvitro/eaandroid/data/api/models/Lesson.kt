/*
 * Lesson card data where every parameter has a default and only id is read-only.
 */
package com.galvitro.eaandroid.data.api.models

class Lesson(
    val id: Int = 0,
    var image: String = "",
    var tag: String = "",
    var progress: Int = 0,
    var title: String = "",
    var secondtitle: String = "",
    var thirdtitle: String = ""
)
