/*
 * Declares a runtime-retained javax.inject scope annotation named VideoScope.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.video

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class VideoScope
