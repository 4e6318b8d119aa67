/*
 * Login credentials; rememberMe defaults to true unless the caller overrides it.
 */
package com.galvitro.eaandroid.data.api.request.user

data class LoginRequest(
    val username: String,
    val password: String,
    val rememberMe: Boolean = true
)
