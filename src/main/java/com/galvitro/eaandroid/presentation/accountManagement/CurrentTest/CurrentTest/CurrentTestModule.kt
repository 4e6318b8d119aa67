/*
 * Supplies the current-test view and presenter to Dagger. The view wraps the fragment given to the
 * module's constructor, and the presenter receives that same scoped view.
 */
package com.galvitro.eaandroid.presentation.accountManagement.CurrentTest.CurrentTest

import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.CurrentTest.CurrentTestFragment
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.CurrentTest.CurrentTestPresenter
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.CurrentTest.CurrentTestView
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class CurrentTestModule(private val fragment:CurrentTestFragment){

    @Provides
    @CurrentTestScope
    fun view():CurrentTestView{
        return CurrentTestView(fragment)
    }

    @Provides
    @CurrentTestScope
    fun presenter(view:CurrentTestView):CurrentTestPresenter{
        // A new container is made for each provider call, and the scope limits that to one per
        // component, so each presenter gets its own subscriptions.
        val compositeDisposables = CompositeDisposable()
        return CurrentTestPresenter(view,compositeDisposables)
    }

}
