/*
 * Shows a centered maintenance notice in French or English, chosen from the device language. The
 * texts come from string resources rather than the session's strings. setupDialog fills the texts,
 * sizes the window and then marks the Dialog as not cancelable.
 */
package com.galvitro.eaandroid.presentation._common.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.domain.models.Utils
import timber.log.Timber

/**
 * DialogFragment Class
 * Shown while the server is under maintenance
 * It cannot be dismissed by the user
 */
class ServerMaintenanceDialog : AppCompatDialogFragment() {

    /**
     * Configure the dialog window animation
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    /**
     * Inflate and populate the dialog view
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, R.style.MenuDialog)
        val contentView = View.inflate(context, R.layout.dialog_server_maintenance, null)
        dialog.setContentView(contentView)
        populateDialog(contentView)
        setListeners(contentView)
        configureDialogLayout()
        // Applied after the layout is set, so back presses and outside taps do not close the
        // dialog.
        dialog.setCancelable(false)
    }

    private fun configureDialogLayout() {
        this.dialog!!.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.dialog!!.window!!.setGravity(Gravity.CENTER)
        this.dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private fun populateDialog(view: View) {
        // Logs, at warning level, the language value that the branch below tests.
        Timber.w("Device Language ${Utils.getDeviceLanguage()}")

        // This is a lowercased substring match. A value such as FR_ca becomes fr_ca and picks
        // French, while en_US contains no fr and falls to English.
        if (Utils.getDeviceLanguage().toLowerCase().contains("fr")){
            // getText returns the resource as a CharSequence, so any styling markup in the string
            // resource is kept.
            view.findViewById<TextView>(R.id.dialogTitle).text = context!!.getText(R.string.maintenance_title_fr)
            view.findViewById<TextView>(R.id.dialogInfo).text = context!!.getText(R.string.maintenance_text_fr)
        } else {
            view.findViewById<TextView>(R.id.dialogTitle).text = context!!.getText(R.string.maintenance_title_en)
            view.findViewById<TextView>(R.id.dialogInfo).text = context!!.getText(R.string.maintenance_text_en)
        }

    }

    private fun setListeners(view: View) {
    }

    /**
     * Theme used for this dialog
     */
    override fun getTheme() = R.style.BottomSheetDialogTheme


}
