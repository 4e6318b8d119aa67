/*
 * Dagger component that builds the my-classes graph from MyClassesModule plus AppComponent and
 * injects it into MyClassesFragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@MyClassesScope
@Component(
    modules = [MyClassesModule::class],
    dependencies = [AppComponent::class]
)
interface MyClassesComponent {
    fun inject(fragment: MyClassesFragment)
}
