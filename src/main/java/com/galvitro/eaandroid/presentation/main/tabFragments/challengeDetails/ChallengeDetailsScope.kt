/*
 * A Dagger scope that makes this screen's bindings single instances per ChallengeDetailsComponent.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challengeDetails

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ChallengeDetailsScope
