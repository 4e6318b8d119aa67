/*
 * Dagger component for the dashboards screen, scoped per fragment and drawing its other
 * dependencies from AppComponent.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@DashboardsFragmentScope
@Component(dependencies = [AppComponent::class], modules = [DashboardsFragmentModule::class])
interface DashboardsFragmentComponent {
    fun inject(activity: DashboardsFragment)
}
