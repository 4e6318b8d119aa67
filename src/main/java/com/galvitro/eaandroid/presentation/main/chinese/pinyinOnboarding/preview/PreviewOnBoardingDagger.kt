/*
 * Dagger component joining the app component with PinyinOnBoardingModule, with one view and
 * presenter per component.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.preview

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@Component(
  dependencies = [AppComponent::class],
  modules = [PinyinOnBoardingModule::class]
)
@PreviewOnBoardingScope
interface PreviewOnBoardingDagger {
  fun inject(activity: PreviewOnBoardingActivity)
}
