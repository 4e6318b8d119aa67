/*
 * Supplies one view and one presenter per component, both bound to the activity passed in, so the
 * activity and presenter share the same view instance.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.LocalIntroLsfRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.PinyinLessonRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class DetailsLsfModule(private val activity: DetailsLsfActivity) {

    @DetailsLsfScope
    @Provides
    fun view(): DetailsLsfView {
        return DetailsLsfView(activity)
    }

    /**
     * Repositories and schedulers come from AppComponent; each build gets a fresh
     * CompositeDisposable, so subscriptions from a previous activity instance are never mixed in.
     */
    @DetailsLsfScope
    @Provides
    fun presenter(
        view: DetailsLsfView,
        introLsfRepository: LocalIntroLsfRepository,
        pinyinLessonRepository: PinyinLessonRepository,
        welcomeDataRepository: OfflineWelcomeDataRepository,
        mediaLocalRepository: MediaLocalRepository,
        rxSchedulers: RxSchedulers
    ): DetailsLsfPresenter = DetailsLsfPresenter(
        view,
        introLsfRepository,
        pinyinLessonRepository,
        welcomeDataRepository,
        mediaLocalRepository,
        rxSchedulers,
        CompositeDisposable()
    )
}
