/*
 * Dagger component building the activity screen's scoped view and presenter from the app
 * component, then injecting both into the fragment.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@UserActivityScope
@Component(
    dependencies = [AppComponent::class],
    modules = [UserActivityModule::class]
)
interface UserActivityComponent {
    fun inject(activity: UserActivityFragment)
}
