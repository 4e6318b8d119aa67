/*
 * Dagger module for one AssessmentTestActivity that provides its view and presenter, each kept
 * once per component. The presenter gets the scoped view, shared app services, a fresh
 * CompositeDisposable and the launch URL.
 */
package com.galvitro.eaandroid.presentation.main.assessments

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class AssessmentTestModule(private val activity: AssessmentTestActivity) {

    @AssessmentTestScope
    @Provides
    fun view() = AssessmentTestView(activity)

    /**
     * url is null when the activity was opened with start(), which adds no CREDITS_URL extra.
     * userApi is passed under the name api.
     */
    @AssessmentTestScope
    @Provides
    fun presenter(
        view: AssessmentTestView,
        rxSchedulers: RxSchedulers,
        sharedPrefUtil: SharedPrefUtil,
        welcomeDataRepository: OfflineWelcomeDataRepository,
        studyApi: StudyApi,
        userApi: UserApi,
        rxBus: RxBus
    ) = AssessmentTestPresenter(
        view = view,
        rxSchedulers = rxSchedulers,
        api = userApi,
        studyApi = studyApi,
        welcomeDataRepository = welcomeDataRepository,
        disposable = CompositeDisposable(),
        rxBus = rxBus,
        sharedPrefUtil = sharedPrefUtil,
        url = activity.intent.getStringExtra(AssessmentTestActivity.CREDITS_URL)
    )
}
