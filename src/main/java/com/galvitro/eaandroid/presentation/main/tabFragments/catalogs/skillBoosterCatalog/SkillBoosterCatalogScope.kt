/*
 * Declares a runtime-retained javax.inject scope annotation for skill booster catalog components.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.skillBoosterCatalog

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SkillBoosterCatalogScope
