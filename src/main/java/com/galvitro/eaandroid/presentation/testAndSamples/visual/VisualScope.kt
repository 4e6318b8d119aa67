/*
 * Scope annotation making VisualModule's providers single instances per VisualComponent.
 */
package com.galvitro.eaandroid.presentation.testAndSamples.visual

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class VisualScope
