/*
 * Nullable id_token and localizedMessage, both null unless supplied at construction.
 */
package com.galvitro.eaandroid.data.api.response

data class LoginResponse(
    val id_token: String? = null,
    val localizedMessage: String? = null
)
