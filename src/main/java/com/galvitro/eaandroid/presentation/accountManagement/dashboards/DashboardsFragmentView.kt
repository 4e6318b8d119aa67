/*
 * Wraps the dashboards layout for the presenter: it inflates the screen once, fills option titles
 * from the session's interface strings, exposes each option and the back button as click streams,
 * and turns option indices into fragment transitions. Flavor-specific methods only show or hide
 * rows, and the presenter decides which to call.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaAlsacien
import com.galvitro.eaandroid.data.api.models.language.interfaceStrings.InterfaceTranslations
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.hideAtLength
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity.UserActivityFragment
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.learnedExpressions.LearnedExpressionsFragment
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges.SkillBoosterBadgesFragment
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class DashboardsFragmentView(private val fragment: DashboardsFragment) {

    /**
     * Inflated with no parent when Dagger builds this object in the fragment's onCreate; the
     * fragment hands this same view back from onCreateView.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_dashboards, null)
    /**
     * requireContext throws if the fragment is not attached, so this object can only be built
     * after attachment.
     */
    val context: Context = fragment.requireContext()
    val interfaceLanguageStrings: InterfaceTranslations = SessionManager.strings

    init {
        layout.findViewById<TextView>(R.id.tvBack).run {
            hideAtLength(interfaceLanguageStrings.back.length)
            text = interfaceLanguageStrings.back
        }

        layout.findViewById<TextView>(R.id.toolbarSimpleTitle).text = interfaceLanguageStrings.dashboard

        // Option rows share child ids such as tvOptionTitle, so each title is looked up inside its
        // own row container.
        layout.findViewById<View>(R.id.learnedExpressions).findViewById<TextView>(R.id.tvOptionTitle).text = interfaceLanguageStrings.learnedExpressions

        layout.findViewById<View>(R.id.grammarRules).findViewById<TextView>(R.id.tvOptionTitle).text = interfaceLanguageStrings.grammarRules

        layout.findViewById<View>(R.id.certification).findViewById<TextView>(R.id.tvOptionTitle).text = interfaceLanguageStrings.certification

        layout.findViewById<View>(R.id.skillBoosterBadges).findViewById<TextView>(R.id.tvOptionTitle).text = interfaceLanguageStrings.skillBoosterBadges

        layout.findViewById<View>(R.id.activity).findViewById<TextView>(R.id.tvOptionTitle).text = SessionManager.strings.activity

        // Only these four rows get their ivAccessOption image shown here; the activity row's image
        // is shown only in handleLingua.
        layout.findViewById<View>(R.id.learnedExpressions).findViewById<ImageView>(R.id.ivAccessOption).show()
        layout.findViewById<View>(R.id.grammarRules).findViewById<ImageView>(R.id.ivAccessOption).show()
        layout.findViewById<View>(R.id.skillBoosterBadges).findViewById<ImageView>(R.id.ivAccessOption).show()
        layout.findViewById<View>(R.id.certification).findViewById<ImageView>(R.id.ivAccessOption).show()
    }

    /**
     * Shows the activity row and its ivAccessOption image, which init leaves untouched.
     */
    fun handleLingua(){
        layout.findViewById<View>(R.id.activity).show()
        layout.findViewById<View>(R.id.activity).findViewById<ImageView>(R.id.ivAccessOption).show()
    }

    /**
     * Non-premium users lose the badges row; premium users keep whatever the layout and access
     * checks left.
     */
    fun handleQioz(isUserPremium: Boolean) {
        if (!isUserPremium) {
            layout.findViewById<View>(R.id.skillBoosterBadges).hide()
        }
    }


    /**
     * Certification is hidden when SessionManager.isLinguaAlsacien() is true and shown otherwise.
     */
    fun handleJeunest() {
        if (SessionManager.isLinguaAlsacien()) {
            layout.findViewById<View>(R.id.certification).hide()
        } else {
            layout.findViewById<View>(R.id.certification).show()
        }
    }

    /**
     * RxView.clicks sets the row's click listener on subscribe and removes it on dispose, emitting
     * one item per click.
     */
    fun actionLearnedExpressionsSelected(): Observable<Any> =
        RxView.clicks(layout.findViewById(R.id.learnedExpressions))

    fun actionGrammarRulesSelected(): Observable<Any> =
        RxView.clicks(layout.findViewById(R.id.grammarRules))

    fun actionSkillBoosterBadgesSelected(): Observable<Any> =
        RxView.clicks(layout.findViewById(R.id.skillBoosterBadges))

    fun actionCertificationSelected(): Observable<Any> =
        RxView.clicks(layout.findViewById(R.id.certification))

    fun actionActivitySelected(): Observable<Any> =
        RxView.clicks(layout.findViewById(R.id.activity))

    /**
     * Indices come from the presenter: 0 learned expressions, 1 grammar rules, 2 skill booster
     * badges, 3 certification, 4 activity; any other value does nothing. Activity slides in from
     * the bottom, the learned expressions and badges screens from the right.
     */
    fun openDashboardsFragments(optionNumber: Int) {
        when (optionNumber) {
            0 -> MainFragmentTransitionHelper.showAnimateRightToLeftFragments(LearnedExpressionsFragment())
            1 -> MainFragmentTransitionHelper.showGrammarRulesFragment()
            2 -> MainFragmentTransitionHelper.showAnimateRightToLeftFragments(SkillBoosterBadgesFragment())
            3 -> MainFragmentTransitionHelper.showCertificationFragment()
            4 -> MainFragmentTransitionHelper.showAnimateBottomToTopFragments(UserActivityFragment())
        }
    }

    fun hideSkillBoosterBadges() {
        layout.findViewById<View>(R.id.skillBoosterBadges).hide()
    }

    fun actionBack(): Observable<Any> = RxView.clicks(layout.findViewById<LinearLayout>(R.id.backView))

    fun backToAccountManagement() {
        MainFragmentTransitionHelper.backToAccountManagement()
    }
}
