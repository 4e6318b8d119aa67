/*
 * Read-only profile values: id defaults to zero, every text field to null and both flags to false,
 * so any subset may be supplied.
 */
package com.galvitro.eaandroid.data.api.response

data class GetMyProfileResponse(
    val id: Int = 0,
    val login: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val imageUrl: String? = null,
    val activated: Boolean = false,
    val localizedMessage: String? = null,
    val hasCompletedTutorial: Boolean = false
)
