/*
 * Provides this screen's view and presenter, both scoped so that one component yields a single
 * instance of each. The view wraps the fragment passed to the module's constructor. The presenter
 * receives that same view plus dependencies this module does not provide, so they must come from
 * AppComponent.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails

import com.galvitro.eaandroid.data.api.SchoolApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository
import com.galvitro.eaandroid.domain.repository.teaching.TeacherClassesRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class ClassAndStudentDetailsModule(private val fragment: ClassAndStudentDetailsFragment) {
    @ClassAndStudentDetailsScope
    @Provides
    fun view() = ClassAndStudentDetailsView(fragment)

    /**
     * Each presenter gets its own new CompositeDisposable; schoolApi is passed before rxBus, the
     * reverse of the parameter order here.
     */
    @ClassAndStudentDetailsScope
    @Provides
    fun presenter(
            view: ClassAndStudentDetailsView,
            rxSchedulers: RxSchedulers,
            welcomeDataRepository: OfflineWelcomeDataRepository,
            classAndStudentDetailsRepository: ClassAndStudentDetailsRepository,
            teacherClassesRepo: TeacherClassesRepository,
            userApi: UserApi,
            rxBus: RxBus,
            schoolApi: SchoolApi
    ) = ClassAndStudentDetailsPresenter(
            view,
            rxSchedulers,
            CompositeDisposable(),
            welcomeDataRepository,
            classAndStudentDetailsRepository,
            teacherClassesRepo,
            userApi,
            schoolApi,
            rxBus
    )
}
