/*
 * Mutable title, description and button labels; not a data class, so equality is by reference.
 */
package com.galvitro.eaandroid.data.api.response.chinese

class ChooseSyllables(
    var title: String,
    var description: String,
    var buttons: List<String>
)
