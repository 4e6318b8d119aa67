/*
 * Holds a set of profile values, each defaulting to empty text, with gender and postal code
 * nullable.
 */
package com.galvitro.eaandroid.data.api.models

data class Defaults(
    var age: String = "",
    var birthdate: String = "",
    var gender: String? = "",
    var main_industry: String = "",
    var mother_tongue: String = "",
    var occupational_category: String = "",
    var professional_profile: String = "",
    var postal_code: Long? = 0
)
