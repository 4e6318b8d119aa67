/*
 * Dagger scope annotation; bindings marked with it are created once per badges component.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SkillBoosterBadgesScope
