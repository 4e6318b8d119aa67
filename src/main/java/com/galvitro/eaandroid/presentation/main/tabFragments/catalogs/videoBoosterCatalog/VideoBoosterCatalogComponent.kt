/*
 * Dagger component scoped to VideoBoosterCatalogScope that draws on VideoBoosterCatalogModule and
 * the bindings exposed by AppComponent to inject VideoBoosterCatalogFragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@VideoBoosterCatalogScope
@Component(
    modules = [VideoBoosterCatalogModule::class],
    dependencies = [AppComponent::class]
    )
interface VideoBoosterCatalogComponent {
    fun inject(activity: VideoBoosterCatalogFragment)
}
