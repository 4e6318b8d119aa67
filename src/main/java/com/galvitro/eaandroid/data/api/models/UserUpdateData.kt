/*
 * Carries one account edit: which EditAccountProperty changes, with email and username required
 * and first and last names optional.
 */
package com.galvitro.eaandroid.data.api.models

import com.galvitro.eaandroid.domain.models.enums.EditAccountProperty

class UserUpdateData(
    var accountProperty : EditAccountProperty,
    var email : String,
    var username : String,
    var first_name: String = "",
    var last_name: String = "",
)
