/*
 * Five account properties as plain constants with no attached data.
 */
package com.galvitro.eaandroid.domain.models.enums

enum class EditAccountProperty {
    USERNAME, EMAIL, PASSWORD, FIRST_NAME, LAST_NAME
}
