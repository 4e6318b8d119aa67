/*
 * Supplies one DownloadsView and one DownloadsPresenter per component through DownloadsScope. The
 * presenter gets a new CompositeDisposable, and the repository comes from AppComponent.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.downloads

import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class DownloadsModule(private val fragment: DownloadsFragment) {

    @DownloadsScope
    @Provides fun view() = DownloadsView(fragment)

    @DownloadsScope
    @Provides fun presenter(view: DownloadsView, offlineWelcomeDataRepository: OfflineWelcomeDataRepository) = DownloadsPresenter(view, CompositeDisposable(), offlineWelcomeDataRepository)

}
