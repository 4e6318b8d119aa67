/*
 * Dagger component that fills TestResultsFragment's injected fields from TestResultsModule plus
 * bindings exported by AppComponent, under TestResultsScope.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.testResults

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@TestResultsScope
@Component(modules = [TestResultsModule::class], dependencies = [AppComponent::class])
interface TestResultsDagger {
    fun inject(activity: TestResultsFragment)
}
