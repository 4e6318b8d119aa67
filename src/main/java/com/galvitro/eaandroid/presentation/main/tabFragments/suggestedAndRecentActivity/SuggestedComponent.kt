/*
 * Dagger component that builds the suggested-screen graph from SuggestedModule plus AppComponent
 * and fills a SuggestedFragment's injected fields.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.suggestedAndRecentActivity

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@SuggestedScope
@Component(modules = [SuggestedModule::class], dependencies = [AppComponent::class])
interface SuggestedComponent {

    fun inject(activity: SuggestedFragment)
}
