/*
 * Request body naming the class to remove by a string id.
 */
package com.galvitro.eaandroid.data.api.request.teaching.classUser

data class RemoveClassRequest(
    var class_id: String = ""
)
