/*
 * One transcript line with an id and a sequence id; speaker and dialog are Any.
 */
package com.galvitro.eaandroid.data.api.models

class TranscriptItem(
    var id: String = "",
    var sequence_id: String = "",
    var who: Any = "",
    var dialog: Any = "",
)
