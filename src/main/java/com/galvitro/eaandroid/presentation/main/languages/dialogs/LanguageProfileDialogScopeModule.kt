/*
 * Every call returns a new object; LanguageProfileDialog.onAttach wraps the view factory in
 * DoubleCheck, so the dialog and its presenter share one view.
 */
package com.galvitro.eaandroid.presentation.main.languages.dialogs

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

/**
 * Builds the view and presenter of one LanguageProfileDialog.
 */
@Module
class LanguageProfileDialogScopeModule(private val dialog: LanguageProfileDialog) {

    @Provides
    fun view(): LanguageProfileView {
        return LanguageProfileView(dialog)
    }

    @Provides
    fun presenter(view: LanguageProfileView, rxSchedulers: RxSchedulers): LanguageProfilePresenter {
        // Every call creates its own CompositeDisposable for the new presenter.
        return LanguageProfilePresenter(view, CompositeDisposable(), rxSchedulers)
    }
}
