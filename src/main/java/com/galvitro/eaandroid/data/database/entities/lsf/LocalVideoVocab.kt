/*
 * Wraps a VideoVocab with an id and a timestamp, both defaulting to zero.
 */
package com.galvitro.eaandroid.data.database.entities.lsf

data class LocalVideoVocab(
    var id: Long = 0,
    var timestamp: Long = 0,
    var videoVocab: VideoVocab
)
