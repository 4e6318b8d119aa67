/*
 * Supplies the view, presenter and exercise data manager for the student assignments screen, each
 * held once per StudentAssignmentsScope component. Only the view receives the fragment; the
 * presenter and data manager take their other dependencies from the graph, and each gets its own
 * fresh CompositeDisposable. The presenter's dataManager property is not set here.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentAssignments

import com.galvitro.eaandroid.data.api.AssignmentApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.AssignmentRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class StudentAssignmentsModule(private val fragment: StudentAssignmentsFragment) {

    @StudentAssignmentsScope
    @Provides
    fun view(): StudentAssignmentsView =
        StudentAssignmentsView(fragment)

    /**
     * Takes the scoped view, so the presenter and anything else asking for StudentAssignmentsView
     * share one instance.
     */
    @StudentAssignmentsScope
    @Provides
    fun presenter(
        view: StudentAssignmentsView,
        rxBus: RxBus,
        rxSchedulers: RxSchedulers,
        assignApi: AssignmentApi,
        assignmentRepository: AssignmentRepository,
        exerciseInfoRepository: ExerciseInfoRepository,
        welcomeDataRepository: OfflineWelcomeDataRepository
    ): StudentAssignmentsPresenter = StudentAssignmentsPresenter(
        view = view,
        rxBus = rxBus,
        rxSchedulers = rxSchedulers,
        welcomeDataRepo = welcomeDataRepository,
        exerciseInfoRepo = exerciseInfoRepository,
        assignmentRepo = assignmentRepository,
        assignsApi = assignApi,
        compositeDisposable = CompositeDisposable()
    )

    /**
     * Its CompositeDisposable is separate from the presenter's, so clearing the presenter's
     * subscriptions leaves the data manager's own ones running.
     */
    @StudentAssignmentsScope
    @Provides
    fun exercisesDataManager(
        rxBus: RxBus,
        rxSchedulers: RxSchedulers,
        studyApi: StudyApi,
        exerciseInfoRepository: ExerciseInfoRepository,
        welcomeDataRepository: OfflineWelcomeDataRepository
    ): StudentExerciseDataManager = StudentExerciseDataManager(
        rxBus = rxBus,
        rxSchedulers = rxSchedulers,
        studyApi = studyApi,
        exerciseInfoRepo = exerciseInfoRepository,
        welcomeDataRepo = welcomeDataRepository,
        compositeDisposable = CompositeDisposable()
    )
}
