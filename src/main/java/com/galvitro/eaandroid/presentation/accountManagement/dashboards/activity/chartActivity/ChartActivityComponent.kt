/*
 * Dagger component that combines AppComponent's bindings with ChartActivityModule and injects the
 * chart fragment's presenter and view.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity.chartActivity

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@ChartActivityScope
@Component(
    dependencies = [AppComponent::class],
    modules = [ChartActivityModule::class]
)
interface ChartActivityComponent {
    fun inject(activity: ChartActivityFragment)
}
