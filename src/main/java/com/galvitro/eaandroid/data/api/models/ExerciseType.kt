/*
 * Pairs an Album with a mutable list of Sets, both defaulting to fresh instances.
 */
package com.galvitro.eaandroid.data.api.models

class ExerciseType(
    var album: Album = Album(),
    var sets: MutableList<Sets> = mutableListOf()
)
