/*
 * Shows a centered dialog that asks the user to rate the app, using localized texts from
 * SessionManager.strings. The rate button records the rating through sharedPrefUtil, opens the
 * store listing and closes the dialog. The later button records the postponement and closes the
 * dialog. sharedPrefUtil must be assigned before either button is tapped.
 */
package com.galvitro.eaandroid.presentation.main.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatDialogFragment

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.models.JavaUtils
import kotlinx.android.synthetic.main.dialog_rate_app.view.*

class RateApplicationDialog : AppCompatDialogFragment() {

    // This lateinit field is only read inside the button listeners, so it has to be set after
    // construction and before the first tap.
    lateinit var sharedPrefUtil: SharedPrefUtil

    @SuppressLint("InflateParams")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog( dialog, R.style.MenuDialog )
        val contentView = View.inflate(context, R.layout.dialog_rate_app, null)

        ScreenTracker.trackMyScreen( "Rate Application Popup" )

        dialog.setContentView(contentView)

        translateInterface( contentView )
        setListeners( contentView )

        val window = dialog.window!!

        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)

        window.setBackgroundDrawableResource(android.R.color.transparent)

        // Tapping outside the dialog or pressing back does not close it, so one of the two buttons
        // has to be used.
        isCancelable = false
    }

    private fun translateInterface(contentView: View) {

        // Replaces the HTML apostrophe entity &#039; with a plain apostrophe.
        contentView.rateButton.text = SessionManager.strings.rateButtonOK.replace("&#039;","'")
        contentView.laterButton.text = SessionManager.strings.rateButtonLater.replace("&#039;","'")
        contentView.dialogRateTitle.text = SessionManager.strings.rateDescription1.replace("&#039;","'")
        // The second and third descriptions are joined with a line break into one text block.
        contentView.dialogRateInfo.text = SessionManager.strings.rateDescription2 + "\n" + SessionManager.strings.rateDescription3

    }

    private fun setListeners(contentView: View) {

        contentView.rateButton.setOnClickListener {
            sharedPrefUtil.checkAppWasRated()
            JavaUtils.goToMarket( context )
            dismiss()
        }
        contentView.laterButton.setOnClickListener {
            sharedPrefUtil.saveAppRatingNow()
            dismiss()
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is set here because the dialog window is available after setupDialog has run. The
        // style supplies the enter and exit animations.
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
