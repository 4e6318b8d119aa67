/*
 * Gson-mapped container of four SupportProperty sections and three strings, mapping snake_case
 * JSON keys onto camelCase properties.
 */
package com.galvitro.eaandroid.data.database.entities

import com.galvitro.eaandroid.data.api.models.SupportProperty
import com.google.gson.annotations.SerializedName

/**
 * The unannotated id and about use their own names as JSON keys, and the defaults apply when
 * Kotlin code calls this constructor.
 */
class SupportContent(
        var id: Long = 0,
        var about: SupportProperty = SupportProperty(),
    @SerializedName("legal_notices")
        var legalNotices: SupportProperty = SupportProperty(),
    @SerializedName("terms_conditions")
        var termsConditions: SupportProperty = SupportProperty(),
    @SerializedName("personal_data")
        var personalData: SupportProperty = SupportProperty(),
    @SerializedName("contact_us")
        var contactUs: String = "",
    @SerializedName("go_to_paris_region")
        var goToParisRegionWebsite: String = "",
    @SerializedName("age_of_15")
        var ageOf15: String = "")
