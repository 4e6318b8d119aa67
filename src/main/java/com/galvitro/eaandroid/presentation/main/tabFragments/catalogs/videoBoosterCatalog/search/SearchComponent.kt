/*
 * Dagger component for the video booster search screen that joins SearchModule with AppComponent's
 * bindings and injects them into VideoBoosterSearchActivity.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@SearchScope
@Component(modules = [SearchModule::class], dependencies = [AppComponent::class])
interface SearchComponent {
  fun inject(activityVideoBooster: VideoBoosterSearchActivity)
}
