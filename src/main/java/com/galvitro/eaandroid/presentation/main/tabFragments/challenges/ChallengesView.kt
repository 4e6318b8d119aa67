/*
 * Builds and drives the challenges screen for a ChallengesFragment. It inflates the layout, fills
 * the header, the current-challenge card and the list of past challenges from a ChallengeSet, and
 * exposes clicks as Rx observables for the fragment to subscribe to. The fragment chooses between
 * populateChallenges and showNoChallenges. Both toggle the same views, so whichever runs last
 * decides what is visible. The navigation methods hand off to MainFragmentTransitionHelper or
 * AssessmentTestActivity.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challenges

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.challenge.Challenge
import com.galvitro.eaandroid.data.api.models.challenge.ChallengeSet
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setMargins
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.assessments.AssessmentTestActivity
import com.galvitro.eaandroid.presentation.main.tabFragments.challenges.adapter.NewChallengeAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.home.HomeFragment
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ChallengesView(private val fragment: ChallengesFragment)
{
    companion object
    {
        // The status texts are compared with Challenge.status as plain strings. Only Waiting is
        // checked in this class.
        enum class Status(val status: String)
        {
            Complete("Complete"),
            Waiting("Waiting"),
            InProgress("In progress")
        }
    }

    /**
     * The layout is inflated with a null parent, so it is not attached here and gets no layout
     * params from a parent.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_challenges, null)
    /**
     * requireContext throws if the fragment is not attached, so this view must be built while the
     * fragment is attached.
     */
    val context: Context = fragment.requireContext()

    init
    {
        // The back arrow starts hidden, and closeChallengeEvent listens on this same view.
        layout.findViewById<ImageView>(R.id.toolbarSimpleBack).hide()
        layout.findViewById<TextView>(R.id.toolbarSimpleTitle).text = SessionManager.strings.challenges
    }

    /**
     * Shows the new-challenge section and hides the take-test and points-needed views. This undoes
     * what showNoChallenges sets, so switching from the empty state back to a populated one
     * restores the list views.
     */
    fun populateChallenges(challengeSet: ChallengeSet, selectedChallengeSubject: PublishSubject<Challenge>)
    {
        layout.findViewById<TextView>(R.id.toolbarSimpleTitle).text = challengeSet.header.screenTitle
        Glide.with(context).load(challengeSet.header.coachImage).into(layout.findViewById<ImageView>(R.id.challengeCoachImage))
        layout.findViewById<TextView>(R.id.challengeCoachTitle).text = challengeSet.header.title
        layout.findViewById<TextView>(R.id.challengeDescription).text = challengeSet.header.subtitle
        // The top margin of 16 here differs from the 32 used in the empty state.
        layout.findViewById<TextView>(R.id.challengeDescription).setMargins(16f, 16f, 16f, 16f)

        layout.findViewById<TextView>(R.id.challengeNewTitle).text = challengeSet.header.newChallengeText
        layout.findViewById<TextView>(R.id.challengeNewTitle).show()
        layout.findViewById<RecyclerView>(R.id.newChallengesRecyclerView).show()
        layout.findViewById<FrameLayout>(R.id.newChallengeWrapper).show()
        layout.findViewById<TextView>(R.id.challengeTakeTest).hide()
        layout.findViewById<TextView>(R.id.challengePointsNeeded).hide()
        layout.findViewById<TextView>(R.id.challengeOldTitle).text = challengeSet.header.oldChallengeText

        // With no past challenges, only the old-challenges title is hidden. The adapter below is
        // still attached, with an empty list.
        if (challengeSet.pastChallenges.size == 0)
        {
            layout.findViewById<TextView>(R.id.challengeOldTitle).hide()
        }
        else
        {
            layout.findViewById<TextView>(R.id.challengeOldTitle).show()
        }

        initCurrentChallenge(challengeSet)
        // Past challenges go into the recycler named newChallengesRecyclerView, and the subject is
        // handed to its adapter.
        initAdapters(challengeSet.pastChallenges, selectedChallengeSubject)
    }

    /**
     * Replaces only the coach title and description. The coach image and screen title keep
     * whatever was set before.
     */
    fun showNoChallenges(challengeSet: ChallengeSet)
    {
        layout.findViewById<TextView>(R.id.challengeNewTitle).hide()
        layout.findViewById<TextView>(R.id.challengeOldTitle).hide()
        layout.findViewById<RecyclerView>(R.id.newChallengesRecyclerView).hide()
        layout.findViewById<FrameLayout>(R.id.newChallengeWrapper).hide()
        layout.findViewById<TextView>(R.id.challengeCoachTitle).text = challengeSet.header.title
        layout.findViewById<TextView>(R.id.challengeDescription).text = challengeSet.header.subtitle
        layout.findViewById<TextView>(R.id.challengeDescription).setMargins(16f, 32f, 16f, 16f)

        // Exactly one of the take-test button and the points-needed text is shown. For example, if
        // test_available is false, the button is hidden and subtitle_2 is displayed.
        if (challengeSet.header.test_available)
        {
            layout.findViewById<TextView>(R.id.challengeTakeTest).text = challengeSet.header.button_text

            layout.findViewById<TextView>(R.id.challengeTakeTest).show()
            layout.findViewById<TextView>(R.id.challengePointsNeeded).hide()
        }
        else
        {
            layout.findViewById<TextView>(R.id.challengePointsNeeded).text = challengeSet.header.subtitle_2

            layout.findViewById<TextView>(R.id.challengePointsNeeded).show()
            layout.findViewById<TextView>(R.id.challengeTakeTest).hide()
        }
    }

    private fun initCurrentChallenge(challengeSet: ChallengeSet)
    {
        // This is an exact match on "Waiting". Any other value, such as "Complete", "In progress"
        // or an unknown string, shows the challenge card.
        if (challengeSet.currentChallenge.status == Status.Waiting.status)
        {
            hideNewChallenge(challengeSet.currentChallenge)
        }
        else
        {
            showNewChallenge(challengeSet.currentChallenge)
        }
    }

    /**
     * Card fields are looked up inside newChallengeWrapper, and both status indicators are hidden
     * for the current challenge.
     */
    private fun showNewChallenge(currentChallenge: Challenge)
    {
        layout.findViewById<View>(R.id.includeNewChallenge).show()
        layout.findViewById<TextView>(R.id.tvWaitingNewChallenge).hide()

        Glide.with(context).load(currentChallenge.image)
                .into(layout.findViewById<View>(R.id.newChallengeWrapper)
                        .findViewById<ImageView>(R.id.adapterChallengeImage))

        // The title is looked up from the whole layout, so the first view with this id in the
        // hierarchy receives the text.
        layout.findViewById<TextView>(R.id.adapterChallengeTitle).text = currentChallenge.title
        layout.findViewById<View>(R.id.newChallengeWrapper)
                .findViewById<TextView>(R.id.adapterChallengeDescription).text = currentChallenge.catchLine

        layout.findViewById<View>(R.id.newChallengeWrapper)
                .findViewById<ImageView>(R.id.adapterChallengeImageStatus).hide()

        layout.findViewById<View>(R.id.newChallengeWrapper)
                .findViewById<TextView>(R.id.adapterChallengeTextStatus).hide()
    }

    private fun hideNewChallenge(currentChallenge: Challenge)
    {
        layout.findViewById<View>(R.id.includeNewChallenge).hide()
        layout.findViewById<TextView>(R.id.tvWaitingNewChallenge).show()

        // In the waiting state, the challenge's catchLine is used as the waiting message.
        layout.findViewById<TextView>(R.id.tvWaitingNewChallenge).text = currentChallenge.catchLine
    }

    private fun initAdapters(
            newChallenges: List<Challenge>,
            selectedChallengeSubject: PublishSubject<Challenge>)
    {
        // A new adapter and layout manager are created on each populateChallenges call, replacing
        // any earlier ones.
        val adapter = NewChallengeAdapter(context, newChallenges, selectedChallengeSubject)
        layout.findViewById<RecyclerView>(R.id.newChallengesRecyclerView).layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        layout.findViewById<RecyclerView>(R.id.newChallengesRecyclerView).adapter = adapter
    }

    /**
     * The whole wrapper is the click target, not just a child view.
     */
    fun actionNewChallengeButton(): Observable<Any> = RxView.clicks(layout.findViewById<FrameLayout>(R.id.newChallengeWrapper))

    fun actionTakeTest(): Observable<Any> = RxView.clicks(layout.findViewById<TextView>(R.id.challengeTakeTest))

    fun openChallengeDetailsFragment()
    {
        MainFragmentTransitionHelper.openChallengeDetailsFragment()
    }

    fun closeChallengeEvent(): Observable<Any> = RxView.clicks(layout.findViewById<ImageView>(R.id.toolbarSimpleBack))

    fun closeFragment()
    {
        // Swaps this fragment for a new HomeFragment, passing ChallengesFragment's simple class
        // name as the identifier of the fragment to close.
        MainFragmentTransitionHelper.closeFragmentShowAnother(HomeFragment(), ChallengesFragment::class.java.simpleName)
    }

    fun startAssessmentTestActivity()
    {
        // Starts the activity with the fragment's context captured at construction.
        AssessmentTestActivity.start(context)
    }
}
