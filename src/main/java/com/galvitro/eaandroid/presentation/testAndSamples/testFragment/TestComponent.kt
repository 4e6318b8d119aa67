/*
 * Dagger component that builds the fragment's graph on top of AppComponent, with TestModule, and
 * injects TestFragment's fields.
 */
package com.galvitro.eaandroid.presentation.testAndSamples.testFragment

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@TestScope
@Component(dependencies = [AppComponent::class], modules = [TestModule::class])
interface TestComponent {
    fun inject(activity: TestFragment)
}
