/*
 * One speaker and cue pair; both are Any, defaulting to empty strings.
 */
package com.galvitro.eaandroid.data.api.models

class Transcript(
    var speaker: Any = "",
    var cue: Any = "",
)
