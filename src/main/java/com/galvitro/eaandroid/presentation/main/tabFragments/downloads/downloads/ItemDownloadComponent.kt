/*
 * Dagger component that injects ItemDownloadFragment from ItemDownloadModule plus bindings exposed
 * by AppComponent.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.downloads.downloads

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@ItemDownloadScope
@Component(modules = [ItemDownloadModule::class], dependencies = [AppComponent::class])
interface ItemDownloadComponent {

    fun inject(activity: ItemDownloadFragment)
}
