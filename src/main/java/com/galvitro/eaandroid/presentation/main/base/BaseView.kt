/*
 * Holds one InterfaceLanguageDialog per view and lets subclasses configure and show it. The
 * setters change fields on that shared dialog, so they must be called before a show method for the
 * settings to apply. Both show methods write the language, map "en" to "en-EA" and set the
 * recycler event fields before showing.
 */
package com.galvitro.eaandroid.presentation.main.base

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguage
import com.galvitro.eaandroid.presentation._common.dialogs.InterfaceLanguageDialog

import io.reactivex.subjects.PublishSubject

abstract class BaseView {
    abstract val supportManager: FragmentManager
    abstract val lifecycleOwner: LifecycleOwner

    /**
     * Created once with the view and reused on every show, so fields set earlier persist until
     * overwritten.
     */
    private var interfaceLanguageDialog = InterfaceLanguageDialog()

    /**
     * Shows the dialog without a recycler event, clearing any subject and object left by an
     * earlier call.
     */
    fun showTranslationDialog(selectedLingua: String) {
        if (!interfaceLanguageDialog.isAdded) {
            interfaceLanguageDialog.selectedLingua = selectedLingua
        }
        // Runs even when the dialog is already added, so "en" is always stored as "en-EA".
        if (selectedLingua == "en") {
            interfaceLanguageDialog.selectedLingua = "en-EA"
        }

        interfaceLanguageDialog.recyclerSubject = null
        interfaceLanguageDialog.recyclerObject = null

        if (!interfaceLanguageDialog.isAdded) {
            interfaceLanguageDialog.show(supportManager,interfaceLanguageDialog.tag)
        }
    }

    /**
     * Passes the touched recycler item and its subject to the dialog. Unlike
     * showTranslationDialog, show is called without checking isAdded.
     */
    fun showTranslationDialogWithSubject(selectedLingua: String, recyclerSubject: PublishSubject<RecyclerTouchEvent>, recyclerObject: RecyclerTouchEvent) {
        if (!interfaceLanguageDialog.isAdded) {
            interfaceLanguageDialog.selectedLingua = selectedLingua
        }
        if (selectedLingua == "en") {
            interfaceLanguageDialog.selectedLingua = "en-EA"
        }

        interfaceLanguageDialog.recyclerSubject = recyclerSubject
        interfaceLanguageDialog.recyclerObject = recyclerObject

        interfaceLanguageDialog.show(supportManager,interfaceLanguageDialog.tag)
    }

    fun setDialogType(value: Boolean) {
        interfaceLanguageDialog.isInterfaceType = value
    }

    fun showWarning(value: Boolean) {
        interfaceLanguageDialog.showTranslationLanguageWarning = value
    }

    fun setupDialogSubject(subject: PublishSubject<InterfaceLanguage>) {
        interfaceLanguageDialog.languageSubject = subject
    }

    fun setupDialoglist(list: MutableList<InterfaceLanguage>) {
        interfaceLanguageDialog.addInterfaceList(list)
    }
}
