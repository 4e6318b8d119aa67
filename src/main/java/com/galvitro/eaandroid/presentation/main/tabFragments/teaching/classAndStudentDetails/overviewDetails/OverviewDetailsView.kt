/*
 * Builds the class overview screen from one inflated layout and the fragment's context, which
 * every method shares. Construction shows shimmer placeholders and hides the real averages block.
 * The caller then supplies data: populateView writes the average texts and animates two progress
 * bars, and initOverviewAdapter fills the played-exercises list. hideShimmerLayout swaps the
 * placeholders back out for the content after a short delay, so it is meant to follow the data
 * calls.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.overviewDetails

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.view.animation.OvershootInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.AllClasses
import com.galvitro.eaandroid.data.database.entities.teaching.StatsAndResultsPlayed
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.animations.ProgressBarAnimation
import com.galvitro.eaandroid.presentation._common.extension.getDp
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.layout.SpeedyLinearLayoutManager
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.overviewDetails.adapter.OverviewAdapter
import com.cooltechworks.views.shimmer.ShimmerRecyclerView

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

import timber.log.Timber

/**
 * The fragment must already be attached when this is built, because requireContext throws if it
 * has no context yet.
 */
class OverviewDetailsView(val fragment: OverviewDetailsFragment) {

    companion object {
        /**
         * The duration in milliseconds, shared by both progress bar animations.
         */
        const val PROGRESS_ANIMATION: Long = 1500
    }

    /**
     * Inflated with no parent, so the owner has to attach this root view itself.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_overview_details, null)
    val context = fragment.requireContext()

    init {
        layout.findViewById<View>(R.id.separatorAverage).invisible()
        showShimmerLayout()

        Handler().postDelayed(Runnable {
            val height = layout.findViewById<ConstraintLayout>(R.id.scrollContent).height.getDp()
            Timber.w("Stats overview height: $height")
        }, 5000)


    }

    /**
     * Every step here is reversed by hideShimmerLayout: both shimmer views and the content block
     * swap visibility, and the title goes back to a white background.
     */
    private fun showShimmerLayout() {
        Utils.animateViewVisibility(layout.findViewById<ShimmerRecyclerView>(R.id.averageShimmerGradeLayout), View.VISIBLE)
        Utils.animateViewVisibility(layout.findViewById<ShimmerRecyclerView>(R.id.moduleSkeletonRecycler), View.VISIBLE)
        Utils.animateViewVisibility(layout.findViewById(R.id.averageGradeClassesLayout), View.GONE)
        layout.findViewById<TextView>(R.id.averageGradeTitle).setBackgroundColor(context.getColor(R.color.border_gray))
    }

    fun populateView(classes: AllClasses, leftTitle: String, rightTitle: String) {
        layout.findViewById<TextView>(R.id.averageGradeTitle).text = SessionManager.strings.average_grade
        layout.findViewById<TextView>(R.id.averageGrade).setTextColor(fragment.resources.getColor(R.color.blue_sky))
        layout.findViewById<TextView>(R.id.averageGrade).text = leftTitle
        layout.findViewById<TextView>(R.id.allClasses).text = rightTitle

        // max_score is cut to an integer before printing, so a score of 7.5 out of 10.0 shows as
        // "7.5/10".
        layout.findViewById<TextView>(R.id.averageClasses).text = "${classes.myClass.average.score}/${classes.myClass.average.max_score.toInt()}"
        layout.findViewById<TextView>(R.id.averageNote).text = "${classes.average.score}/${classes.average.max_score.toInt()}"

        initMyClassProgressBar(classes)

        initClassesProgressBar(classes)
    }

    private fun initMyClassProgressBar(allClasses: AllClasses) {
        // Both ends are scaled by 10 so one decimal of the score survives the integer progress.
        // Score 7.5 out of 10 animates from 0 to 75 of 100.
        val animation = ProgressBarAnimation(layout.findViewById(R.id.myClassProgress), 0.toFloat(), (allClasses.myClass.average.score.toFloat() * 10))
        animation.duration = PROGRESS_ANIMATION

        layout.findViewById<ProgressBar>(R.id.myClassProgress).apply {
            progress = 0
            // The max is truncated before it is scaled, so a max_score of 9.5 gives a max of 90
            // rather than 95, while the score still animates toward 10 times its full value.
            max = (allClasses.myClass.average.max_score.toInt() * 10)
            startAnimation(animation)
        }
    }

    /**
     * Uses the same times-10 scaling as the class bar, but reads the average over all classes.
     */
    private fun initClassesProgressBar(allClasses: AllClasses) {
        val animation = ProgressBarAnimation(layout.findViewById(R.id.classesProgress), 0.toFloat(), (allClasses.average.score.toFloat() * 10))
        animation.duration = PROGRESS_ANIMATION

        layout.findViewById<ProgressBar>(R.id.classesProgress).apply {
            progress = 0
            max = (allClasses.average.max_score.toInt() * 10)
            startAnimation(animation)
        }
    }

    /**
     * The base adapter is wrapped twice, fade inside and scale outside, so each row fades and
     * scales in together.
     */
    fun initOverviewAdapter(overviewClasses: List<StatsAndResultsPlayed>) {
        val adapter = OverviewAdapter(overviewClasses)
        val layoutManager = SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, false)

        val alphaAdapter = AlphaInAnimationAdapter(adapter)

        layout.findViewById<RecyclerView>(R.id.playedRecyclerView).apply {
            this.layoutManager = layoutManager
            this.adapter = ScaleInAnimationAdapter(alphaAdapter).apply {
                // Each row enters over 1000 ms, and the overshoot tension of 2 makes it grow
                // slightly past full size before it settles.
                setDuration(1000)
                setInterpolator(OvershootInterpolator(2f))
                // Rows animate only the first time their position appears, so scrolling back over
                // them does not replay the effect.
                setFirstOnly(true)
            }
        }
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
     * that has one, such as the main thread. The swap then happens 500 ms later.
     */
    fun hideShimmerLayout() {
        Handler().postDelayed(Runnable {
            Utils.animateViewVisibility(layout.findViewById<ShimmerRecyclerView>(R.id.averageShimmerGradeLayout), View.GONE)
            Utils.animateViewVisibility(layout.findViewById<ShimmerRecyclerView>(R.id.moduleSkeletonRecycler), View.GONE)
            Utils.animateViewVisibility(layout.findViewById(R.id.averageGradeClassesLayout), View.VISIBLE)
            layout.findViewById<TextView>(R.id.averageGradeTitle).setBackgroundColor(context.getColor(R.color.white))
        }, 500)
    }


    /**
     * This is read from the fragment on each access, so it returns the current view lifecycle
     * rather than one captured when the view was built.
     */
    val lifecycleOwner: LifecycleOwner
        get() = fragment.viewLifecycleOwner


}
