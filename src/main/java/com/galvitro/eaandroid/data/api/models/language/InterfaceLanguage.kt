/*
 * Gson maps the JSON key native_name onto nativeName, and when Kotlin code builds one, the text
 * fields default to empty strings.
 */
package com.galvitro.eaandroid.data.api.models.language

import com.google.gson.annotations.SerializedName

class InterfaceLanguage (
    var id: Int,
    var abbreviation: String = "",
    var name: String = "",
    @SerializedName("native_name")
    var nativeName: String = ""
    )
