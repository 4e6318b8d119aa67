/*
 * Holds an album's expressions, an empty list by default.
 */
package com.galvitro.eaandroid.data.api.models

import com.galvitro.eaandroid.data.api.models.exercise.Expressions

class Album(
        var expressions: MutableList<Expressions> = mutableListOf()
)
