/*
 * Dagger graph for the congratulations fragment: HanziCongratulationsModule supplies the view,
 * presenter and HanziCalls, while AppComponent must expose everything else they need.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCongratulations

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@HanziCongratulationsScope
@Component(
        dependencies = [AppComponent::class],
        modules = [HanziCongratulationsModule::class]
)
interface HanziCongratulationsComponent {

    fun inject(activity: HanziCongratulationsFragment)
}
