/*
 * Dagger component that builds this screen's scoped view and presenter from AssignmentStatsModule
 * and AppComponent's bindings, then injects them into the fragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.assignmentStats

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@AssignmentStatsScope
@Component(
    dependencies = [AppComponent::class],
    modules = [AssignmentStatsModule::class]
)
interface AssignmentStatsDagger {
    fun inject(activity: AssignmentStatsFragment)
}
