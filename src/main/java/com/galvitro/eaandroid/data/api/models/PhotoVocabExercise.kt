/*
 * Tracks progress in one photo vocabulary exercise: its nid, current album item and completion
 * flag.
 */
package com.galvitro.eaandroid.data.api.models

class PhotoVocabExercise (
        var nid: Long = 0,
        var albumExpressionCurrentItem: Int = 0,
        var  hasSeenAllBasicExpressions: Boolean = false
)
