/*
 * Dagger scope that makes ExoPlayerModule's providers return one instance per ExoPlayerComponent.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenExoPlayer

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ExoPlayerScope
