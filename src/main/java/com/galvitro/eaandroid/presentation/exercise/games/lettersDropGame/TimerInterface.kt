/*
 * Callback through which a millisecond time value is handed to an implementer.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame

interface TimerInterface{
    fun updateTime(milis : Long)
}
