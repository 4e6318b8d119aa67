/*
 * Runs the language-selection screen for LanguagesActivity. It inflates the layout, turns the
 * confirm button's clicks into an Observable, and gives the presenter methods to fill a
 * RecyclerView of languages, show the selected language, open a profile dialog and check
 * connectivity. initLanguagesAdapter must run before removeLanguageListItem, because it creates
 * the lateinit adapter and wires it to the presenter's languageSubject and a caller-supplied setup
 * subject. Texts come from SessionManager.strings and stay empty when that is null. closeActivity
 * ends the flow, may first launch the pinyin preview and MainActivity, and then finishes.
 */
package com.galvitro.eaandroid.presentation.main.languages

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.Language
import com.galvitro.eaandroid.data.api.models.LinguaProfileSetup
import com.galvitro.eaandroid.data.database.entities.LinguaProfile
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.domain.models.enums.LinguaType
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo
import com.galvitro.eaandroid.presentation.main.MainActivity
import com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.preview.PreviewOnBoardingActivity
import com.galvitro.eaandroid.presentation.main.languages.adapter.LanguagesAdapter
import com.galvitro.eaandroid.presentation.main.languages.dialogs.LanguageProfileDialog
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.activity_languages.view.*

class LanguagesView constructor(private val activity: LanguagesActivity) {

    // Inflated with no parent, so the activity must set it as its content; every view lookup in
    // this class goes through it.
    val layout: View = View.inflate(activity, R.layout.activity_languages, null)
    // Reading this before initLanguagesAdapter has run throws
    // UninitializedPropertyAccessException.
    private lateinit var languagesAdapter: LanguagesAdapter
    // One dialog instance is reused for every openLinguaProfile call, which is what lets its
    // isAdded check stop a second show.
    private var linguaProfileDialog = LanguageProfileDialog()

    init {
        layout.btnSelectLanguage.text = SessionManager.strings?.done
    }

    // Each subscriber gets its own click stream, and the emitted items carry only the event, not
    // any data.
    fun onSelectLanguageAction(): Observable<Any> {
        return RxView.clicks(layout.btnSelectLanguage)
    }


    fun hideSelectedLinguaIfNull() {
        layout.selectedLanguageRegion.hide()
    }

    fun showSelectedLingua() {
        layout.selectedLanguageRegion.show()
    }

    fun closeActivity(selectedLingua: String, userPreferences: UserPreferences) {

        // The pinyin preview starts only when the lingua matches Chinese ignoring case, the pinyin
        // lesson flag is true and the skip count is still below Constants.SKIP_PINYIN_LESSON. For
        // example, with a limit of 3, a count of 2 launches it and a count of 3 does not.
        if (selectedLingua.equals(LinguaType.CHINESE.language, ignoreCase = true) && userPreferences.completePinyinLesson && userPreferences.skipedPinyinLesson < Constants.SKIP_PINYIN_LESSON) {
            PreviewOnBoardingActivity.start(activity)
        }
        // This check is independent of the one above, so both screens can be started before
        // finish.
        if (LanguagesActivity.openMainAfter) {
            MainActivity.start(activity)
        }
        activity.finish()
    }

    fun showLoader() {
        // The blocking overlay goes up with the loader so the list can't be scrolled while it
        // spins; nothing in this class hides them again.
        layout.blockScrollTouch.show()
        layout.btnLoader.show()
    }

    fun initLanguagesAdapter(
        languages: MutableList<Language>,
        linguaProfileSetupSubject: PublishSubject<Language>,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository
    ) {
        // The toolbar stays invisible, keeping its space in the layout, until
        // populateLanguagesView shows it.
        layout.toolbarSimpleBack.invisible()
        languagesAdapter = LanguagesAdapter(
            activity,
            languages,
            activity.presenter.languageSubject,
            linguaProfileSetupSubject,
            offlineWelcomeDataRepository
        )
        layout.recyclerViewLanguages.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        layout.recyclerViewLanguages.adapter = languagesAdapter
    }

    fun removeLanguageListItem(language: Language) {
        // The position is looked up by language name, and the same index is used for both the
        // removal and the notify call, so the RecyclerView animation matches the list.
        val itemPosition =
            languagesAdapter.getItemPosition(languagesAdapter.list, language.language)
        languagesAdapter.list.removeAt(itemPosition)
        languagesAdapter.notifyItemRemoved(itemPosition)
    }

