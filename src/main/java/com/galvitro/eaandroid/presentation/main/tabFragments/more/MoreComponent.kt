/*
 * Dagger component that injects MoreFragment, combining MoreModule with what AppComponent exposes.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.more

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@MoreScope
@Component(dependencies = [AppComponent::class], modules = [MoreModule::class])
interface MoreComponent {
    fun inject(moreFragment: MoreFragment)
}
