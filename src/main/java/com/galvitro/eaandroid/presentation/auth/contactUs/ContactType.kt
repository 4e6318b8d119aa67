/*
 * Lists the two audiences a contact request can be addressed to.
 */
package com.galvitro.eaandroid.presentation.auth.contactUs

enum class ContactType {
    SCHOOLS,
    COMPANIES
}
