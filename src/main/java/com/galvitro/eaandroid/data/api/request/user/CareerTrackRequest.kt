/*
 * Request body carrying only a type field, defaulting to "career-tracks".
 */
package com.galvitro.eaandroid.data.api.request.user

class CareerTrackRequest(
    var type: String = "career-tracks"
)
