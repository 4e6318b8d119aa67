/*
 * Extends the status reply with a mission number, null until set.
 */
package com.galvitro.eaandroid.data.api.response.teaching

import com.galvitro.eaandroid.data.api.response.StatusResponse

open class MissionCreationStatusResponse : StatusResponse() {
    var mission: Long? = null
}
