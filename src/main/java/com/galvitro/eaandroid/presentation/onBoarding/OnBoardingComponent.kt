/*
 * Dagger component that takes app-wide dependencies from AppComponent and screen ones from
 * OnBoardingModule, and fills the activity's @Inject fields.
 */
package com.galvitro.eaandroid.presentation.onBoarding

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

/**
 * Component providing inject() to View (OnBoardingActivity instance).
 */
@OnBoardingScope
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(OnBoardingModule::class))
interface OnBoardingComponent {

    fun inject(activity: OnBoardingActivity)

}
