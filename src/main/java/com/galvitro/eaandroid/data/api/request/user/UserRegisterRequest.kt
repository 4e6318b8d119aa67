/*
 * Registration fields; username, password, phone, email and country stay mutable after
 * construction.
 */
package com.galvitro.eaandroid.data.api.request.user

data class UserRegisterRequest(
    var username: String,
    val firstName: String,
    val lastName: String,
    var password: String,
    var cellPhoneNumber: String,
    var email: String,
    var country: String,
)
