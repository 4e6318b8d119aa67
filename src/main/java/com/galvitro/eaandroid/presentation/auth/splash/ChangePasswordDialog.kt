/*
 * Shows a bottom sheet that asks for a new password twice and reports the outcome through
 * passwordSubject. setupDialog inflates the layout, fills its texts from SessionManager.strings,
 * attaches the sheet behaviour and wires the buttons. Closing emits an empty string. A valid
 * change emits the confirmed password. Both paths then dismiss the dialog.
 */
package com.galvitro.eaandroid.presentation.auth.splash

import android.app.Dialog
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.dialog_change_password.view.*

class ChangePasswordDialog : BottomSheetDialogFragment() {

    // Must be assigned before the user can tap a button. An empty emission means the dialog was
    // closed without a new password.
    lateinit var passwordSubject: PublishSubject<String>

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val intent = dialog!!.window
        intent!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    // setDialogParamsAndStyle must follow inflation, because it sets the content view and then
    // reads the parent that only exists after that.
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        val contentView = View.inflate(context, R.layout.dialog_change_password, null)
        populateDialog(contentView)
        setDialogParamsAndStyle(dialog, contentView)
        setClickListeners(dialog, contentView)
    }


    private fun setDialogParamsAndStyle(dialog: Dialog, contentView: View) {
        //Set the custom view
        dialog.setContentView(contentView)

        //Set the coordinator layout behavior
        val params =
            (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        //Set callback
        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(mBottomSheetBehaviorCallback)
            // Opens the sheet fully rather than at its peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }


    private val mBottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet fully down dismisses the fragment, so a hidden sheet does not
                // leave the dialog open.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }


    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }


    fun populateDialog(contentView: View) {
        contentView.title.text = SessionManager.strings.changePassword
        contentView.close.text = SessionManager.strings.close
        contentView.description.text = SessionManager.strings.passwordMustBeLastFiveCharacters
        contentView.newPasswordLayout.hint = SessionManager.strings.newPassword
        contentView.confirmPasswordLayout.hint = SessionManager.strings.confirmString
        // The confirm button reuses the confirmString label.
        contentView.change.text = SessionManager.strings.confirmString

        // Each toggle's label names the action of its next tap, so "show" means the first tap
        // unmasks the field.
        contentView.hideNewPassword.text = SessionManager.strings.show
        contentView.hideConfirmPassword.text = SessionManager.strings.show
    }

    fun setClickListeners(dialog: Dialog, contentView: View) {

        contentView.close.setOnClickListener {
            // The empty string tells the subscriber the user gave up, distinguishing it from a
            // real password.
            passwordSubject.onNext("")
            dialog.dismiss()
        }

        contentView.change.setOnClickListener {
            if (areInputFieldsValid(contentView)) {
                // After validation this equals the new-password field.
                passwordSubject.onNext(contentView.confirmPassword.text.toString())
                dialog.dismiss()
            }
        }

        // When the label reads hide, a tap masks the field and flips the label to show. Otherwise
        // it unmasks the field and flips the label to hide.
        contentView.hideNewPassword.setClickListenerWithDelay(Constants.WAIT_CLICK) {
            if (contentView.hideNewPassword.text == SessionManager.strings.hide) {
                contentView.hideNewPassword.text = SessionManager.strings.show
                contentView.newPassword.transformationMethod = PasswordTransformationMethod()
            } else {
                contentView.hideNewPassword.text = SessionManager.strings.hide
                contentView.newPassword.transformationMethod = null
            }
        }

        contentView.hideConfirmPassword.setClickListenerWithDelay(Constants.WAIT_CLICK) {
            if (contentView.hideConfirmPassword.text == SessionManager.strings.hide) {
                contentView.hideConfirmPassword.text = SessionManager.strings.show
                contentView.confirmPassword.transformationMethod = PasswordTransformationMethod()
            } else {
                contentView.hideConfirmPassword.text = SessionManager.strings.hide
                contentView.confirmPassword.transformationMethod = null
            }
        }
    }

    // Clears old errors, then checks in order and stops at the first failure, so only one error
    // shows. For example, "abc" fails the length check and the confirm field is never examined.
    private fun areInputFieldsValid(view: View): Boolean {
        view.newPasswordLayout.error = null
        view.confirmPasswordLayout.error = null

        val newPassword = view.newPassword.text.toString()
        if (newPassword.isEmpty()) {
            view.newPasswordLayout.error = SessionManager.strings.empty_field
            return false
        }

        // Fewer than five characters fails, so exactly five passes, and the error reuses the
        // description's message.
        if (newPassword.length < 5) {
            view.newPasswordLayout.error =
                SessionManager.strings.passwordMustBeLastFiveCharacters
            return false
        }

        val confirmPassword = view.confirmPassword.text.toString()
        if (confirmPassword.isEmpty()) {
            view.confirmPasswordLayout.error = SessionManager.strings.empty_field
            return false
        }

        // An exact, case-sensitive comparison of the two fields.
        if (confirmPassword != newPassword) {
            view.confirmPasswordLayout.error = SessionManager.strings.passwordMatch
            return false
        }

        return true
    }
}
