/*
 * Dagger scope marking bindings that are created once per ExerciseComponent instance.
 */
package com.galvitro.eaandroid.presentation.exercise

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ExerciseScope
