/*
 * Holds a text with its date as separate year, month and day strings.
 */
package com.galvitro.eaandroid.data.api.models.teaching

data class DateActivity(

    var year: String = "",

    var month: String = "",

    var day: String = "",

    var text: String = ""
)
