/*
 * Owns the assignment stats layout, inflating it as soon as the module constructs this object. The
 * presenter calls its methods to translate labels, animate the average grade bar, fill the played
 * exercise and classes lists, and open the class and student details screen. Because it is built
 * during injection in the fragment's onCreate, the fragment is attached and requireContext
 * succeeds. Every widget is looked up by id in layout on each call.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.assignmentStats

import android.content.Context
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.Info
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClass
import com.galvitro.eaandroid.data.database.entities.teaching.StatsAndResultsPlayed
import com.galvitro.eaandroid.data.database.models.AssignmentScore
import com.galvitro.eaandroid.presentation._common.animations.ProgressBarAnimation
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.layout.SpeedyLinearLayoutManager
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.ClassAndStudentDetailsFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.assignmentStats.adapter.ClassesAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.assignmentStats.adapter.PlayedExercisesAdapter
import io.reactivex.subjects.PublishSubject
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter
import timber.log.Timber
import java.util.Locale

class AssignmentStatsView(val fragment: AssignmentStatsFragment) {
    /**
     * Inflated without a parent; the fragment returns this view from onCreateView.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_assignment_stats, null)
    val context: Context = fragment.requireContext()

    init {
        setupView()
    }

    private fun setupView() {
        layout.findViewById<View>(R.id.separatorAverage).invisible()
    }

    fun populateProgressBar(
        average: AssignmentScore
    ) {
        val progressBar = layout.findViewById<ProgressBar>(R.id.averageGradeProgress)
        val fromProgressValue = 0f
        // Progress is kept in tenths of a point, so a score of 7.5 animates to 75.
        val toProgressValue = average.score.toFloat() * 10
        val progressBarAnimation = ProgressBarAnimation(progressBar, fromProgressValue, toProgressValue)
        progressBarAnimation.duration = 1500
        layout.findViewById<ProgressBar>(R.id.averageGradeProgress).apply {
            progress = 0
            // max_score is truncated to an integer before scaling, so a max of 10 gives 100 and a
            // max of 9.5 gives 90.
            max = average.max_score.toInt() * 10
            // View.post queues the runnable until the view is attached to a window, so the
            // animation does not start on a detached bar.
            post {
                startAnimation(progressBarAnimation)
            }
        }
        // Shows the score as stored over the whole-number maximum.
        layout.findViewById<TextView>(R.id.averageNote).text =
            "${average.score}/${average.max_score.toInt()}"
    }

    fun initAssignmentStatsAdapter(playedExercises: List<StatsAndResultsPlayed>) {
        val playedExercisesAdapter =
            PlayedExercisesAdapter(context, playedExercises.toMutableList())
        val playedExercisesLayoutManager: LinearLayoutManager =
            SpeedyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val animPlayedExercisesAdapter: AlphaInAnimationAdapter =
            AlphaInAnimationAdapter(playedExercisesAdapter)
        layout.findViewById<RecyclerView>(R.id.playedRecyclerView)
            .setLayoutManager(playedExercisesLayoutManager)
        layout.findViewById<RecyclerView>(R.id.playedRecyclerView).adapter =
            ScaleInAnimationAdapter(animPlayedExercisesAdapter).apply {
                setDuration(1000)
                setInterpolator(OvershootInterpolator(2f))
                setFirstOnly(true)
            }
    }

    fun initClassesAdapter(
        classes: List<OrganizationClass>,
        onClassItemClick: PublishSubject<Info>,
    ) {
        Timber.w("classes " + classes.size)
        // Receives the presenter's PublishSubject, which the presenter observes for class clicks.
        val highlightsAdapter = ClassesAdapter(context, classes.toMutableList(), onClassItemClick)
        val highlightsLayoutManager: LinearLayoutManager =
            SpeedyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val animHighlightsAdapter: AlphaInAnimationAdapter =
            AlphaInAnimationAdapter(highlightsAdapter)
        layout.findViewById<RecyclerView>(R.id.classesRecyclerView).setLayoutManager(
            highlightsLayoutManager
        )
        // Same fade and scale wrapping as the played exercise list.
        layout.findViewById<RecyclerView>(R.id.classesRecyclerView).adapter =
            ScaleInAnimationAdapter(animHighlightsAdapter).apply {
                setDuration(1000)
                setInterpolator(OvershootInterpolator(2f))
                setFirstOnly(true)
            }
    }

    fun getLifecycleOwner(): LifecycleOwner {
        // viewLifecycleOwner throws IllegalStateException if it is read while the fragment has no
        // view.
        return fragment.viewLifecycleOwner
    }

    fun openStudentDetailsFragment() {
        MainFragmentTransitionHelper.showAnimateBottomToTopFragments(ClassAndStudentDetailsFragment.newInstance(true))
    }

    fun translateInterface() {
        layout.findViewById<TextView>(R.id.averageGrade).text = SessionManager.strings.average_grade
        layout.findViewById<TextView>(R.id.averageClasses).text =
            SessionManager.strings.classes.lowercase(Locale.getDefault())
        layout.findViewById<TextView>(R.id.allClasses).text = SessionManager.strings.all_classes
        layout.findViewById<TextView>(R.id.averageGradeClasses).text =
            SessionManager.strings.classes.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
    }
}
