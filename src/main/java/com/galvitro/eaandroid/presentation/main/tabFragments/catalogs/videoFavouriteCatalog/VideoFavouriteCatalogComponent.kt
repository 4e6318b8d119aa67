/*
 * Dagger component that combines the module with bindings exposed by AppComponent and injects them
 * into the favourite catalog fragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoFavouriteCatalog

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@VideoBoosterCatalogScope
@Component(
    dependencies = [AppComponent::class],
    modules = [VideoFavouriteCatalogModule::class]
)
interface VideoFavouriteCatalogComponent {

    fun inject(activity: VideoFavouriteCatalogFragment)
}
