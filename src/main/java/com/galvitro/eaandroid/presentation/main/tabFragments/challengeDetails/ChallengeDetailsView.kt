/*
 * Builds and fills the challenge details screen for a ChallengeDetailsFragment. The layout is
 * inflated once when this object is constructed. populateChallengeDetails copies the fields of a
 * ChallengeDetails into its views, loads the top image with Glide, and, when allowed, wires up the
 * tooltip button. Back and start clicks are exposed as RxBinding Observables for a caller to
 * subscribe to, and the two navigation methods pass straight through to
 * MainFragmentTransitionHelper.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challengeDetails

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.challenge.ChallengeDetails
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.dialog.UserManualTooltipDialog
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.fragment_challenge_details.view.*

class ChallengeDetailsView (private val fragment: ChallengeDetailsFragment) {

    // Inflated with no parent when this object is built, so the fragment must already be attached
    // to a context at construction time.
    val layout: View = View.inflate(fragment.context, R.layout.fragment_challenge_details, null)

    // requireContext throws IllegalStateException if the fragment is not attached when this view
    // is constructed.
    val context: Context = fragment.requireContext()

    // Only assigned when the tooltip is clicked, so reading it before the first click throws
    // UninitializedPropertyAccessException.
    private lateinit var userManualTooltipDialog: UserManualTooltipDialog

    private fun showUserManualTooltipDialog(rxBus:RxBus){
        // Each click builds a new dialog and overwrites the previous reference.
        userManualTooltipDialog = UserManualTooltipDialog(rxBus, 4)
        userManualTooltipDialog.setAction(UserManualTooltipDialog.Companion.TooltipsActions.CHALLENGES.getAction())
        userManualTooltipDialog.show(fragment.childFragmentManager, userManualTooltipDialog.tag)
    }

    fun populateChallengeDetails(challengeDetails: ChallengeDetails, hasTooltipsAccess:Boolean, rxBus: RxBus){

        Glide.with(context).load(challengeDetails.image).into(layout.challengeDetailTopImage)

        // When access is false, the tooltip view keeps whatever visibility the layout gives it and
        // has no click listener.
        if (hasTooltipsAccess){
            layout.findViewById<View>(R.id.tooltip).show()
            layout.findViewById<View>(R.id.tooltip).setOnClickListener {
                showUserManualTooltipDialog(rxBus)
            }
        }
        layout.toolbarChallengeDetails.findViewById<TextView>(R.id.toolbarSimpleTitle).text = challengeDetails.title
        layout.challengeDetailTooltip.text = challengeDetails.carchLine
        layout.challengeDetailsRewardTitle.text = challengeDetails.challengeRewardText
        layout.challengeDetailsDurationTitle.text = challengeDetails.challengeDurationText
        layout.challengeDetailsRewardPoints.text = challengeDetails.reward
        layout.challengeDetailsDurationText.text = challengeDetails.duration
        // The button label comes from the session's strings, not from the challenge data.
        layout.challengeDetailStartBtn.text = SessionManager.strings.start

    }

    fun closeFragment() = MainFragmentTransitionHelper.closeChallengeDetailsFragment()

    fun openObjectivesFragment() = MainFragmentTransitionHelper.openChallengeObjectivesFragment()

    // Each call creates a new Observable over the toolbar's back image, so every subscriber gets
    // its own click listener registration.
    fun actionBack(): Observable<Any> = RxView.clicks(layout.toolbarChallengeDetails.findViewById<ImageView>(R.id.toolbarSimpleBack))

    fun actionStart(): Observable<Any> = RxView.clicks(layout.challengeDetailStartBtn)

}
