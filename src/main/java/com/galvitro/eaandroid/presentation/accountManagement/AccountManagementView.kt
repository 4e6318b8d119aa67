/*
 * Builds and drives the account-management menu screen. It inflates the layout once at
 * construction and fills in the toolbar title and version label. It also has methods to toggle the
 * loader, fill and show the language dialogs, fill the options list and navigate. A menu choice
 * becomes an action by matching its label text against SessionManager.strings. The two dialog
 * instances live as long as this object and are set up again and shown again on each use.
 */
package com.galvitro.eaandroid.presentation.accountManagement

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaSigns
import com.galvitro.eaandroid.data.api.models.Language
import com.galvitro.eaandroid.data.api.models.LinguaProfileSetup
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguage
import com.galvitro.eaandroid.data.database.entities.LinguaProfile
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.enums.SupportContentType
import com.galvitro.eaandroid.domain.models.menu.MenuOptionsEnum
import com.galvitro.eaandroid.domain.models.menu.MenuOptionsListener
import com.galvitro.eaandroid.presentation._common.dialogs.InterfaceLanguageDialog
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.showCustomWarningToast
import com.galvitro.eaandroid.presentation.accountManagement.adapter.MenuAdapter
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.AssessmentTestsFragment
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.DashboardsFragment
import com.galvitro.eaandroid.presentation.accountManagement.languageObjectives.LanguageObjectivesFragment
import com.galvitro.eaandroid.presentation.accountManagement.userAccount.UserAccountFragment
import com.galvitro.eaandroid.presentation.accountManagement.userManual.UserManualFragment
import com.galvitro.eaandroid.presentation.accountManagement.userProfile.UserProfileFragment
import com.galvitro.eaandroid.presentation.auth.authentication.AuthentificationActivity
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.languages.dialogs.LanguageProfileDialog
import com.transitionseverywhere.ChangeText
import com.transitionseverywhere.TransitionManager
import io.reactivex.subjects.PublishSubject

class AccountManagementView(private val fragment: AccountManagementFragment) {
    /**
     * Holds the adapter last created by initMenuOptions.
     */
    private var menuAdapter: MenuAdapter? = null

    /**
     * Inflated with no parent, because the fragment returns it from onCreateView; the !! throws at
     * construction if inflation yields null.
     */
    val layout = View.inflate(fragment.context, R.layout.fragment_account_management, null)!!

    /**
     * requireContext throws if the fragment is not attached. Construction happens during injection
     * in the fragment's onCreate, where it is attached.
     */
    val context = fragment.requireContext()
    var linguaProfileDialog = LanguageProfileDialog()
    private var interfaceLanguageDialog = InterfaceLanguageDialog()


    /**
     * Runs at construction, so the title and the fixed version label are already set when
     * onCreateView returns the layout.
     */
    init {
        setMenuTitle()
        layout.findViewById<TextView>(R.id.versionNumberText).text = "v2.35"
    }

    fun setMenuTitle(){
        // The delayed transition must start before the text is changed, so that it records the old
        // title and animates it out and the new one in.
        TransitionManager.beginDelayedTransition(layout.findViewById<Toolbar>(R.id.toolbar), ChangeText().setChangeBehavior(ChangeText.CHANGE_BEHAVIOR_OUT_IN))
        layout.findViewById<TextView>(R.id.tvMoreToolbarTitle).text =  SessionManager.strings.menu
    }

    fun showLoader() {
        val frameLayout = layout.findViewById<FrameLayout>(R.id.loader)
        frameLayout.show()
    }

    fun hideLoader() {
        val frameLayout = layout.findViewById<FrameLayout>(R.id.loader)
        frameLayout.hide()
    }

    fun setupDialogTranslationList(list: List<InterfaceLanguage>) {
        // The dialog receives a mutable copy, so later changes to the caller's list do not reach
        // it.
        interfaceLanguageDialog.addTranslationList(list.toMutableList())
    }

    fun showDialog(isInterfaceType: Boolean) {
        // Without a network connection the dialog is never shown and only a warning toast appears.
        if (Utils.isNetworkConnected(context)) {
            interfaceLanguageDialog.apply {
                // One dialog serves both the interface and the translation language choices; this
                // flag, set before show, decides which one it acts as.
                this.isInterfaceType = isInterfaceType
                // Inside apply, tag resolves to the dialog's own Fragment tag, not to anything on
                // this class.
                show(fragment.childFragmentManager, tag)
            }
        } else context.showCustomWarningToast(SessionManager.strings.noInternetConnection)
    }

    fun setupDialogList(
        list: List<InterfaceLanguage>,
        selectedLingua: String,
        dismissDialogSubject: PublishSubject<Boolean>,
        languageSubject: PublishSubject<InterfaceLanguage>
    ) {
        interfaceLanguageDialog.apply {
            // The caller's subjects are stored on the dialog, so whoever created them holds the
            // only other reference to them.
            dismissSubject = dismissDialogSubject
            this.selectedLingua = selectedLingua
            this.languageSubject = languageSubject

            // This runs after selectedLingua is set on purpose: plain "en" is
            // overridden with "en-EA" before the list is added.
            if (selectedLingua == "en") {
                interfaceLanguageDialog.selectedLingua = "en-EA"
            }
            // Interface languages go through addInterfaceList, and translation languages through
            // addTranslationList in setupDialogTranslationList.
            addInterfaceList(list.toMutableList())
        }
    }

