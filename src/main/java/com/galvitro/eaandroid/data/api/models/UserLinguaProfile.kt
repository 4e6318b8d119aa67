/*
 * Describes one language entry; Gson maps the JSON keys native_name and flag_url onto the
 * camelCase fields.
 */
package com.galvitro.eaandroid.data.api.models

import com.google.gson.annotations.SerializedName

class UserLinguaProfile(
    var abbreviation: String = "",
    var name: String = "",
    @SerializedName("native_name")
    var nativeName: String = "",
    @SerializedName("flag_url")
    var flagUrl: String = "",
)
