/*
 * Dagger component for the keyword search scope; it takes app-wide bindings from AppComponent and
 * injects the fragment's presenter and view.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.keyword

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@SearchByKeywordScope
@Component(dependencies = [AppComponent::class], modules = [SearchByKeywordModule::class])
interface SearchByKeywordComponent {
    fun inject(activity: SearchByKeywordFragment)
}
