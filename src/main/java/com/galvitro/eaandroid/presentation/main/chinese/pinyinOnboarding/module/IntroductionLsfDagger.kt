/*
 * Dagger component in IntroductionLsfScope that pulls shared bindings from AppComponent and
 * IntroductionLsfModule and injects them into IntroductionLsfActivity.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.module

import com.galvitro.eaandroid.application.builder.AppComponent
import com.galvitro.eaandroid.presentation.main.lsf.tableOfContents.IntroductionLsfActivity

import dagger.Component

@IntroductionLsfScope
@Component(dependencies = [AppComponent::class], modules = [IntroductionLsfModule::class])
interface IntroductionLsfDagger {
    fun inject(activity: IntroductionLsfActivity)
}
