/*
 * Exercise model pairing a type string with its sentences, both empty by default.
 */
package com.galvitro.eaandroid.data.api.models

class GrammarExercise(
    var type: String = "", var sentences: List<Sentences> = ArrayList()
)
