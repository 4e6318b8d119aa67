/*
 * Seven user profile fields as plain constants without attached data.
 */
package com.galvitro.eaandroid.domain.models.enums

enum class UserProfileFields {
    POSTAL_CODE, MOTHER_TONGUE, GENDER, AGE, OCCUPATIONAL_CATEGORY, MAIN_INDUSTRY, PROFESSIONAL_PROFILE
}
