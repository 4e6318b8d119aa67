/*
 * Adds the new assignment's id to the status reply, defaulting to 0.
 */
package com.galvitro.eaandroid.data.api.response.teaching

import com.galvitro.eaandroid.data.api.response.StatusResponse

open class AssignmentCreationStatusResponse : StatusResponse() {
    var assignment_id: Int = 0
}
