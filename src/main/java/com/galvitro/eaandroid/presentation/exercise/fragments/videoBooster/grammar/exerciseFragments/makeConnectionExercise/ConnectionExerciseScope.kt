/*
 * Dagger scope that keeps one view and one presenter per ConnectionExerciseComponent instance.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.makeConnectionExercise

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ConnectionExerciseScope
