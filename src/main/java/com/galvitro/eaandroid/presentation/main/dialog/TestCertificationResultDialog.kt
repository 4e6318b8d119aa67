/*
 * Shows a bottom sheet with a certification test result: the exam title, the description, the
 * score out of the maximum, and an image taken from the user. initDialogData should be called
 * before the dialog is created, because setupDialog reads user and popupData once to fill the
 * views. The sheet opens expanded, and swiping it to the hidden state dismisses the fragment, as
 * the close button does. onActivityCreated then stretches the window to full size with a
 * transparent background and the sheet animation.
 */
package com.galvitro.eaandroid.presentation.main.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.CertificationPopupData
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.dialog_certification_test_result.view.*

import timber.log.Timber

class TestCertificationResultDialog : BottomSheetDialogFragment() {


    var user: User? = null
    /**
     * Starts as an empty CertificationPopupData, so the views can still be filled if
     * initDialogData is never called. In that case user stays null and the image is loaded from
     * null.
     */
    var popupData: CertificationPopupData? = CertificationPopupData()

    fun initDialogData(user: User, popupData: CertificationPopupData) {
        this.user = user
        this.popupData = popupData
    }

    /**
     * Dismisses the fragment once the sheet reaches STATE_HIDDEN, so swiping the sheet away ends
     * the same way as a normal dismissal.
     */
    private val mBottomSheetBehaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val displayMetrics = DisplayMetrics()
        val height = displayMetrics.heightPixels
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        dialog!!.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            // MATCH_PARENT on both axes, together with a transparent background, lets the sheet
            // sit at the bottom of a see-through full-size window.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            window.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
        }

    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        val contentView = View.inflate(context, R.layout.dialog_certification_test_result, null)

        setDialogParamsAndStyle(dialog, contentView)

        populateDialog(context!!, contentView)

        setClickListeners(dialog, contentView)
    }

    private fun setDialogParamsAndStyle(dialog: Dialog, contentView: View) {
        dialog.setContentView(contentView)
        //params to get dialog behavior object
        val params = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior

        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(mBottomSheetBehaviorCallback)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun populateDialog(context: Context, contentView: View) {

        contentView.title.text = SessionManager.strings.yourTestResult
        contentView.close.text = SessionManager.strings.close

        Timber.w("popupImage ${user?.popupLinguaImage}")

        Glide.with(context)
            .load(user?.popupLinguaImage)
            .into(contentView.linguaImage)

        // toUpperCase uses the default locale. A null title or description sets null text, which
        // shows as empty.
        contentView.testName.text = popupData?.exam_title?.toUpperCase()
        contentView.testInfo.text = popupData?.description

        contentView.scoreText.text = SessionManager.strings.your_score
        contentView.currentScore.text = popupData?.score
        // Builds the denominator shown after currentScore. For example, a max_score of 100 gives
        // "/100" next to a score of 85.
        contentView.totalScore.text = "/${popupData?.max_score}"


    }

    fun setClickListeners(dialog: Dialog, contentView: View) {
        contentView.close.setClickListenerWithDelay {
            dialog.dismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