    fun populateLanguagesView() {
        layout.toolbarSimpleBack.show()
    }

    fun populateSelectedLanguage(language: Language) {

        if (language.isOnGoing) {
            layout.onGoing.text = "(${SessionManager.strings?.ongoing})"
            layout.onGoing.show()
        } else {
            layout.onGoing.hide()
        }
        // For the LINGUA app type the ongoing label is always hidden, overriding the branch above.
        if (ApplicationInfo.APP_TYPE == ApplicationInfo.ApplicationType.LINGUA) {
            layout.onGoing.hide()
        }
        Glide.with(activity)
            .load(language.flag)
            .into(layout.flag)
        // The abbreviation is matched against each LinguaType's language value. One that matches
        // none of these cases leaves the previous text unchanged.
        when (language.abbreviation) {
            LinguaType.FRENCH.language -> {
                layout.language.text = SessionManager.strings?.french
            }
            LinguaType.GERMAN.language -> {
                layout.language.text = SessionManager.strings?.german
            }
            LinguaType.ENGLISH.language -> {
                layout.language.text = SessionManager.strings?.english
            }
            LinguaType.SPANISH.language -> {
                layout.language.text = SessionManager.strings?.spanish
            }
            LinguaType.PORTUGUESE.language -> {
                layout.language.text = SessionManager.strings?.portuguese
            }
            LinguaType.CHINESE.language -> {
                layout.language.text = SessionManager.strings?.chinese
            }
            LinguaType.ALSACIEN.language -> {
                layout.language.text = SessionManager.strings?.alsacien
            }
            LinguaType.SIGN_LANGUAGE.language -> {
                layout.language.text = SessionManager.strings?.lsf
            }
        }
    }

    // Exposes the activity so that observers follow its lifecycle.
    val lifecycleOwner: LifecycleOwner
        get() {
            return activity
        }

    fun translateInterface() {
        layout.toolbarSimpleTitle.text =
            SessionManager.strings?.noLinguaSelected
        layout.currentlyLearning.text =
            SessionManager.strings?.currentlyLearning
        layout.startLearning.text =
            SessionManager.strings?.startLearningAnotherLanguage
    }


    fun openLinguaProfile(linguaProfileSetup: LinguaProfileSetup, language: Language, submitLinguaProfileSubject: PublishSubject<LinguaProfile>) {
        // Showing a dialog fragment that is already added would fail, so repeated taps do nothing
        // while the dialog is open.
        if (!linguaProfileDialog.isAdded) {
            linguaProfileDialog.setLinguaProfileSubject(submitLinguaProfileSubject)
            linguaProfileDialog.setLinguaProfileSetup(linguaProfileSetup)
            linguaProfileDialog.setLanguage(language)
            linguaProfileDialog.show(activity.supportFragmentManager, linguaProfileDialog.tag)
        }
    }

    fun checkConnectivity(): Boolean {

        val connectivityManager :ConnectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false when there is no active network, and otherwise reports whether that
        // network is connected.
        if (isNotNull(connectivityManager) && isNotNull(connectivityManager.activeNetworkInfo)) {
            val activeNetworkInfo: NetworkInfo = connectivityManager.activeNetworkInfo!!
            return activeNetworkInfo.isConnected
        }
        return false

    }

    fun showNoInternet() {
        layout.mainInternetConnectionLayout.findViewById<TextView>(R.id.mainInternetConnection).text =
            SessionManager.strings?.noInternetConnection
        layout.mainInternetConnectionLayout.findViewById<TextView>(R.id.mainInternetConnection).background =
            activity.getDrawable(R.drawable.no_internet_gradient)
        layout.mainInternetConnectionLayout.findViewById<TextView>(R.id.mainInternetConnection).show()
        // The banner is hidden on the main thread after 5000 ms. Each call schedules its own hide,
        // so an earlier call can hide a later banner early.
        Handler(Looper.getMainLooper()).postDelayed({
            layout.mainInternetConnectionLayout.findViewById<TextView>(R.id.mainInternetConnection).hide()
        }, 5000)
    }

    fun showToast(msg: String) {
        // Uses the long toast duration with the activity as context.
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
    }


}
