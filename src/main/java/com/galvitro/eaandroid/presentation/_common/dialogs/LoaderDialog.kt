/*
 * Shows a full-screen, centered loading view that the user cannot close, so it stays until code
 * dismisses the fragment. setupDialog inflates the layout and then passes the dialog to
 * setupDialogWindow for size, position and the not-cancelable rule.
 */
package com.galvitro.eaandroid.presentation._common.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import com.galvitro.eaandroid.R

class LoaderDialog : AppCompatDialogFragment() {
    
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
        val contentView = View.inflate(context, R.layout.dialog_loading, null)
        dialog.setContentView(contentView)
        setupDialogWindow(dialog)
    }

    /**
     * Configure the dialog view size and layout
     */
    fun setupDialogWindow(dialog: Dialog){
        // MATCH_PARENT in both directions with a transparent background lets the loader cover the
        // whole screen while only the layout's own drawing shows.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        isCancelable = false
    }

    /**
     * Theme used for this dialog
     */
    override fun getTheme() = R.style.BottomSheetDialogTheme

}
