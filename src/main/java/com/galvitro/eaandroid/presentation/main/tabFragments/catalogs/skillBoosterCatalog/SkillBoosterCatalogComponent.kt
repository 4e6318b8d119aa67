/*
 * Dagger component, scoped to SkillBoosterCatalogScope and built on AppComponent, that injects
 * SkillBoosterCatalogFragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.skillBoosterCatalog

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@SkillBoosterCatalogScope
@Component(modules = [SkillBoosterCatalogModule::class], dependencies = [AppComponent::class])
interface SkillBoosterCatalogComponent {
    fun inject(activity: SkillBoosterCatalogFragment)
}
