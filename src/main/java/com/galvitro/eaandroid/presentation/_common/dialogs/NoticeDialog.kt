/*
 * Shows a centered notice with a title, a styled info text and an OK button. Callers set the texts
 * with setDialogResources and the action with setCallbackOnDismiss before the dialog is set up,
 * since setupDialog copies the texts into the views only once. Tapping OK runs the callback first
 * and then dismisses.
 */
package com.galvitro.eaandroid.presentation._common.dialogs

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay

class NoticeDialog : AppCompatDialogFragment() {

    private var titleText = ""
    
    private var infoText = SpannableStringBuilder("")
    
    /**
     * This is lateinit, so if setCallbackOnDismiss was never called, tapping OK throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dismissCallback: ()->Unit
    
    fun setDialogResources(titleText: String, infoText: SpannableStringBuilder) {
        this.titleText = titleText
        this.infoText = infoText
    }
    
    /**
     * Calling it with no argument stores an empty lambda, which is enough to make OK work.
     */
    fun setCallbackOnDismiss(callback: ()->Unit = {}) {
        dismissCallback = callback
    }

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
        val contentView = View.inflate(context, R.layout.dialog_notice, null)
        dialog.setContentView(contentView)
        populateDialog(contentView)
        setListeners(contentView)
        configureDialogLayout()
    }
    
    private fun configureDialogLayout() {
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window!!.setGravity(Gravity.CENTER)
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }
    
    private fun populateDialog(view: View) {
        view.findViewById<TextView>(R.id.dialogTitle).text = titleText
        // A SpannableStringBuilder keeps its spans, so colors or styles in the info text are
        // shown.
        view.findViewById<TextView>(R.id.dialogInfo).text = infoText
    }
    
    private fun setListeners(view: View) {
        view.findViewById<TextView>(R.id.dialogOK).setClickListenerWithDelay(400L) {
            dismissCallback()
            dismiss()
        }
    }

    /**
     * Theme used for this dialog
     */
    override fun getTheme() = R.style.BottomSheetDialogTheme
}
