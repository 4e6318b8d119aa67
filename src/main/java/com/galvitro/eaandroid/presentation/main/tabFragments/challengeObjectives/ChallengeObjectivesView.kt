/*
 * Backs a challenge-objectives screen by inflating one layout and filling it from a
 * ChallengeDetails: a top image, a titled toolbar, the reward texts and a RecyclerView of
 * objectives. The owning fragment supplies the context, the child fragment manager for dialogs and
 * the view lifecycle owner. Taps on objectives and sort choices are not handled here but pushed
 * into PublishSubjects passed in by the caller. A catalog dialog and a sort dialog are held as
 * fields, so later calls such as the sort methods and closeDialog act on whichever catalog dialog
 * instance was created last.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challengeObjectives

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.SortEvent
import com.galvitro.eaandroid.data.api.models.challenge.ChallengeDetails
import com.galvitro.eaandroid.data.api.models.challenge.Objective
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.presentation._common.extension.modifyConstraintHorizontalBias
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.assessments.AssessmentTestActivity
import com.galvitro.eaandroid.presentation.main.base.BaseView
import com.galvitro.eaandroid.presentation.main.previews.previewVideoBooster.PreviewVideoBoosterActivity
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.dialogs.CatalogSelectionDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.dialogs.SecondSortDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.challengeObjectives.adapter.ObjectivesAdapter
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ChallengeObjectivesView(private val fragment: ChallengeObjectivesFragment) : BaseView() {

    /**
     * Starts as an unshown instance; initDialog replaces it, so closeDialog and the sort calls
     * before the first initDialog reach this placeholder.
     */
    private var recommendedCatalogDialog = CatalogSelectionDialog()
    /**
     * Inflated with no parent, so the fragment must attach this root itself; the init block below
     * relies on this property being declared above it.
     */
    val layout: View = View.inflate(fragment.context,
        R.layout.fragment_challenge_objectives,null)
    /**
     * requireContext throws if the fragment is not attached when this view is built.
     */
    val context: Context = fragment.requireContext()
    private var sortDialog = SecondSortDialog()

    /**
     * Each call builds a new adapter and layout manager, replacing whatever the list showed
     * before.
     */
    private fun initAdapters(objectives: List<Objective>, objectiveActionSubject: PublishSubject<String>) {
        val objectivesAdapter = ObjectivesAdapter(this.context, objectives, objectiveActionSubject)
        layout.findViewById<RecyclerView>(R.id.challengeObjectivesRecycler).layoutManager =
            LinearLayoutManager(this.context,LinearLayoutManager.VERTICAL,false)
        layout.findViewById<RecyclerView>(R.id.challengeObjectivesRecycler).adapter = objectivesAdapter
    }

    /**
     * The label reads "%" followed by the number, e.g. 40 gives "%40".
     */
    fun setProgress(progress: Int) {
        layout.findViewById<TextView>(R.id.challengeObjectiveProgressBarText).text = "%$progress"
        layout.findViewById<SeekBar>(R.id.challengeObjectiveProgress).max = 100
        layout.findViewById<TextView>(R.id.challengeObjectiveProgressBarText).modifyConstraintHorizontalBias(progress.toFloat())

        // At 100 or more the bar is set one below the value, e.g. 100 becomes 99, while the label
        // still shows the full number.
        if (progress >= 100) {
            layout.findViewById<SeekBar>(R.id.challengeObjectiveProgress).progress = progress - 1
        } else {
            layout.findViewById<SeekBar>(R.id.challengeObjectiveProgress).progress = progress
        }
    }

    /**
     * Objective actions from the list rows are emitted as strings on objectiveActionSubject.
     */
    fun populateChallengeObjectives(challengeDetails: ChallengeDetails, objectiveActionSubject: PublishSubject<String>) {

        Glide.with(this.context)
            .load(challengeDetails.image)
            .into(layout.findViewById<ImageView>(R.id.challengeObjectiveTopImage))

        initAdapters(challengeDetails.objectives, objectiveActionSubject)
        layout.findViewById<AppBarLayout>(R.id.toolbarChallenge).findViewById<TextView>(R.id.toolbarSimpleTitle).text = challengeDetails.title
        layout.findViewById<TextView>(R.id.challengeObjectivesTitle).text = challengeDetails.objectiveText
        layout.findViewById<View>(R.id.challengeObjectiveReward).findViewById<TextView>(R.id.challengeDetailsRewardTitle).text = challengeDetails.challengeRewardText
        layout.findViewById<View>(R.id.challengeObjectiveReward).findViewById<TextView>(R.id.challengeDetailsRewardPoints).text = challengeDetails.reward
    }

    /**
     * Emits once for each click on the toolbar back icon; the caller subscribes and decides what a
     * click does.
     */
    fun actionBack(): Observable<Any> {
        return RxView.clicks(layout.findViewById<AppBarLayout>(R.id.toolbarChallenge).findViewById<ImageView>(R.id.toolbarSimpleBack))
    }

    fun closeFragment() {
        MainFragmentTransitionHelper.closeChallengeObjectivesFragment()
    }

    fun startAssessmentTestActivity() {
        AssessmentTestActivity.start(context)
    }

    fun openPhotoVocabsPreview() {
        // Closes the current catalog dialog before leaving the screen.
        recommendedCatalogDialog.closeDialog()
        ExerciseActivity.start(context, ExerciseType.PHOTO_VOCAB.toString())
    }

    fun openVideoBoosterPreview(sharedView: View) {
        recommendedCatalogDialog.closeDialog()
        // The cast throws if the hosting activity is not an AppCompatActivity; sharedView is
        // handed over for the transition.
        PreviewVideoBoosterActivity.start(fragment.activity as AppCompatActivity, sharedView)
    }

    init {
        blockSeekbar()
    }

    // Consumes every touch so the progress bar can't be dragged by the user
    private fun blockSeekbar() {
        layout.findViewById<SeekBar>(R.id.challengeObjectiveProgress).setOnTouchListener { _, _ -> true }
    }

    /**
     * Every call creates and shows a new dialog, and the sort methods below then act on that new
     * dialog.
     */
    fun initDialog(recommendedCatalog: Any, sortSubject: PublishSubject<SortEvent>,
                   recyclerSubject: PublishSubject<RecyclerTouchEvent>, sortOptions: List<String>) {
        recommendedCatalogDialog = CatalogSelectionDialog()
        recommendedCatalogDialog.sortOptions = sortOptions
        recommendedCatalogDialog.boosterItem = recommendedCatalog
        recommendedCatalogDialog.show(
            fragment.childFragmentManager,
            recommendedCatalogDialog.tag
        )
        // The subjects and list setup are applied after show is called, on the same instance.
        recommendedCatalogDialog.sortSubject = sortSubject
        recommendedCatalogDialog.recyclerSubject = recyclerSubject
        recommendedCatalogDialog.initCatalogList()
    }

    override val lifecycleOwner: LifecycleOwner
        get() = fragment.viewLifecycleOwner

    override val supportManager: FragmentManager
        get() = fragment.activity!!.supportFragmentManager

    /**
     * The next three methods only forward to the current catalog dialog.
     */
    fun easiestToMostDifficultSort() {
        recommendedCatalogDialog.easiestToMostDifficultSort()
    }

    fun lastPublishedSort() {
        recommendedCatalogDialog.lastPublishedSort()
    }

    fun mostDifficultToEasiestSort() {
        recommendedCatalogDialog.mostDifficultToEasiestSort()
    }

    fun setVideoCatalogDialogSortOption(option: String) {
        recommendedCatalogDialog.applyOption(option)
    }

    /**
     * Unlike initDialog, this reuses the one sortDialog instance, refreshing its options,
     * selection and subject before each show.
     */
    fun showSortDialog(sortOption: String, sortSubject: PublishSubject<SortEvent>, sortOptions: List<String>) {
        sortDialog.sortOptions = sortOptions
        sortDialog.selectedOption = sortOption
        sortDialog.sortOptionSubject = sortSubject
        sortDialog.show(
            fragment.childFragmentManager,
            sortDialog.tag
        )
    }
}
