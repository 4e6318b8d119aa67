/*
 * Pairs a text option with a flag marking whether it is correct.
 */
package com.galvitro.eaandroid.data.api.models

class Translations (
    var text : String = "",
    var isCorrect : Boolean = false
)
