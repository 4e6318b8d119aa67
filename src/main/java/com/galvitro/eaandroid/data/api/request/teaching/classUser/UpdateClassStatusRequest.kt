/*
 * Operation has no default, so every caller must supply it with the class id.
 */
package com.galvitro.eaandroid.data.api.request.teaching.classUser

data class UpdateClassStatusRequest(
    var class_id: Int = 0,
    var operation: String
)
