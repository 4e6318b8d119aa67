/*
 * Dagger scope annotation: bindings carrying it are created once per component that carries it.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.buildingSentences

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BuildingSentencesScope
