/*
 * Combines the bindings AppComponent exposes with LearnedExpressionsFragmentModule and injects
 * them into a LearnedExpressionsFragment, keeping objects marked LearnedExpressionsFragmentScope
 * once per component instance.
 */
package com.galvitro.eaandroid.presentation.accountManagement.LearnedExpressions.learnedExpressions

import com.galvitro.eaandroid.application.builder.AppComponent
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.learnedExpressions.LearnedExpressionsFragment
import dagger.Component

@LearnedExpressionsFragmentScope
@Component(
    dependencies = [AppComponent::class],
    modules = [LearnedExpressionsFragmentModule::class]
)
interface LearnedExpressionsFragmentComponent{
    fun inject(activity: LearnedExpressionsFragment)
}
