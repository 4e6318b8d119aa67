/*
 * Dagger component that joins the app-wide bindings from AppComponent with UserAccountModule to
 * inject one UserAccountFragment.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userAccount

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@UserAccountScope
@Component(dependencies = [AppComponent::class], modules = [UserAccountModule::class])
interface UserAccountComponent {

    /**
     * Inject to UserAccountFragment
     * @param activity
     */
    fun inject(activity: UserAccountFragment)

}
