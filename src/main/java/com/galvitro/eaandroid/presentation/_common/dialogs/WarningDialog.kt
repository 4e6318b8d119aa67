/*
 * Shows a centered confirm/cancel dialog whose four texts and result channel are injected through
 * setDialogResources. That method must be called before the dialog is shown, because setupDialog
 * copies the fields into the views once. The confirm button emits true and the cancel button emits
 * false on the given PublishSubject; each then dismisses the dialog. Closing the dialog any other
 * way sends no value.
 */
package com.galvitro.eaandroid.presentation._common.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvitro.eaandroid.R
import io.reactivex.subjects.PublishSubject

class WarningDialog : AppCompatDialogFragment() {

    /**
     * Replaced by setDialogResources; nobody outside holds this default subject, so if it is never
     * replaced, the emitted choices reach no one.
     */
    private var selectionSubject = PublishSubject.create<Boolean>()
    private var titleText: String = ""
    private var infoText: String = ""
    private var confirmText: String = ""
    private var cancelText: String = ""

    fun setDialogResources(
        selectionSubject: PublishSubject<Boolean>,
        titleText: String,
        infoText: String,
        confirmText: String,
        cancelText: String
    ) {
        // Callers should subscribe to the subject they pass here, since this is the one the
        // buttons emit on.
        this.selectionSubject = selectionSubject
        this.titleText = titleText
        this.infoText = infoText
        this.confirmText = confirmText
        this.cancelText = cancelText
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window!!.attributes.windowAnimations =
            R.style.BottomSheetDialogThemeAnimation //style id
    }

    @SuppressLint("InflateParams")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, R.style.MenuDialog)

        val contentView =
            View.inflate(context, R.layout.dialog_warning, null)
        dialog.setContentView(contentView)

        populateDialog(contentView)
        setListeners(contentView)
        // Runs after setContentView and uses the fragment's dialog property through !!, not the
        // parameter.
        configureDialogLayout()
    }

    private fun configureDialogLayout() {
        // Wraps content in both directions, unlike the other dialogs, which span the full width.
        dialog!!.window!!.setLayout(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        dialog!!.window!!.setGravity(Gravity.CENTER)
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }


    private fun populateDialog(contentView: View) {
        contentView.findViewById<TextView>(R.id.dialogTitle).text = titleText
        contentView.findViewById<TextView>(R.id.dialogInfo).text = infoText
        contentView.findViewById<TextView>(R.id.dialogConfirm).text = confirmText
        contentView.findViewById<TextView>(R.id.dialogCancel).text = cancelText
    }

    private fun setListeners(contentView: View) {

        contentView.findViewById<TextView>(R.id.dialogConfirm).setOnClickListener {
            // Emits before dismissing, so subscribers receive the choice while the dialog is
            // closing.
            selectionSubject.onNext(true)
            dismiss()
        }

        contentView.findViewById<TextView>(R.id.dialogCancel).setOnClickListener {
            selectionSubject.onNext(false)
            dismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

}
