/*
 * Dagger component for the downloads screen that takes shared bindings from AppComponent and fills
 * the fragment's injected fields.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.downloads

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@DownloadsScope
@Component(dependencies = [AppComponent::class], modules = [DownloadsModule::class])
interface DownloadsComponent {
    fun inject(activity: DownloadsFragment)
}
