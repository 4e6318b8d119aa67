/*
 * Shows a bottom sheet that offers three kinds of exercises to download, labelled with the
 * session's interface translations. Tapping one of them sends a short code into downloadMoreEvent
 * and closes the sheet, so the owner has to assign that subject before any option is tapped.
 * setupDialog builds the layout, opens the sheet fully and closes the dialog once the sheet is
 * swiped to hidden.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.downloads.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.language.interfaceStrings.InterfaceTranslations
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.dialog_download_modre_exercises.view.*

class DownloadMoreExercisesDialog : BottomSheetDialogFragment() {

    // Receives "sl", "pv" or "sb" for the chosen option; being lateinit, reading it before the
    // owner assigns it throws.
    lateinit var downloadMoreEvent: PublishSubject<String>

    // The reference is taken when the dialog object is constructed, so reassigning
    // SessionManager.strings afterwards does not change this field.
    var interfaceLanguageStrings: InterfaceTranslations = SessionManager.strings


    override fun getTheme() = R.style.BottomSheetDialogTheme

    private val mBottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Swiping the sheet down to hidden closes the whole dialog through dismiss.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both !! throw if the dialog or its window is missing at this point.
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // Inflated without a parent; setContentView below places it inside the sheet container
        // whose layout params are read next.
        val contentView = View.inflate(context, R.layout.dialog_download_modre_exercises, null)
        with(contentView) {
            dialogStepsTitle.text = interfaceLanguageStrings.downloadMoreExercises
            dialogDonloadMoreClose.text = interfaceLanguageStrings.close
            dialogDonloadMoreCloseStart.text = interfaceLanguageStrings.close
            tvDownloadMoreStarterLabs.text = interfaceLanguageStrings.starterLabSubtitle
            tvToPhotoVocabsDownloadMore.text = interfaceLanguageStrings.photoVocabSubtitle
            tvSkillBoosterDownloadMore.text = interfaceLanguageStrings.skillBoosterSubtitle

            tvVbNotAvailableOffline.text = interfaceLanguageStrings.vbNotAvailableOffline
        }
        dialog.setContentView(contentView)

        // Only works after setContentView, because the parent must be the sheet container inside a
        // CoordinatorLayout; the casts throw otherwise.
        val params =
            (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        // With no BottomSheetBehavior, neither the hide callback nor the forced expansion applies.
        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(mBottomSheetBehaviorCallback)
            // Opens the whole sheet at once instead of its collapsed peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Closes without sending any event.
        contentView.dialogDonloadMoreClose.setOnClickListener { dismiss() }
        contentView.downloadMoreToSL.setOnClickListener {
            // The code is sent before dismiss, so a subscriber that reacts at once runs while the
            // dialog is still showing.
            downloadMoreEvent.onNext("sl")
            dismiss()
        }
        contentView.downloadMoreToPV.setOnClickListener {
            downloadMoreEvent.onNext("pv")
            dismiss()
        }
        contentView.downloadMoreToSB.setOnClickListener{
            downloadMoreEvent.onNext("sb")
            dismiss()
        }
    }
}
