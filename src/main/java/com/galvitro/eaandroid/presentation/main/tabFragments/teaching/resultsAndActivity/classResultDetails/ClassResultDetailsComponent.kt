/*
 * Dagger component that joins the app-wide graph with ClassResultDetailsModule and fills the
 * injected fields of ClassResultDetailsActivity within one scope.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@ClassResultDetailsScope
@Component(
        dependencies = [AppComponent::class],
        modules = [ClassResultDetailsModule::class]
)
interface ClassResultDetailsComponent {

    fun inject(activity: ClassResultDetailsActivity)

}
