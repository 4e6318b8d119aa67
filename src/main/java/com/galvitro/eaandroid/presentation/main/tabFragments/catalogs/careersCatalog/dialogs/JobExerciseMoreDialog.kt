/*
 * Shows a bottom-anchored dialog that lists a job's optional exercises in a two-column grid, with
 * the job title and an exercise count. The bus, job and recycler subject must be set through the
 * setters before setup, because setupDialog reads them. Setup inflates the layout, sizes the
 * scroll area, subscribes to the bus and then fills the view. Any Job that arrives on the bus
 * replaces the current job and refills the same view. The bus subscription lives in a
 * CompositeDisposable that is cleared on dismiss and on onDismiss.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.exercise.GeneralExerciseInfo
import com.galvitro.eaandroid.data.api.models.welcomeResponse.Job
import com.galvitro.eaandroid.data.api.models.welcomeResponse.Sector
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.RecentActivityAdapter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class JobExerciseMoreDialog : AppCompatDialogFragment() {
    private lateinit var sector: Sector
    private lateinit var job: Job
    private var jobSubject: PublishSubject<Job> = PublishSubject.create()
    private var recyclerSubject: PublishSubject<RecyclerTouchEvent> = PublishSubject.create()
    lateinit var contentView: View
    var exerciseDownloaded: Boolean = false
    /**
     * Holds only the bus subscription. Clearing it disposes that subscription but leaves the
     * container able to accept new ones.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    private lateinit var rxBus: RxBus

    /**
     * Must be called before setupDialog, because onEventRecieved reads this lateinit field and
     * throws if it was never set.
     */
    fun setBus(rxBus: RxBus) {
        this.rxBus = rxBus
    }

    fun setSector(data: Sector) {
        this.sector = data
    }

    fun setJobSubject(jobSubject: PublishSubject<Job>) {
        this.jobSubject = jobSubject
    }

    /**
     * Must be set before setupDialog, because populateDialog reads the job's title and optional
     * exercises.
     */
    fun setJob(job: Job) {
        this.job = job
    }

    /**
     * The adapter receives this subject each time populateDialog runs, so taps on exercise cards
     * are pushed to the caller's subject.
     */
    fun setRecyclerSubject(recyclerSubject: PublishSubject<RecyclerTouchEvent>) {
        this.recyclerSubject = recyclerSubject
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Force-unwraps the dialog and its window, so both must exist by the time the activity is
        // created.
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, R.style.MenuDialog)
        // Kept in a field so that bus-driven refreshes in populateDialog rewrite this same
        // inflated layout.
        contentView = View.inflate(context, R.layout.dialog_job_exercise, null)
        dialog.setContentView(contentView)
        setScrollViewHight(contentView)
        // Subscribes before the first populate, and this step must come after setBus.
        onEventRecieved()

        // Full width, height wrapped to content, pinned to the bottom, with a transparent window
        // background so the layout's own shape shows as a bottom sheet.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        populateDialog()
    }

    private fun setScrollViewHight(view: View) {
        // Subtracts 120 from the screen height in dp, with each term passed through getPx; for an
        // 800 dp screen the result is getPx of 800 minus getPx of 120.
        val hight = requireContext().resources.configuration.screenHeightDp.getPx() - 120.getPx()
        view.findViewById<ScrollView>(R.id.recyclerContainer).layoutParams.height = hight
    }

    /**
     * Runs on setup and again on every Job bus event, so the title, subtitle, layout manager and
     * adapter are rebuilt for the newest job.
     */
    private fun populateDialog() {
        translateInterface(contentView)
        setClickListeners(contentView)

        populateExerciseList(contentView, job.optional_exercises, recyclerSubject)
    }

    private fun onEventRecieved() {
        rxBus.toObservable()
            .doOnError { Timber.e("JobExerciseDialog -> ${it.localizedMessage}") }
            .doOnNext {
                // Other event types on the bus are ignored, and only a Job swaps the displayed
                // job.
                if (it is Job) {
                    Timber.w("Career More UPDATE")
                    job = it

                    // Rebuilds the content for the new job in place, without dismissing the
                    // dialog.
                    populateDialog()
                }
            }
            .subscribe()
            .disposeBy(compositeDisposable)
    }

    private fun setClickListeners(view: View) {
        view.findViewById<TextView>(R.id.actionClose).setOnClickListener {
            dismiss()
        }
    }

    override fun dismiss() {
        // Clearing before super.dismiss stops bus events from repopulating a dialog that is
        // closing.
        compositeDisposable.clear()

        super.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Back press and touches outside the sheet also end the bus subscription.
        compositeDisposable.clear()
        super.onDismiss(dialog)
    }

    //================================================================================================
    // Translation
    //================================================================================================

    fun translateInterface(view: View) {
        view.findViewById<TextView>(R.id.actionStart).text = SessionManager.strings.close
        view.findViewById<TextView>(R.id.actionClose).text = SessionManager.strings.close
        // Shows the job's own title rather than a translated string, so it follows each bus
        // update.
        view.findViewById<TextView>(R.id.title).text = job.title
        view.findViewById<TextView>(R.id.viewDiploma).text = SessionManager.strings.viewMyDiploma

        // Hides the diploma, points, dots and bottom-bar views of the layout, none of which this
        // dialog fills.
        view.findViewById<View>(R.id.spaceTopRecycler).hide()
        view.findViewById<ImageView>(R.id.diplomaImg).invisible()
        view.findViewById<TextView>(R.id.infoPoints).invisible()
        view.findViewById<RecyclerView>(R.id.recyclerDots).invisible()
        view.findViewById<TextView>(R.id.moreJobs).invisible()
        view.findViewById<TextView>(R.id.viewDiploma).invisible()
        view.findViewById<View>(R.id.bottomViewWrapperShadow).hide()
        view.findViewById<ConstraintLayout>(R.id.bottomViewWrapper).hide()
        view.findViewById<View>(R.id.bottomView).hide()
    }

    //================================================================================================
    // Exercises
    //================================================================================================

    fun populateExerciseList(
        view: View,
        exercises: List<GeneralExerciseInfo>,
        recyclerSubject: PublishSubject<RecyclerTouchEvent>,
    ) {
        // Two columns, and a new manager and adapter replace the old ones on each repopulate.
        view.findViewById<RecyclerView>(R.id.exerciseRecycler).layoutManager =
            GridLayoutManager(context, 2)

        val adapter = RecentActivityAdapter(requireContext(), exercises, recyclerSubject)
        view.findViewById<RecyclerView>(R.id.exerciseRecycler).adapter = adapter

        // With zero exercises no subtitle is written, so earlier text stays; one exercise gives
        // "1" plus the singular string, and three give "3" plus the plural string.
        if (exercises.size == 1) {
            view.findViewById<TextView>(R.id.subtitle).text =
                "${"1"} ${SessionManager.strings.exercise}"
        }
        if (exercises.size > 1) {
            view.findViewById<TextView>(R.id.subtitle).text =
                "${exercises.size} ${SessionManager.strings.exercises}"
        }
    }
}
