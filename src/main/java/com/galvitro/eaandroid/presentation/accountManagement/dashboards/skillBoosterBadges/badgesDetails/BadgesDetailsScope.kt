/*
 * Dagger scope that keeps one view and one presenter per badge details component.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges.badgesDetails

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BadgesDetailsScope
