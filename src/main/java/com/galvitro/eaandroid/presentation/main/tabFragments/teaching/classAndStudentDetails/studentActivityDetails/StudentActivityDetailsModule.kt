/*
 * Supplies the screen's view and presenter to StudentActivityDetailsDagger. Both are scoped, so
 * one component yields a single instance of each. The view wraps the fragment passed in, and the
 * presenter receives that same view, the schedulers and repositories from AppComponent, and a new
 * CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.studentActivityDetails

import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class StudentActivityDetailsModule(private val fragment: StudentActivityDetailsFragment) {

    @StudentActivityDetailsScope
    @Provides
    fun view() = StudentActivityDetailsView(fragment)

    @StudentActivityDetailsScope
    @Provides
    fun presenter(
        view: StudentActivityDetailsView,
        rxSchedulers: RxSchedulers,
        welcomeDataRepository: OfflineWelcomeDataRepository,
        classAndStudentDetailsRepository: ClassAndStudentDetailsRepository,
        userApi: UserApi,
        rxBus: RxBus
    ) = StudentActivityDetailsPresenter(
        view,
        rxSchedulers,
        CompositeDisposable(),
        welcomeDataRepository,
        classAndStudentDetailsRepository
    )
}
