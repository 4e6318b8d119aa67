/*
 * Declares a runtime-retained javax.inject scope annotation for listening-lab dependencies.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.listening_lab

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ListeningLabScope
