/*
 * Scope annotation making TestModule's providers single instances per TestComponent.
 */
package com.galvitro.eaandroid.presentation.testAndSamples.testFragment

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class TestScope
