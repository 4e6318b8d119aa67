/*
 * Dagger component injecting the onboarding details activity, drawing shared dependencies from
 * AppComponent.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@DetailsOnBoardingScope
@Component(
    dependencies = [(AppComponent::class)],
    modules = [(DetailsOnBoardingModule::class)]
)
interface DetailsOnBoardingComponent {
    fun inject(activity: DetailsOnBoardingActivity)
}
