/*
 * Mutable holder of an isNext flag, a step number and a list of Sentences.
 */
package com.galvitro.eaandroid.domain.models.busEvents

import com.galvitro.eaandroid.data.api.models.Sentences

class ExerciseTypeEvent (var isNext: Boolean, var step: Int, var sentences: List<Sentences>)
