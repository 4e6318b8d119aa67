/*
 * A Dagger module that builds the view and presenter for the certification exam screen. Both are
 * under CertificationExamScope, so each component holds one of each. The presenter receives that
 * same view instance, plus repositories, APIs and schedulers supplied through AppComponent.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification.certificationExam

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class CertificationExamModule(private val activity: CertificationExamActivity) {

    @CertificationExamScope
    @Provides
    fun view() = CertificationExamView(activity)

    @CertificationExamScope
    @Provides
    fun presenter(
        view: CertificationExamView,
        rxSchedulers: RxSchedulers,
        welcomeDataRepository: OfflineWelcomeDataRepository,
        userApi: UserApi,
        studyApi: StudyApi,
        sharedPrefUtil: SharedPrefUtil

    ): CertificationExamPresenter {
        // Each presenter gets its own new CompositeDisposable, which it clears in onDestroy.
        return CertificationExamPresenter(
            view,
            rxSchedulers,
            welcomeDataRepository,
            userApi,
            studyApi,
            sharedPrefUtil,
            CompositeDisposable()
        )
    }

}
