/*
 * Shows a centred popup with a caller-supplied message and a close button that dismisses it. The
 * caller must assign message before the dialog is shown, because setupDialog inflates the layout
 * and copies message into it once; after that, changing message does not update the view. The
 * close label comes from SessionManager.strings.
 */
package com.galvitro.eaandroid.presentation.main.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager

class TestLevelDialog : AppCompatDialogFragment() {
    var message: String = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after setupDialog has created the dialog; the !! operators throw if the dialog
        // or its window is missing.
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        // The MenuDialog style is passed on whatever style value comes in.
        super.setupDialog(dialog, R.style.MenuDialog)
        val contentView = View.inflate(context, R.layout.dialog_test_level, null)
        dialog.setContentView(contentView)
        setupDialogWindow(dialog)
        populateDialog(contentView)
        setListners(contentView)
    }

    fun populateDialog(contentView: View) {
        contentView.findViewById<TextView>(R.id.text).text = message
        contentView.findViewById<TextView>(R.id.close).text = SessionManager.strings.close
    }

    fun setListners(contentView: View){
        contentView.findViewById<TextView>(R.id.close).setOnClickListener {
            dismiss()
        }
    }

    fun setupDialogWindow(dialog: Dialog) {
        // WRAP_CONTENT in both directions, centred, with a transparent background, so only the
        // inflated layout's own shape is visible.
        dialog.window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }


    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
