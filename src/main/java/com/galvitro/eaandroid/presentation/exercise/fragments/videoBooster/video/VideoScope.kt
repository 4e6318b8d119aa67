/*
 * Injection scope: bindings marked with it share one instance per component.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.video

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class VideoScope
