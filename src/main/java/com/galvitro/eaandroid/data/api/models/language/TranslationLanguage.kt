/*
 * Same fields as InterfaceLanguage, with native_name mapped to nativeName, and getAsInterfaceItem
 * converts it into that type.
 */
package com.galvitro.eaandroid.data.api.models.language

import com.google.gson.annotations.SerializedName

class TranslationLanguage (
    var id: Int,
    var abbreviation: String = "",
    var name: String = "",
    @SerializedName("native_name")
    var nativeName: String = ""
)
