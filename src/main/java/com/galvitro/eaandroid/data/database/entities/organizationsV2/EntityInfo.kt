/*
 * Carries an entity's uid, name, email, image, result and status message, all as strings.
 */
package com.galvitro.eaandroid.data.database.entities.organizationsV2

data class EntityInfo(
    val uid: String = "",
    val name: String = "",
    val email: String = "",
    val image: String = "",
    val result: String = "",
    val status_message: String = ""
)
