/*
 * Declares a Dagger scope annotation, retained at runtime, that limits bindings to one instance
 * per vocab quick component.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class VocabQuickViewScope
