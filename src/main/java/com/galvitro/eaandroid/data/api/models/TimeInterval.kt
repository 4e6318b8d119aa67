/*
 * Holds start and end as plain strings, not parsed times.
 */
package com.galvitro.eaandroid.data.api.models

class TimeInterval(
    var start: String = "",
    var end: String = "",
)
