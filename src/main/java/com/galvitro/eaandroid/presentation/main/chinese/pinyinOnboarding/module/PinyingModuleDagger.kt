/*
 * Dagger component in PinyinModuleScope that combines AppComponent bindings with PinyingModule to
 * inject PinyinModuleActivity.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.module

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@PinyinModuleScope
@Component(dependencies = [AppComponent::class], modules = [PinyingModule::class])
interface PinyingModuleDagger {
    fun inject(activity : PinyinModuleActivity)
}
