/*
 * Dagger component injecting the LSF details activity, drawing shared dependencies from
 * AppComponent.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@DetailsLsfScope
@Component(dependencies = [(AppComponent::class)], modules = [(DetailsLsfModule::class)])
interface DetailsLsfComponent {
    fun inject(activity: DetailsLsfActivity)
}
