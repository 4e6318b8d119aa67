/*
 * Six support page kinds as plain constants with no attached data.
 */
package com.galvitro.eaandroid.domain.models.enums

enum class SupportContentType {
    ABOUT, LEGAL_NOTICES, TERMS_AND_CONDITIONS, PERSONAL_DATA, CONTACT_US, GO_TO_WEBSITE
}
