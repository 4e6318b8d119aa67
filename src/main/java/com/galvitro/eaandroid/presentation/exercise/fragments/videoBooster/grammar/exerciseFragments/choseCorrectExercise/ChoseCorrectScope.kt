/*
 * Marks Dagger bindings that live once per ChoseCorrect component, retained at runtime.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.choseCorrectExercise

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ChoseCorrectScope
