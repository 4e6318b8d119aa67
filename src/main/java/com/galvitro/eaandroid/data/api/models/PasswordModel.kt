package com.galvitro.eaandroid.data.api.models

/**
 * Body of coaching/changePassword: the new password, already MD5-hashed by the caller.
 */
data class PasswordModel(
    val password: String
)
