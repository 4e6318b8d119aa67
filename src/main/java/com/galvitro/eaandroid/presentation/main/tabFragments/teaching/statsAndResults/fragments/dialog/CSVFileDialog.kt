/*
 * Shows a bottom-anchored menu for test results by reusing the long-click menu layout. The
 * details, play and favourites entries are hidden, so only the downloads and cancel entries
 * remain, and both close the dialog on tap. Labels, title and subtitle come from the session's
 * interface strings. When the framework builds the dialog, setupDialog sizes and places the
 * window, then hides entries, translates and attaches listeners in that order. The slide animation
 * is set later, once the activity exists.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.language.interfaceStrings.InterfaceTranslations
import com.galvitro.eaandroid.presentation._common.extension.hide

class CSVFileDialog : DialogFragment() {
    /**
     * Read once when the fragment is created, so a language change made while the dialog is open
     * does not update its text.
     */
    private var interfaceLanguageTranslations: InterfaceTranslations = SessionManager.strings

    /**
     * The dialog already exists at this point, so its window can take the bottom-sheet animation
     * style.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val window = dialog!!.window
        window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    /**
     * Passes MenuDialog to the superclass instead of the style it received. The window is made
     * full width, sized to its content, pinned to the bottom and given a transparent background,
     * so only the layout's own background shows.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, R.style.MenuDialog)
        val contentView = View.inflate(context, R.layout.dialog_home_long_click, null)

        dialog.setContentView(contentView)

        val window = dialog.window
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawableResource(android.R.color.transparent)

        setupDialog(contentView)
        translateInterface(contentView)
        setClickListeners(contentView)
    }

    /**
     * A private overload taking the inflated view, separate from the framework's
     * setupDialog(Dialog, Int) above.
     */
    private fun setupDialog(view: View) {
        val dialogDetails = view.findViewById<TextView>(R.id.dialogDetails)
        dialogDetails.hide()

        val dialogPlay = view.findViewById<TextView>(R.id.dialogPlay)
        dialogPlay.hide()

        val dialogFavorites = view.findViewById<TextView>(R.id.dialogFavorites)
        dialogFavorites.hide()
    }

    private fun setClickListeners(view: View) {
        val dialogDetails = view.findViewById<TextView>(R.id.dialogDownloads)
        dialogDetails.setOnClickListener { dialog!!.dismiss() }

        val dialogCancel = view.findViewById<TextView>(R.id.dialogCancel)
        dialogCancel.setOnClickListener { dialog!!.dismiss() }
    }

    /**
     * DialogFragment uses this theme when it creates the dialog, before setupDialog runs.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * Expects the view to contain all four TextViews from the long-click menu layout.
     */
    fun translateInterface(view: View) {
        view.findViewById<TextView>(R.id.dialogDownloads).text =
            interfaceLanguageTranslations.csv_file_by_email

        view.findViewById<TextView>(R.id.dialogCancel).text =
            interfaceLanguageTranslations.cancel

        view.findViewById<TextView>(R.id.dialogTitle).text =
            interfaceLanguageTranslations.test_results

        view.findViewById<TextView>(R.id.dialogSubtitle).text =
            interfaceLanguageTranslations.all_classes
    }
}
