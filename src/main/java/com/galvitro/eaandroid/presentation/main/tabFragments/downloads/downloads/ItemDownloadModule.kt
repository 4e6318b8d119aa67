/*
 * Supplies the view and the presenter for ItemDownloadComponent. Both are scoped to
 * ItemDownloadScope, so one component holds a single ItemDownloadView, and that same instance is
 * handed to the presenter. The presenter's other collaborators come from the graph, except for a
 * new CompositeDisposable made for each presenter.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.downloads.downloads

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class ItemDownloadModule(private val fragment: ItemDownloadFragment) {

    /**
     * Built from the fragment given to the module's constructor, so each module instance serves
     * one fragment.
     */
    @Provides
    @ItemDownloadScope
    fun view(): ItemDownloadView = ItemDownloadView(fragment)


    /**
     * Arguments follow the presenter constructor's order, with rxBus placed before languageApi,
     * unlike the order of this method's parameters.
     */
    @Provides
    @ItemDownloadScope
    fun presenter(
        view: ItemDownloadView,
        rxSchedulers: RxSchedulers,
        localSkillBoosterRepository: LocalSkillBoosterRepository,
        localStarterLabRepository: LocalStarterLabRepository,
        localPhotoVocabRepository: LocalPhotoVocabRepository,
        videoVocabRepository: VideoVocabRepository,
        visualSkillBoosterRepository: VisualSkillBoosterRepository,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
        userApi: UserApi,
        languageApi: LanguageApi,
        rxBus: RxBus
    ): ItemDownloadPresenter =
        ItemDownloadPresenter(
            view,
            rxSchedulers,
            CompositeDisposable(),
            localSkillBoosterRepository,
            localStarterLabRepository,
            localPhotoVocabRepository,
            videoVocabRepository,
            visualSkillBoosterRepository,
            offlineWelcomeDataRepository,
            userApi, rxBus,
            languageApi
        )
}
