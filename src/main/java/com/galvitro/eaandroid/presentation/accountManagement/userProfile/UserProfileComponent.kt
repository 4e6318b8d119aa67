/*
 * Dagger component that injects UserProfileFragment, using bindings from AppComponent and
 * UserProfileModule under UserProfileScope.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userProfile

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@UserProfileScope
@Component(dependencies = [AppComponent::class], modules = [UserProfileModule::class])
interface UserProfileComponent {

    fun inject(activity: UserProfileFragment)

}
