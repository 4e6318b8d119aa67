/*
 * Runtime-retained Dagger scope giving one view and presenter per congratulations component.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.congratulations

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class VideoBoosterCongratulationsScope
