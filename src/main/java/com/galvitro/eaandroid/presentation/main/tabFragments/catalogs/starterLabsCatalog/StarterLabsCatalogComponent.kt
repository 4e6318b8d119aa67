/*
 * Scoped Dagger component that combines AppComponent dependencies with the catalog module to
 * inject a StarterLabsCatalogFragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.starterLabsCatalog

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@StarterLabsCatalogScope
@Component(dependencies = [AppComponent::class] , modules = [(StarterLabsCatalogModule::class)])
interface StarterLabsCatalogComponent {
    fun inject(activity: StarterLabsCatalogFragment)
}
