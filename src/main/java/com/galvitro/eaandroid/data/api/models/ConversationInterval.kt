/*
 * Start and end floats bounding an interval, both zero by default.
 */
package com.galvitro.eaandroid.data.api.models

class ConversationInterval(
    var start: Float = 0f,
    var end: Float = 0f
)
