/*
 * Dagger component in ClassListScope that builds the class-list graph from AppComponent's bindings
 * plus ClassListModule, then injects the fragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classList

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@ClassListScope
@Component(dependencies = [(AppComponent::class)], modules = [(ClassListModule::class)])
interface ClassListComponent {

    fun inject(fragment: ClassListFragment)
}
