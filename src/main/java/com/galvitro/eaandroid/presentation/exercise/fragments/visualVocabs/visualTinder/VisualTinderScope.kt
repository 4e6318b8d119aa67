/*
 * Declares a runtime-retained javax.inject scope annotation for sharing instances.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.visualTinder

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class VisualTinderScope
