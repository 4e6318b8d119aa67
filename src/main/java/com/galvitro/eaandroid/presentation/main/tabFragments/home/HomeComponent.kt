/*
 * Dagger component that combines AppComponent's bindings with HomeModule under HomeScope and
 * injects HomeFragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.home

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@HomeScope
@Component(dependencies = [AppComponent::class], modules = [HomeModule::class])
interface HomeComponent {
    fun inject(fragment: HomeFragment)
}
