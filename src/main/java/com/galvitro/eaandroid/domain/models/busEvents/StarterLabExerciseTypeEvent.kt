/*
 * Mutable holder of an isNext flag, a step number and a list of StarterLabDialogue.
 */
package com.galvitro.eaandroid.domain.models.busEvents

import com.galvitro.eaandroid.data.api.models.StarterLabDialogue

class StarterLabExerciseTypeEvent (var isNext: Boolean, var step: Int, var sentences: List<StarterLabDialogue>)
