/*
 * Supplies the screen's view, presenter and exercise data manager, each scoped so that one
 * instance lives per StudentProgressComponent. The presenter provider receives the same view the
 * fragment gets and the data manager built below. Its other arguments must be exposed by
 * AppComponent, since this module does not provide them. Each presenter and data manager gets its
 * own new CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment.studentProgressFragment

import android.content.Context

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository
import com.galvitro.eaandroid.presentation.main.tabFragments.student.studentAssignments.StudentExerciseDataManager

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class StudentProgressModule(
    private val studentProgressFragment: StudentProgressFragment
) {
    @StudentProgressScope
    @Provides
    fun view(): StudentProgressView {
        // The view inflates its layout when it is constructed, so this work happens while the
        // fragment is being injected in onCreate.
        return StudentProgressView(studentProgressFragment)
    }
    @StudentProgressScope
    @Provides
    fun presenter(
        view: StudentProgressView,
        rxSchedulers: RxSchedulers,
        languageApi: LanguageApi,
        welcomeRepo: OfflineWelcomeDataRepository,
        exerciseInfoRepo: ExerciseInfoRepository,
        studentMissionRepository: StudentMissionRepository,
        missionRepo: MissionRepository,
        exerciseDataManager: StudentExerciseDataManager,
        context: Context
    ): StudentProgressPresenter {
        return StudentProgressPresenter(
            context,
            view,
            rxSchedulers,
            languageApi,
            welcomeRepo,
            exerciseInfoRepo,
            studentMissionRepository,
            missionRepo,
            exerciseDataManager,
            CompositeDisposable()
        )
    }

    @StudentProgressScope
    @Provides
    fun exercisesDataManager(
        rxBus: RxBus,
        rxSchedulers: RxSchedulers,
        studyApi: StudyApi,
        exerciseInfoRepository: ExerciseInfoRepository,
        welcomeDataRepository: OfflineWelcomeDataRepository
    ): StudentExerciseDataManager {
        // Built once per component and passed in as the presenter's exerciseDataManager argument;
        // the RxBus, StudyApi and repositories come from AppComponent.
        return StudentExerciseDataManager(rxBus, rxSchedulers, studyApi, exerciseInfoRepository, welcomeDataRepository, CompositeDisposable())
    }
}
