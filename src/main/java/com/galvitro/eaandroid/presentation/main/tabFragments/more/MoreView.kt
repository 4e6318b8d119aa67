/*
 * Wraps the More tab's inflated layout and one language dialog so a presenter can drive the screen
 * without touching views directly. Taps on the interface-language, translation-language and logout
 * rows are exposed as Rx click streams, the language labels are filled from stored preferences,
 * and static labels are set from the session's string table. Before showDialog, the caller sets
 * the dialog's type, the subject that receives the picked language, and the list with the current
 * selection. That single dialog instance keeps this state between calls.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.more

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguage
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.presentation._common.dialogs.InterfaceLanguageDialog
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.auth.authentication.AuthentificationActivity
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class MoreView(private val fragment: MoreFragment) {
    /**
     * requireContext throws if the fragment is not attached, so this view can only be built once
     * the fragment has a context.
     */
    val context: Context = this.fragment.requireContext()
    /**
     * Shared by both language rows; setDialogType switches the same instance between the two kinds
     * instead of creating a second dialog.
     */
    var interfaceLanguageDialog: InterfaceLanguageDialog = InterfaceLanguageDialog()
    /**
     * Inflated with no parent so the fragment can return it from onCreateView; the !! fails at
     * construction if inflation gives null.
     */
    val layout = View.inflate(this.fragment.context, R.layout.fragment_more, null)!!

    fun populateWithUserPreferences(userPreferences: UserPreferences) {
        layout.findViewById<TextView>(R.id.currentInterfaceLanguage).setText(userPreferences.interfaceLanguageNativeName)
        layout.findViewById<TextView>(R.id.currentTranslationLanguage).setText(userPreferences.translationLanguageNativeName)

        // An empty native name counts as no language chosen, so the warning icon is shown; any
        // non-empty name hides it.
        if (userPreferences.interfaceLanguageNativeName.isEmpty()) {
            layout.findViewById<ImageView>(R.id.iconInterfaceLanguageNoLanguage).show()
        } else {
            layout.findViewById<ImageView>(R.id.iconInterfaceLanguageNoLanguage).hide()
        }

        if (userPreferences.translationLanguageNativeName.isEmpty()) {
            layout.findViewById<ImageView>(R.id.iconTranslationLanguageNoLanguage).show()
        } else {
            layout.findViewById<ImageView>(R.id.iconTranslationLanguageNoLanguage).hide()
        }
    }

    /**
     * RxView sets the row's single click listener, so a newer subscription on the same row takes
     * clicks over from an older one.
     */
    fun actionSelectInterfaceLanguage(): Observable<Any> = RxView.clicks(layout.findViewById<ConstraintLayout>(R.id.interfaceView))

    fun actionSelectTranslationLanguage(): Observable<Any> = RxView.clicks(layout.findViewById<ConstraintLayout>(R.id.translationView))

    fun actionLogoutClick(): Observable<Any> = RxView.clicks(layout.findViewById<LinearLayout>(R.id.logoutView))

    fun showDialog() {
        this.interfaceLanguageDialog.show(fragment.childFragmentManager, interfaceLanguageDialog.tag)
    }

    fun setDialogType(value: Boolean) {
        interfaceLanguageDialog.isInterfaceType = value
    }

    fun isDialogTypeInterface(): Boolean = this.interfaceLanguageDialog.isInterfaceType

    fun openAuthenticationScreen() {
        AuthentificationActivity.simpleStart(this.context)
    }

    fun setupDialogSubject(subject: PublishSubject<InterfaceLanguage>) {
        interfaceLanguageDialog.languageSubject = subject
    }

    /**
     * The selected code is set before the list is added, and the list is passed on as a new
     * mutable copy.
     */
    fun setupDialoglist(list: List<InterfaceLanguage>, selectedLingua: String) {
        interfaceLanguageDialog.selectedLingua = selectedLingua

        // the "en" language code is selected as the "en-EA" entry
        if (selectedLingua == "en") {
            interfaceLanguageDialog.selectedLingua = "en-EA"
        }

        interfaceLanguageDialog.addInterfaceList(list.toMutableList())
    }

    /**
     * Uses the view lifecycle, which exists only between onCreateView and onDestroyView; calling
     * this outside that window throws.
     */
    fun getLifecycleOwner(): LifecycleOwner = this.fragment.viewLifecycleOwner

    /**
     * Reads SessionManager.strings at call time, so it must be called again after the interface
     * language changes to refresh these labels.
     */
    fun translateInterface() {
        layout.findViewById<TextView>(R.id.selectLanguage).setText(SessionManager.strings.selectInterfaceLanguage)
        layout.findViewById<TextView>(R.id.selectTranslationLanguage).setText(SessionManager.strings.selectTranslationLanguage)
        layout.findViewById<TextView>(R.id.logout).setText(SessionManager.strings.logout)
        layout.findViewById<TextView>(R.id.tvMoreToolbarTitle).setText(SessionManager.strings.menu)
    }
}
