/*
 * A bottom sheet for editing one account property (username, e-mail, first name or last name) that
 * publishes the new value to its host. The host sets applyChangesSubject, accountProperty and
 * optionally fieldValue before showing. setupDialog then inflates the layout, forces the sheet to
 * full height, expanded and not draggable, fills its labels from SessionManager.strings for the
 * chosen property, and wires the buttons. On apply, the single input's text is checked, wrapped in
 * UserUpdateData and emitted on the subject before the sheet closes; Close dismisses without
 * emitting.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userAccount.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.UserUpdateData
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.enums.EditAccountProperty
import com.galvitro.eaandroid.presentation._common.extension.showToast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.subjects.PublishSubject

class EditUserAccountDialog : BottomSheetDialogFragment() {

    /**
     * accountProperty is read during setup and applyChangesSubject on apply, so both must be
     * assigned before showing; fieldValue is optional. A sheet the system rebuilds has neither,
     * so it closes.
     */
    lateinit var applyChangesSubject: PublishSubject<UserUpdateData>
    lateinit var accountProperty: EditAccountProperty
    lateinit var fieldValue: String

    override fun onActivityCreated(arg0: Bundle?) {
        super.onActivityCreated(arg0)
        // The !! assertions throw if the fragment has no dialog or the dialog has no window at
        // this point.
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    override fun getTheme(): Int {
        // BottomSheetDialogFragment builds its dialog with this style.
        return R.style.BottomSheetDialogTheme
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Returning here skips every later read of the lateinit properties, which would otherwise
        // throw UninitializedPropertyAccessException.
        if (!::applyChangesSubject.isInitialized) return dismiss()
        val contentView = View.inflate(context, R.layout.dialog_edit_user_account, null)
        dialog.setContentView(contentView)
        disableDragDownDialog(dialog)
        // The inflated view's parent sits inside the sheet's CoordinatorLayout, so its layout
        // params carry the sheet's behavior.
        val params = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        val bottomSheet: FrameLayout = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        // Making the sheet container MATCH_PARENT lets it cover the whole screen height once
        // expanded.
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                @SuppressLint("ObsoleteSdkInt")
                override fun onGlobalLayout() {
                    // Removing the listener on its first call means the peek height is set once,
                    // from the first completed layout.
                    contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this)

                    val height = contentView.measuredHeight

                    // With the peek height equal to the measured content height, even the
                    // collapsed state shows all of the content.
                    behavior.peekHeight = height
                }
            })
        }


        setContentViewValues(contentView, dialog)
        setListeners(contentView, dialog)

    }

    private fun setListeners(
        contentView: View,
        dialog: Dialog
    ) {

        contentView.findViewById<Button>(R.id.btnApplyChanges).setOnClickListener {
            // The username needs at least 5 characters: "abcd" (length 4) shows a toast, emits
            // nothing and leaves the sheet open. The other properties skip this check.
            if (contentView.findViewById<TextInputEditText>(R.id.etLoginEmail).text!!.length < 5 && accountProperty == EditAccountProperty.USERNAME){
               context?.let { context ->
                   context.showToast("Username must be at least 5 characters long.")
               }

                return@setOnClickListener
            }
            // Only EMAIL input goes through Utils.isEmailValid. On failure the click returns
            // early, just as for a short username.
            if (!Utils.isEmailValid(contentView.findViewById<TextInputEditText>(R.id.etLoginEmail).text.toString()) && accountProperty == EditAccountProperty.EMAIL){
                context?.let { context ->
                    context.showToast("Invalid e-mail adress")
                }
                return@setOnClickListener
            }
            // The edited text goes into a different UserUpdateData argument per property: second
            // for EMAIL, third for USERNAME, fourth for FIRST_NAME, fifth for LAST_NAME. Every
            // argument before it is an empty string.
            when(accountProperty) {
                EditAccountProperty.USERNAME -> {
                    applyChangesSubject.onNext(UserUpdateData(accountProperty, "", contentView.findViewById<TextInputEditText>(R.id.etLoginEmail).text.toString()))
                }
                EditAccountProperty.EMAIL -> {
                    applyChangesSubject.onNext(UserUpdateData(accountProperty, contentView.findViewById<TextInputEditText>(R.id.etLoginEmail).text.toString(), ""))
                }
                EditAccountProperty.FIRST_NAME -> {
                    applyChangesSubject.onNext(UserUpdateData(accountProperty, "", "", contentView.findViewById<TextInputEditText>(R.id.etLoginEmail).text.toString()))
                }
                EditAccountProperty.LAST_NAME -> {
                    applyChangesSubject.onNext(UserUpdateData(accountProperty, "", "","", contentView.findViewById<TextInputEditText>(R.id.etLoginEmail).text.toString()))
                }
                else -> {}
            }
            // Dismissal follows the emission, so subscribers get the value before the sheet
            // closes. Any property outside the four cases emits nothing but still closes.
            dialog.dismiss()
        }
    }

    private fun setContentViewValues(
        contentView: View,
        dialog: Dialog
    ) {
        contentView.findViewById<TextView>(R.id.tvClose).setText(SessionManager.strings.close)
        contentView.findViewById<Button>(R.id.btnApplyChanges).setText(SessionManager.strings.done)

        // Without a fieldValue, the input starts with whatever the layout provides.
        if (this::fieldValue.isInitialized)
        contentView.findViewById<TextInputEditText>(R.id.etLoginEmail).setText(fieldValue)

        // USERNAME and EMAIL also set hints on both the input and its TextInputLayout. The name
        // cases only change the description and title, so their field keeps the layout's own hint.
        when(accountProperty){
            EditAccountProperty.USERNAME -> {
                contentView.findViewById<TextView>(R.id.tvEditUserAccountDescription).setText(SessionManager.strings.enterYourUserName)
                contentView.findViewById<TextView>(R.id.tvDialogTitle).setText(SessionManager.strings.username)
                contentView.findViewById<TextInputEditText>(R.id.etLoginEmail).setHint(SessionManager.strings.username)
                contentView.findViewById<TextInputLayout>(R.id.layoutLoginEmail).setHint(SessionManager.strings.username)

            }
            EditAccountProperty.EMAIL -> {
                contentView.findViewById<TextView>(R.id.tvEditUserAccountDescription).setText(SessionManager.strings.enterYourEmailAdress)
                contentView.findViewById<TextView>(R.id.tvDialogTitle).setText(SessionManager.strings.emailAdress)
                contentView.findViewById<TextInputEditText>(R.id.etLoginEmail).setHint(SessionManager.strings.emailAdress)
                contentView.findViewById<TextInputLayout>(R.id.layoutLoginEmail).setHint(SessionManager.strings.emailAdress)
            }
            EditAccountProperty.FIRST_NAME -> {
                contentView.findViewById<TextView>(R.id.tvEditUserAccountDescription).setText(SessionManager.strings.enter_your_first_name)
                contentView.findViewById<TextView>(R.id.tvDialogTitle).setText(SessionManager.strings.first_name)
            }
            EditAccountProperty.LAST_NAME -> {
                contentView.findViewById<TextView>(R.id.tvEditUserAccountDescription).setText(SessionManager.strings.enter_your_last_name)
                contentView.findViewById<TextView>(R.id.tvDialogTitle).setText(SessionManager.strings.last_name)
            }
            else -> {}
        }





        // Closing this way emits nothing on applyChangesSubject.
        contentView.findViewById<TextView>(R.id.tvClose).setOnClickListener {
            dialog.dismiss()
        }
    }

    // Keeps the sheet expanded whenever the user starts dragging it down.
    @SuppressLint("PrivateResource")
    private fun disableDragDownDialog(dialog: Dialog) {
        // getDeclaredField searches only the dialog's runtime class, so it throws
        // NoSuchFieldException if that class declares no field named "behavior". setAccessible
        // then allows reading it even when private.
        val field = dialog.javaClass.getDeclaredField("behavior")
        field.isAccessible = true
        val behavior = field.get(dialog) as BottomSheetBehavior<*>
        // This callback replaces whatever single callback the behavior had before.
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(
                bottomSheet: View,
                newState: Int
            ) {
                // Snapping back to expanded as soon as a drag starts stops the sheet from ever
                // being swiped down to hidden, so only the buttons close it.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float
            ) {
            }
        })
    }

}
