package com.galvitro.eaandroid.presentation.main.tabFragments.challenges

import javax.inject.Scope

/**
 * A scope is a way of declaring that an instance of a
 * given binding will be shared in different scenarios.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ChallengesScope()
