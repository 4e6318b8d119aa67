/*
 * Dagger component for the search screen, built on the app component plus SearchModule, that fills
 * the activity's injected fields.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog.search

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@SearchScope
@Component(dependencies = [AppComponent::class], modules = [SearchModule::class])
interface SearchComponent {
    fun inject(activityPhotoVocab: PhotoVocabSearchActivity)
}
