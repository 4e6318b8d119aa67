/*
 * Dagger component that builds the career list graph on top of the app component and injects the
 * fragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@CareerListScope
@Component(dependencies = [AppComponent::class], modules = [CareerListModule::class])
interface CareerListComponent {
    fun inject(activity: CareerListFragment)
}
