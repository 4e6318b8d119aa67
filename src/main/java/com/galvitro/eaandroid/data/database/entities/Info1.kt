/*
 * Pairs two strings, modal and default, both empty unless given.
 */
package com.galvitro.eaandroid.data.database.entities

data class Info1(
    var modal: String = "",
    var default: String = ""
)
