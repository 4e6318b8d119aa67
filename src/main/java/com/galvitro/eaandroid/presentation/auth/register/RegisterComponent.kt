/*
 * Dagger component, one per activity creation, that injects RegisterActivity fields from
 * RegisterModule plus whatever AppComponent exposes.
 */
package com.galvitro.eaandroid.presentation.auth.register

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@RegisterScope
@Component(
    dependencies = [AppComponent::class],
    modules = [RegisterModule::class]
)
interface RegisterComponent {

    fun inject(activity: RegisterActivity)

}
