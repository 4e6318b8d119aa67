/*
 * Mutable holder of one integer score that defaults to zero.
 */
package com.galvitro.eaandroid.domain.models.busEvents

class IncreaseScoreEvent (var newScore: Int = 0)
