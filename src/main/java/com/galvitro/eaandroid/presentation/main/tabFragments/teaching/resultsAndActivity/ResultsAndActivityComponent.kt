/*
 * Dagger component built once per fragment instance; it combines AppComponent's bindings with the
 * fragment's module to fill the fragment's injected fields.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@ResultsAndActivityScope
@Component(dependencies = [AppComponent::class], modules = [ResultsAndActivityModule::class])
interface ResultsAndActivityComponent {

    fun inject(activity: ResultsAndActivityFragment)
}
