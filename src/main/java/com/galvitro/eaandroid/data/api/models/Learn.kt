/*
 * Learn section model holding a title, subtitle and list of Expressions, all empty by default.
 */
package com.galvitro.eaandroid.data.api.models

import com.galvitro.eaandroid.data.api.models.exercise.Expressions

class Learn(
    var title: String = "",
    var subtitle: String = "",
    var expressions: List<Expressions> = ArrayList()
)
