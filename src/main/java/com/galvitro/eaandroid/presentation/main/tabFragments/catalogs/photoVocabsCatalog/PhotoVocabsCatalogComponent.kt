/*
 * Declares the Dagger graph for the photo vocab catalog, which combines PhotoVocabsCatalogModule
 * with AppComponent's exposed bindings and injects the fragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@PhotoVocabsCatalogScope
@Component(modules = [PhotoVocabsCatalogModule::class], dependencies = [AppComponent::class])
interface PhotoVocabsCatalogComponent {
    fun inject(activity: PhotoVocabsCatalogFragment)
}
