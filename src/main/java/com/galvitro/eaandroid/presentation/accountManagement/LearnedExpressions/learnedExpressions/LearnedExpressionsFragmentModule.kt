/*
 * Provides the learned-expressions view and presenter to Dagger. The view wraps the fragment
 * passed in at construction. The presenter receives that scoped view, the two APIs, schedulers,
 * shared preferences and two repositories, which this module does not provide itself, plus a new
 * CompositeDisposable. Both bindings are scoped, so one component yields exactly one view and one
 * presenter, and the presenter always holds the same view instance the component hands out.
 */
package com.galvitro.eaandroid.presentation.accountManagement.LearnedExpressions.learnedExpressions

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.learnedExpressions.LearnedExpressionsFragment
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.learnedExpressions.LearnedExpressionsPresenter
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.learnedExpressions.LearnedExpressionsView
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class LearnedExpressionsFragmentModule(private val fragment: LearnedExpressionsFragment){

    @Provides
    @LearnedExpressionsFragmentScope
    fun view():LearnedExpressionsView{
        return LearnedExpressionsView(fragment)
    }

    @Provides
    @LearnedExpressionsFragmentScope
    fun presenter(view: LearnedExpressionsView,
                  studyApi:StudyApi,
                  languageApi: LanguageApi,
                  rxSchedulers: RxSchedulers,
                  sharedPrefUtil: SharedPrefUtil,
                  welcomeDataRepository:OfflineWelcomeDataRepository,
                  exerciseInfoRepository:ExerciseInfoRepository
                  ):LearnedExpressionsPresenter{
        // A separate disposable container for each component's presenter, created here rather than
        // taken from the graph.
        val compositeDisposables = CompositeDisposable()
        return LearnedExpressionsPresenter(view,studyApi,languageApi,rxSchedulers,sharedPrefUtil,welcomeDataRepository,exerciseInfoRepository,compositeDisposables)
    }

}
