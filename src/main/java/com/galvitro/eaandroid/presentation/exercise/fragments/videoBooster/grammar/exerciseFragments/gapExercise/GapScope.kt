package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.gapExercise

import javax.inject.Scope

/**
 * Dagger scope for the gap exercise's dependencies.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class GapScope
