/*
 * Dagger component that builds the details screen's graph from AppComponent and
 * HanziDetailsModule, scoped to HanziDetailsScope, and injects HanziDetailsActivity.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalogDetails

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@HanziDetailsScope
@Component(
    dependencies = [AppComponent::class],
    modules = [HanziDetailsModule::class]
)
interface HanziDetailsComponent {
    fun inject(activity: HanziDetailsActivity)
}
