/*
 * Centered confirmation dialog for deleting the user's account. setupDialog inflates the layout,
 * sizes the window, fills all four texts from SessionManager.strings and wires the buttons.
 * Confirming pushes true to confirmDeleteAccountSubject and dismisses, while cancelling only
 * dismisses, so subscribers never receive false.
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
import com.galvitro.eaandroid.application.SessionManager
import io.reactivex.subjects.PublishSubject

class DeleteUserAccountDialog() : AppCompatDialogFragment() {


    /**
     * The caller must assign this before the confirm button is tapped, because reading an
     * unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var confirmDeleteAccountSubject: PublishSubject<Boolean>

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        // MenuDialog is passed regardless of the style argument.
        super.setupDialog(dialog, R.style.MenuDialog)

        val contentView = View.inflate(context, R.layout.dialog_delete_user_account, null)
        dialog.setContentView(contentView)

        // The window is full width and as tall as its content, centered, with a transparent window
        // background.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        // set strings
        contentView.findViewById<TextView>(R.id.dialogTitle).text = SessionManager.strings.deleteYourAccount
        contentView.findViewById<TextView>(R.id.dialogSubtitle).text = SessionManager.strings.youWillLoseAllYourInformation
        contentView.findViewById<TextView>(R.id.tvConfirmDeleteAccount).text = SessionManager.strings.delete
        contentView.findViewById<TextView>(R.id.tvCancel).text = SessionManager.strings.cancel

        setClickListeners(contentView)
    }


    private fun setClickListeners(view: View) {

        view.findViewById<TextView>(R.id.tvConfirmDeleteAccount).setOnClickListener {
            confirmDeleteAccountSubject.onNext(true)
            dismiss()
        }

        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            // Closes without emitting anything on the subject.
            dialog!!.dismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
