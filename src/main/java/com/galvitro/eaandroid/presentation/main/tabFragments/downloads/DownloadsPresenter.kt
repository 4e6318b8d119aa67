/*
 * Relays the fragment's lifecycle to the view. When the view is created, it sets the localized
 * toolbar texts, and on destroy it clears every subscription held in its CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.downloads

import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import io.reactivex.disposables.CompositeDisposable

class DownloadsPresenter(private val view: DownloadsView,
                         private val compositeDisposables: CompositeDisposable,
                         private val welcomeDataRepository: OfflineWelcomeDataRepository) {

    fun onCreate() {
    }

    fun onViewCreated() {
        translateInterface()
    }

    fun onDestroy() {
        compositeDisposables.clear()
    }

    private fun translateInterface() {
        view.translateInterface()
    }


}
