/*
 * Declares a javax.inject scope annotation, kept at runtime, for this screen's injected objects.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challengeObjectives

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ChallengeObjectivesScope
