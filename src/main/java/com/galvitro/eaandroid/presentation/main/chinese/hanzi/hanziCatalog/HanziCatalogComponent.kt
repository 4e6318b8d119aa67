/*
 * Dagger component for the catalog screen, taking shared bindings from AppComponent to inject the
 * activity.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalog

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@HanziCatalogScope
@Component(dependencies = [AppComponent::class], modules = [(HanziCatalogModule::class)])
interface HanziCatalogComponent {
    fun inject(activity : HanziCatalogActivity)
}
