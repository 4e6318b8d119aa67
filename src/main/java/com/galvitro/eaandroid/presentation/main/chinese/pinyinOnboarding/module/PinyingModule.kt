/*
 * Dagger module for the pinyin menu screen. It provides one PinyinModuleView built on the activity
 * and one PinyinModulePresenter per component, both in PinyinModuleScope. The presenter combines
 * that view with the API, repositories and schedulers from AppComponent, plus its own
 * CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.module

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.PinyinLessonRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class PinyingModule(private val activity: PinyinModuleActivity) {

    @PinyinModuleScope
    @Provides
    fun  view() = PinyinModuleView(activity)

    /**
     * The presenter takes a view parameter, so Dagger supplies the scoped view above and the
     * presenter and activity share the same layout.
     */
    @PinyinModuleScope
    @Provides
    fun presenter(view: PinyinModuleView, studyApi: StudyApi, pinyinLessonRepository: PinyinLessonRepository,
                  welcomeDataRepository: OfflineWelcomeDataRepository, rxSchedulers: RxSchedulers)
            = PinyinModulePresenter(view, studyApi, pinyinLessonRepository, welcomeDataRepository, rxSchedulers, CompositeDisposable())

}
