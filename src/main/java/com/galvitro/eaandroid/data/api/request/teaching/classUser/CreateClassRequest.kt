/*
 * Gson writes the private class name under the key class_name, empty by default.
 */
package com.galvitro.eaandroid.data.api.request.teaching.classUser

import com.google.gson.annotations.SerializedName

data class CreateClassRequest(
    @SerializedName("class_name")
    private val className: String = ""
)