    fun openAuthenticationScreen() {
        AuthentificationActivity.simpleStart(context)
    }

    /**
     * Matches the chosen label against the current localized strings. A label that matches no
     * branch does nothing, and if two strings were equal the earlier branch would win. Example:
     * optionName equal to strings.profile opens UserProfileFragment with the flag true.
     */
    fun openDashboardsFragments(optionName: String) {
        when (optionName) {
            // Only the account, profile and assessment screens pass true as the second argument;
            // the rest use the helper's default.
            SessionManager.strings.account -> MainFragmentTransitionHelper.showAnimateRightToLeftFragments(UserAccountFragment(), true)
            SessionManager.strings.profile -> MainFragmentTransitionHelper.showAnimateRightToLeftFragments(UserProfileFragment(), true)
            SessionManager.strings.assessment -> MainFragmentTransitionHelper.showAnimateRightToLeftFragments(AssessmentTestsFragment(), true)
            SessionManager.strings.dashboard -> MainFragmentTransitionHelper.showAnimateRightToLeftFragments(DashboardsFragment())
            // Language objectives and self-assessment share one fragment class, told apart by the
            // boolean given to newInstance.
            SessionManager.strings.languageObjectives -> MainFragmentTransitionHelper.showAnimateRightToLeftFragments(LanguageObjectivesFragment.newInstance(true))
            SessionManager.strings.self_assessment -> MainFragmentTransitionHelper.showAnimateRightToLeftFragments(LanguageObjectivesFragment.newInstance(false))
            // These two labels open the shared dialog instead of navigating.
            SessionManager.strings.selectInterfaceLanguage -> showDialog(true)
            SessionManager.strings.selectTranslationLanguage -> showDialog(false)
            SessionManager.strings.user_manual -> MainFragmentTransitionHelper.showAnimateRightToLeftFragments(UserManualFragment())
            // Support screens are identified by the enum constant's toString() text, which is
            // passed to the about fragment.
            SessionManager.strings.contactUS -> MainFragmentTransitionHelper.showAboutFragment(SupportContentType.CONTACT_US.toString())
            SessionManager.strings.about -> MainFragmentTransitionHelper.showAboutFragment(SupportContentType.ABOUT.toString())
            SessionManager.strings.legalNotice -> MainFragmentTransitionHelper.showAboutFragment(SupportContentType.LEGAL_NOTICES.toString())
            SessionManager.strings.termsConditions -> MainFragmentTransitionHelper.showAboutFragment(SupportContentType.TERMS_AND_CONDITIONS.toString())
            SessionManager.strings.personalData -> MainFragmentTransitionHelper.showAboutFragment(SupportContentType.PERSONAL_DATA.toString())
            SessionManager.strings.goToParisRegionWebsite -> MainFragmentTransitionHelper.showAboutFragment(SupportContentType.GO_TO_WEBSITE.toString())
        }
    }

    fun openSelfAssessmentDialog(
        linguaProfileSetup: LinguaProfileSetup,
        language: Language,
        submitLinguaProfileSubject: PublishSubject<LinguaProfile> = PublishSubject.create()
    ) {
        linguaProfileDialog.apply {
            setLinguaProfileSubject(submitLinguaProfileSubject)
            setLinguaProfileSetup(linguaProfileSetup)
            setLanguage(language)
            // Unlike the language dialog, which uses childFragmentManager, this dialog is shown
            // through parentFragmentManager.
            show(fragment.parentFragmentManager, tag)
        }
    }

    fun openGooglePlayStore() {
        try {
            // The market: scheme targets the installed store app for this package; starting it
            // throws when no app handles the intent, which leads to the catch.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${context.packageName}")
                )
            )
        } catch (error: Exception) {
            // No store app available, fall back to the web page
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
                )
            )
        }
    }

    fun initMenuOptions(user: User?, userPreferences: UserPreferences, menuSelectionListener: MenuOptionsListener) {
        // A copy of every enum value in declaration order, so removing entries leaves the enum
        // itself untouched.
        val options = MenuOptionsEnum.values().toMutableList()
        // Both entries are always enum members, so under isLinguaSigns the list shrinks by exactly
        // two. Example: 12 values give 10 rows.
        if (SessionManager.isLinguaSigns()){
            options.remove(MenuOptionsEnum.LANGUAGE_SETTINGS)
            options.remove(MenuOptionsEnum.MY_LEARNING_DATA)
        }
        layout.findViewById<RecyclerView>(R.id.optionsRecycler).apply {
            // Inside apply, context is the RecyclerView's own context, not this class's field.
            layoutManager = LinearLayoutManager(context)
            // Each call replaces the layout manager and adapter with new ones; user may be null
            // and is passed to the adapter unchanged.
            adapter = MenuAdapter(options, userPreferences, menuSelectionListener, user).also {
                menuAdapter = it
            }
        }
    }
}
