/*
 * Shows one career job in a bottom-sheet style dialog: title, sector, diploma state, a row of
 * progress dots and a two-column grid of its exercises. The host sets the job, preview type,
 * subjects and bus before showing it, because setupDialog reads them once. setupDialog inflates
 * the layout, sizes it and subscribes to the bus. It then renders the given job right away,
 * fetches a fuller job from the mission repository first, or does both, depending on the preview
 * type. Bus updates and fetched results replace job and call populateDialog again, and every
 * subscription sits in compositeDisposable, which is cleared on dismiss.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.exercise.GeneralExerciseInfo
import com.galvitro.eaandroid.data.api.models.welcomeResponse.CareerTracksCarousel
import com.galvitro.eaandroid.data.api.models.welcomeResponse.Job
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.CareerTrackUpdateEvent
import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.adapters.CareerDotsAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.dialogs.PreviewTypeEnum.ASSIGN_MISSION
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.dialogs.PreviewTypeEnum.BASE
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.dialogs.PreviewTypeEnum.PREVIEW
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.dialogs.PreviewTypeEnum.STUDENT_MISSION
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.RecentActivityAdapter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class JobExerciseDialog : AppCompatDialogFragment() {

    private lateinit var contentView: View
    /**
     * Replaced by setJob, loadJobContent and handleUpdate, so click handlers read this.job when
     * clicked rather than when set up.
     */
    private var job: Job = Job()
    /**
     * Decides whether the job is fetched, whether it is rendered at once, and which bottom actions
     * stay visible.
     */
    private var previewType: PreviewTypeEnum = BASE
    private var compositeDisposable = CompositeDisposable()
    /**
     * Taken from the global app component when the fragment is built; setBus can swap it before
     * setupDialog subscribes.
     */
    private var rxBus: RxBus = EaApp.appComponentGlobal().rxBus()
    private var missionRepo: MissionRepository = EaApp.appComponentGlobal().missionRepository()
    private var rxScheduler: RxSchedulers = EaApp.appComponentGlobal().rxSchedulers()
    /**
     * Has no observers unless the host passes its own subject through setJobMoreSubject.
     */
    private var jobMoreSubject = PublishSubject.create<Job>()
    /**
     * Holds viewDiploma's original colors from the first render, so a later render of an earned
     * diploma can undo the gray set for a missing one.
     */
    private var diplomaTextColors: ColorStateList? = null

    /**
     * Handed to the exercise adapter, so taps on exercise cells reach whoever supplied the
     * subject.
     */
    private var recyclerSubject: PublishSubject<RecyclerTouchEvent> = PublishSubject.create()
    private var exerciseSubject = PublishSubject.create<Exercise>()

    /**
     * These setters only take effect if called before the dialog is shown, since setupDialog reads
     * the fields once.
     */
    fun setJobMoreSubject(jobSubject: PublishSubject<Job>) {
        this.jobMoreSubject = jobSubject
    }

    fun setJob(job: Job) {
        this.job = job
    }

    fun setPreviewType(preview: PreviewTypeEnum) {
        this.previewType = preview
    }

    fun setBus(rxBus: RxBus) {
        this.rxBus = rxBus
    }

    fun setRecyclerSubject(recyclerSubject: PublishSubject<RecyclerTouchEvent>) {
        this.recyclerSubject = recyclerSubject
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after setupDialog, so the dialog and its window already exist when the animation
        // style is set.
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    /**
     * contentView must be inflated before loadJobContent, because its callback renders into it.
     * PREVIEW renders only after the fetch returns, while STUDENT_MISSION renders the given job
     * now and again when the fetched one arrives.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, R.style.MenuDialog)
        contentView = View.inflate(context, R.layout.dialog_job_exercise, null)
        if (previewType == PREVIEW || previewType == STUDENT_MISSION)
            loadJobContent()
        dialog.setContentView(contentView)
        setScrollViewHeight(contentView)
        onEventReceived()
        configureDialogWindow(dialog)
        if (previewType != PREVIEW) populateDialog(contentView)
    }

    private fun configureDialogWindow(dialog: Dialog) {
        // Full width, content height, pinned to the bottom, with a transparent window background
        // so only the inflated layout's own background is drawn.
        dialog.window!!.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * Can run several times (first show, after a fetch, after a bus update); each run rebuilds
     * adapters and listeners from the current job.
     */
    private fun populateDialog(view: View) {
        initStepsDotsAdapter(view, job.exercises)
        translateInterface(view)
        setClickListeners(view)
        populateExerciseList(view, job.exercises, recyclerSubject)
        verifyPreviewType(this.previewType)
    }

    /**
     * BASE and STUDENT_MISSION fall through, leaving the bottom area as translateInterface left
     * it.
     */
    private fun verifyPreviewType(previewType: PreviewTypeEnum) {
        // Assigning swaps the job actions for the submit button, relabelled as adding to a
        // mission.
        if (previewType == ASSIGN_MISSION) {
            hideJobActions()
            showAssignMission()
        } else if (previewType == PREVIEW) {
            hideJobActions()
            val shadow = contentView.findViewById<View>(R.id.bottomViewWrapperShadow)
            shadow.hide()
            val submitAction = contentView.findViewById<LinearLayoutCompat>(R.id.submitView)
            submitAction.hide()
            hideAssignMission()
        }
    }

    private fun showAssignMission() {
        contentView.findViewById<LinearLayoutCompat>(R.id.submitView)?.show()
        contentView.findViewById<Button>(R.id.submitAction).text = SessionManager.strings.add_to_mission
    }

    private fun hideAssignMission() {
        contentView.findViewById<LinearLayoutCompat>(R.id.submitView)?.hide()
    }

    private fun hideJobActions() {
        contentView.findViewById<ConstraintLayout>(R.id.bottomViewWrapper)?.hide()
    }

    /**
     * Only CareerTrackUpdateEvent is acted on; any other bus item passes through untouched.
     */
    private fun onEventReceived() {
        rxBus.toObservable()
                .doOnError { Timber.e("JobExerciseDialog -> " + it.localizedMessage) }
                .doOnNext {
                    when (it) {
                        is CareerTrackUpdateEvent -> {
                            Timber.w("Career UPDATE")
                            handleUpdate(it.careerTracksCarousel)
                        }
                    }
                }.subscribe().disposeBy(compositeDisposable)
    }

    // Replaces the shown job with its updated version and re-broadcasts it
    private fun handleUpdate(careerTracksCarousel: CareerTracksCarousel) {
        // Sectors are searched in order, and the first job with the same nid wins. If none match,
        // the dialog keeps its current job and nothing is redrawn.
        for (sector in careerTracksCarousel.sectors) {
            val updJob = sector.jobs.firstOrNull { job.nid == it.nid }

            if (updJob != null) {
                job = updJob
                populateDialog(contentView)
                // The Job goes back onto the same bus; this subscriber ignores it because it is
                // not a CareerTrackUpdateEvent.
                rxBus.send(updJob)
                break
            }
        }
    }

    private fun setScrollViewHeight(view: View) {
        // The screen height and the 200 margin both pass through getPx, so the scroll area is the
        // screen height minus that margin.
        val height = requireContext().resources.configuration.screenHeightDp.getPx()
        view.findViewById<ScrollView>(R.id.recyclerContainer).layoutParams.height = height - 200.getPx()
    }

    /**
     * Clearing in both dismiss paths covers a fragment dismiss and a direct dialog dismiss;
     * clear() disposes the subscriptions but leaves the container usable.
     */
    override fun dismiss() {
        compositeDisposable.clear()
        super.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        compositeDisposable.clear()
        super.onDismiss(dialog)
    }

    private fun setClickListeners(view: View) {
        // Dismisses the Dialog itself, so cleanup happens in onDismiss rather than in the
        // overridden dismiss.
        view.findViewById<TextView>(R.id.actionClose).setOnClickListener { dialog!!.dismiss() }
        // Emits the current job to the host; WAIT_CLICK spaces out repeated taps.
        view.findViewById<TextView>(R.id.moreJobs).setClickListenerWithDelay(Constants.WAIT_CLICK) { jobMoreSubject.onNext(this.job) }
        // Leaves the job in SessionManager.selectedAssignmentExercise for whatever reads it next,
        // then closes the dialog and its owner activity.
        view.findViewById<Button>(R.id.submitAction).setClickListenerWithDelay(Constants.WAIT_CLICK) {
            SessionManager.selectedAssignmentExercise = job
            dialog!!.dismiss()
            dialog?.ownerActivity?.finish()
        }
    }

    /**
     * Attached only when the diploma is obtained, so an unearned diploma label does nothing on
     * tap.
     */
    private fun setDiplomaClickListener(view: View) {
        view.findViewById<TextView>(R.id.viewDiploma).setClickListenerWithDelay(Constants.WAIT_CLICK) { openCongratsCareerDialog() }
    }

    private fun openCongratsCareerDialog() {
        // Uses childFragmentManager, so the diploma dialog belongs to this dialog.
        val congratsJobDialog = JobDiplomaDialog()
        congratsJobDialog.setJob(this.job)
        congratsJobDialog.show(childFragmentManager, congratsJobDialog.tag)
    }

    fun translateInterface(view: View) {
        view.findViewById<TextView>(R.id.actionClose).text = SessionManager.strings.close
        view.findViewById<TextView>(R.id.actionStart).text = SessionManager.strings.close
        view.findViewById<TextView>(R.id.infoPoints).text = SessionManager.strings.reach_750_points
        view.findViewById<TextView>(R.id.title).text = job.title
        view.findViewById<TextView>(R.id.subtitle).text = job.sector_title
        view.findViewById<TextView>(R.id.moreJobs).text = job.see_more
        view.findViewById<TextView>(R.id.viewDiploma).text = SessionManager.strings.viewMyDiploma

        // A job with no optional exercises loses the see-more link and the whole job action area.
        if (job.optional_exercises_number == 0) {
            view.findViewById<TextView>(R.id.moreJobs).hide()
            hideJobActions()
        }
        // The diploma views are shown on every render, whatever a previous render did to them.
        view.findViewById<TextView>(R.id.viewDiploma).show()
        if (diplomaTextColors == null) diplomaTextColors = view.findViewById<TextView>(R.id.viewDiploma).textColors
        view.findViewById<ImageView>(R.id.diplomaImg).show()
        view.findViewById<ImageView>(R.id.moreImg).show()
        // Three outcomes: honored (honored image, points hint hidden), earned (normal image,
        // 900-point hint) and not earned (gray label, not-earned image, 750-point hint left from
        // above).
        if (job.diploma_obtained) {
            setDiplomaClickListener(view)
            diplomaTextColors?.let { view.findViewById<TextView>(R.id.viewDiploma).setTextColor(it) }
            if (job.honored_diploma_obtained) {
                view.findViewById<ImageView>(R.id.diplomaImg).setImageResource(R.drawable.diploma_available_honored)
                view.findViewById<TextView>(R.id.infoPoints).invisible()
            } else {
                view.findViewById<ImageView>(R.id.diplomaImg).setImageResource(R.drawable.diploma_available)
                view.findViewById<TextView>(R.id.infoPoints).text = SessionManager.strings.reach_900_points
            }
        } else {
            view.findViewById<TextView>(R.id.viewDiploma).text = SessionManager.strings.diploma_not_yet_obtained
            view.findViewById<TextView>(R.id.viewDiploma).setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_light))
            view.findViewById<ImageView>(R.id.diplomaImg).setImageResource(R.drawable.diploma_not_earned)
        }
    }

    fun initStepsDotsAdapter(view: View, list: List<GeneralExerciseInfo>) {
        // Always four dots, plus a fifth only when there are exactly five exercises. For example,
        // scores 800, 500 and 750 give true, false, true, false.
        val stepsList = mutableListOf(false, false, false, false)
        if (list.size == 5) stepsList.add(false)
        // An exercise counts as completed from 750 points on
        list.forEachIndexed { index, exercise ->
            if (exercise.score >= 750)
                stepsList[index] = true
        }
        val dotsAdapter = CareerDotsAdapter(requireContext(), stepsList)
        view.findViewById<RecyclerView>(R.id.recyclerDots).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        view.findViewById<RecyclerView>(R.id.recyclerDots).adapter = dotsAdapter
    }

    private fun populateExerciseList(view: View, exercises: List<GeneralExerciseInfo>, recyclerSubject: PublishSubject<RecyclerTouchEvent>) {
        // Two exercise cards per row.
        view.findViewById<RecyclerView>(R.id.exerciseRecycler).layoutManager = GridLayoutManager(context, 2)
        // The last flag is true for the teacher's preview types; BASE and STUDENT_MISSION rows can be tapped.
        val exerciseAdapter = RecentActivityAdapter(requireContext(), exercises, recyclerSubject, previewType != BASE && previewType != STUDENT_MISSION)
        view.findViewById<RecyclerView>(R.id.exerciseRecycler).adapter = exerciseAdapter
    }

    private fun loadJobContent() {
        // The nid is converted to Int for the lookup. Work runs on the network scheduler, and the
        // result replaces job in doOnNext before populateDialog runs on the UI thread. A failure
        // is only logged, so a PREVIEW dialog then stays unrendered.
        missionRepo.getJobById(job.nid.toInt())
                .doOnNext {
                    job = it
                }
                .subscribeOn(rxScheduler.network())
                .observeOn(rxScheduler.androidUI())
                .subscribe({ populateDialog(contentView) }, { Timber.e(it, "Could not load job") })
                .disposeBy(compositeDisposable)
    }
}
