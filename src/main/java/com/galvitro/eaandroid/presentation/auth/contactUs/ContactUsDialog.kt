/*
 * Shows a bottom-anchored dialog that reuses the home long-click layout, hides the rows it does
 * not need and relabels the rest as a contact-form chooser. The choice of schools or companies is
 * pushed to selectionSubject and the dialog then closes. setupDialog builds everything in one
 * pass. A caller must subscribe to selectionSubject before the user taps, because a PublishSubject
 * does not replay earlier items.
 */
package com.galvitro.eaandroid.presentation.auth.contactUs

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatDialogFragment

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay

import io.reactivex.subjects.PublishSubject

class ContactUsDialog : AppCompatDialogFragment() {
    lateinit var contentView: View
    /**
     * A caller may swap in its own subject before showing; any emission with no subscriber is
     * dropped.
     */
    var selectionSubject = PublishSubject.create<ContactType>()

    /**
     * contentView must be assigned before hideOtherOptions, which reads the field, while
     * translateInterface and setClickListeners take the view as an argument.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        // Passes R.style.MenuDialog to the superclass in place of the incoming style.
        super.setupDialog(dialog, R.style.MenuDialog)
        contentView = View.inflate(context, R.layout.dialog_home_long_click, null)
        dialog.setContentView(contentView)
        configureDialogLayout(dialog)
        translateInterface(contentView)
        hideOtherOptions()
        setClickListeners(contentView)
    }

    private fun configureDialogLayout(dialog: Dialog) {
        // Makes the window full width and as tall as its content, pinned to the bottom edge; the
        // transparent background leaves only the inflated layout's own drawing visible.
        dialog.window!!.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private fun setClickListeners(view: View) {
        // Cancel closes without emitting, so subscribers receive nothing for this outcome.
        view.findViewById<TextView>(R.id.dialogCancel).setOnClickListener {
            dialog!!.dismiss()
        }

        // This row is relabelled as the companies contact form in translateInterface, so it emits
        // COMPANIES; the dialogFavorites row likewise carries the schools label and emits SCHOOLS.
        view.findViewById<TextView>(R.id.dialogDownloads).setClickListenerWithDelay(Constants.WAIT_CLICK) {
            selectionSubject.onNext(ContactType.COMPANIES)
            dismiss()
        }

        view.findViewById<TextView>(R.id.dialogFavorites).setClickListenerWithDelay(Constants.WAIT_CLICK){
            selectionSubject.onNext(ContactType.SCHOOLS)
            dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set here, after the dialog and its window exist, so that showing and closing use
        // BottomSheetDialogThemeAnimation.
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    /**
     * The dialog is built with this theme whenever the fragment creates it.
     */
    override fun getTheme() = R.style.BottomSheetDialogTheme

    private fun hideOtherOptions() {
        with(contentView) {
            findViewById<TextView>(R.id.dialogPlay).hide()
            findViewById<TextView>(R.id.dialogDetails).hide()
        }
    }

    /**
     * Sizes are in sp: the title and both options use 14 and cancel uses 16. The title passes a
     * null color so it keeps the layout's color.
     */
    fun translateInterface(view: View) {
        val smallTextSize = 14
        val regularTextSize = 16

        with(view) {
            val dialogTitle = findViewById<TextView>(R.id.dialogTitle)
            val dialogFavorites = findViewById<TextView>(R.id.dialogFavorites)
            val dialogDownloads = findViewById<TextView>(R.id.dialogDownloads)
            val dialogCancel = findViewById<TextView>(R.id.dialogCancel)
            val dialogSubtitle = findViewById<TextView>(R.id.dialogSubtitle)

            configureText(dialogTitle, null, smallTextSize)
            configureText(dialogFavorites, R.color.blue_sky, smallTextSize)
            configureText(dialogDownloads, R.color.blue_sky, smallTextSize)
            configureText(dialogCancel, R.color.blue_sky, regularTextSize)
            dialogSubtitle.hide()

            dialogTitle.text = SessionManager.strings.lingua_for_your_organization
            dialogFavorites.text = SessionManager.strings.contact_form_for_schools
            dialogDownloads.text = SessionManager.strings.contact_form_for_companies
            dialogCancel.text = SessionManager.strings.cancel
        }
    }

    /**
     * A null color or size leaves the TextView's current value in place. isBold defaults to false
     * and no caller here sets it, so the typeface stays unchanged. requireContext throws if the
     * fragment is detached, which does not happen when this is called from setupDialog.
     */
    private fun configureText(
        textView: TextView, @ColorRes textColorId: Int?,
        textSize: Int?, isBold: Boolean = false) {
            if (textColorId != null) {
                textView.setTextColor(requireContext().getColor(textColorId))
        }

        if (textSize != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        }

        if  (isBold) {
            textView.setTypeface(null, Typeface.BOLD)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }
}
