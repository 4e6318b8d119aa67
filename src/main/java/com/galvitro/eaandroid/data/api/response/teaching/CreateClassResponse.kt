/*
 * Adds the created class's id, read from the JSON key class_id, to the status reply.
 */
package com.galvitro.eaandroid.data.api.response.teaching

import com.galvitro.eaandroid.data.api.response.StatusResponse
import com.google.gson.annotations.SerializedName

class CreateClassResponse : StatusResponse() {
    @SerializedName("class_id")
    var classId: String? = ""
}
