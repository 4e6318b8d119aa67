/*
 * Holds one sentence's text, corrected version, connection and answer gaps, with a state string
 * defaulting to State.Default.
 */
package com.galvitro.eaandroid.data.api.models

class Sentences(
        var text: Any = "",
        var corrected_version: Any = "",
        var correct_connection: Any = "",
        var gaps: List<Answers> = arrayListOf(),
        var state: String = State.Default.toString()
)
