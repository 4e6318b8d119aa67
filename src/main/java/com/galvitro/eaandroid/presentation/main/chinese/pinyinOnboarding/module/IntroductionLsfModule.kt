/*
 * Dagger module that builds the view and presenter for IntroductionLsfActivity, both bound to
 * IntroductionLsfScope. The activity passed to the constructor is used to build the view. The
 * presenter gets that view, the APIs, repositories and schedulers from the dependency graph, plus
 * a new CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.module

import com.galvitro.eaandroid.data.api.LsfApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.LocalIntroLsfRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.PinyinLessonRepository
import com.galvitro.eaandroid.presentation.main.lsf.tableOfContents.IntroductionLsfActivity
import com.galvitro.eaandroid.presentation.main.lsf.tableOfContents.IntroductionLsfPresenter
import com.galvitro.eaandroid.presentation.main.lsf.tableOfContents.IntroductionLsfView

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class IntroductionLsfModule(private val activity: IntroductionLsfActivity) {
    /**
     * Reads the "isFirst" intent extra when the module is constructed. The value defaults to true
     * when the key is absent, and is null when the intent carries no extras at all.
     */
    var isFirst : Boolean? = activity.intent.extras?.getBoolean("isFirst", true)

    @IntroductionLsfScope
    @Provides
    fun view() = IntroductionLsfView(activity)

    /**
     * Because this binding is scoped, each component instance builds one presenter and one
     * CompositeDisposable.
     */
    @IntroductionLsfScope
    @Provides
    fun presenter(view: IntroductionLsfView,
                  studyApi : StudyApi,
                  lsfApi: LsfApi,
                  localIntroLsfRepository: LocalIntroLsfRepository,
                  pinyinLessonRepository: PinyinLessonRepository,
                  welcomeDataRepository: OfflineWelcomeDataRepository,
                  rxSchedulers: RxSchedulers)
            = IntroductionLsfPresenter(view, studyApi, lsfApi, localIntroLsfRepository, pinyinLessonRepository, welcomeDataRepository, rxSchedulers, CompositeDisposable())

}
