/*
 * Dagger scope that keeps one instance per multiple-choice component, with the annotation retained
 * at runtime.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.multipleChoiceExercise

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MultipleChoiceScope
