package com.galvitro.eaandroid.domain.models.busEvents

/**
 * Sent when the full screen player closes: the playback position it reached, so the inline player
 * can resume from there.
 */
class FullScreenCurentTimeEvent(var timestamp: Long)
