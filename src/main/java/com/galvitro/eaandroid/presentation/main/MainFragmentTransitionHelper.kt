/*
 * Runs the app's fragment navigation inside one container view of a single FragmentManager, as a
 * process-wide singleton. initHelper must run first to supply the container id and manager; after
 * that, initFragments puts the home screen in place. Most screens are lazily built single
 * instances reused on every visit, while challenge detail and objective screens and the support
 * viewer are created fresh per call. The shared fields active, currentChallengeFragment and
 * currentHomeFragment record what is on screen, so tab switches know what to return to and close
 * methods know what to hide. Close methods commit the parent screen first and drop the cached
 * child in a later, delayed transaction.
 */
package com.galvitro.eaandroid.presentation.main

import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.presentation.accountManagement.AccountManagementFragment
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification.CertificationFragment
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules.GrammarRulesFragment
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules.grammarRulesExercises.GrammarRulesExercisesFragment
import com.galvitro.eaandroid.presentation.accountManagement.support.supportContentViewer.SupportContentViewerFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.CareerListFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog.PhotoVocabsCatalogFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.skillBoosterCatalog.SkillBoosterCatalogFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.starterLabsCatalog.StarterLabsCatalogFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.VideoBoosterCatalogFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoFavouriteCatalog.VideoFavouriteCatalogFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.challengeDetails.ChallengeDetailsFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.challengeObjectives.ChallengeObjectivesFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.challenges.ChallengesFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.downloads.DownloadsFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.home.HomeFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.student.StudentPanelFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.suggestedAndRecentActivity.SuggestedFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeacherPanelFragment

object MainFragmentTransitionHelper {

    /**
     * Id of the container view that every transaction here adds to, replaces in or removes from;
     * it stays 0 until initHelper runs.
     */
    private var layoutTabId: Int = 0
    /**
     * Any method that touches this before initHelper throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentManager: FragmentManager

    /**
     * Each lazy fragment below is built on first access and then kept for the life of the process,
     * so repeated visits reuse the same instance and whatever state it holds.
     */
    private val homeFragment by lazy { HomeFragment() }

    private val challengesFragment by lazy { ChallengesFragment() }
    private val downloadsFragment by lazy { DownloadsFragment() }
    private val teacherPanelFragment by lazy { TeacherPanelFragment() }
    private val studentPanelFragment by lazy { StudentPanelFragment() }

    private val challengeDetailsFragment by lazy { ChallengeDetailsFragment() }
    private val challengeObjectiveFragment by lazy { ChallengeObjectivesFragment() }

    private val videoBoosterCatalogFragment by lazy { VideoBoosterCatalogFragment() }
    private val photoVocabsCatalogFragment by lazy { PhotoVocabsCatalogFragment() }
    private val skillBoosterCatalogFragment by lazy { SkillBoosterCatalogFragment() }
    private val starterLabsCatalogFragment by lazy { StarterLabsCatalogFragment() }
    private val favouriteVideosCatalogFragment by lazy { VideoFavouriteCatalogFragment() }

    private val suggestedFragment by lazy { SuggestedFragment() }

    private val careerListFragment by lazy { CareerListFragment() }
    private val accountManagementFragment by lazy { AccountManagementFragment() }

    private val certificationFragment by lazy { CertificationFragment() }
    private val grammarRulesFragment by lazy { GrammarRulesFragment() }
    private val grammarRuleExercisesFragment by lazy { GrammarRulesExercisesFragment() }

    /**
     * Initialising these fields reads homeFragment and challengesFragment, so those two instances
     * are created as soon as the object is first used. Holds the fragment that the open-challenge
     * methods hide before adding a new one on top.
     */
    private var active: Fragment = homeFragment
    /**
     * The challenges tab shows whatever this points to, so a user who left on a detail or
     * objectives screen returns to it.
     */
    private var currentChallengeFragment: Fragment = challengesFragment
    /**
     * Set by the close methods to the screen they return to.
     */
    private var currentHomeFragment: Fragment = homeFragment

    fun initHelper(layoutTabId: Int, fragmentManager: FragmentManager) {
        this.layoutTabId = layoutTabId
        this.fragmentManager = fragmentManager
    }

    /**
     * Adds home under the tag "homeFragment"; calling it twice would add the same instance a
     * second time.
     */
    fun initFragments() {
        fragmentManager.beginTransaction().add(layoutTabId, homeFragment, "homeFragment").commit()
    }

    /**
     * On the first call for a tag the fragment is added with that tag, so later calls find it and
     * replace the container contents instead. (0, 0) turns off enter and exit animations.
     */
    private fun openNormalFragmentNoAnimation(fragment: Fragment, name: String) {
        if (fragmentManager.findFragmentByTag(name) == null)
            fragmentManager.beginTransaction()
                .setCustomAnimations(0, 0)
                .add(layoutTabId, fragment, name)
                .show(fragment)
                .commit()
        else
            fragmentManager.beginTransaction()
                .setCustomAnimations(0, 0)
                .replace(layoutTabId, fragment)
                .show(fragment)
                .commit()
    }

    /**
     * Adds on top without replacing, so the previous fragment stays in the container underneath,
     * and a back press or popBackStack reverses the slide.
     */
    fun showAnimateRightToLeftFragmentsBackStack(fragment: Fragment) {
        fragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
            .add(layoutTabId, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Kotlin already generates a JVM getter named getFragmentManager for the property, so this
     * function needs another JVM name to avoid a signature clash.
     */
    @JvmName("fragmentManagerOfHelper")
    fun getFragmentManager(): FragmentManager {
        return fragmentManager
    }

    /**
     * With a back stack entry, the callback runs before the synchronous pop, so it sees the screen
     * that is still on top. With no entries, the given fragment is shown with a right-to-left
     * replace instead.
     */
    fun popBackStack(fragment: Fragment, goBackCallback: () -> Unit) {
        if (fragmentManager.backStackEntryCount > 0) {
            goBackCallback.invoke()
            fragmentManager.popBackStackImmediate()
        } else
            showAnimateRightToLeftFragments(fragment)
    }

    /**
     * Only moves active when changeActive is true; by default, active keeps pointing at the
     * earlier screen.
     */
    fun showAnimateRightToLeftFragments(fragment: Fragment, changeActive: Boolean = false) {
        fragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
            .replace(layoutTabId, fragment)
            .show(fragment)
            .commit()
        if (changeActive)
            this.active = fragment
    }

    /**
     * Not put on the back stack; backDownToParent removes it with the matching slide-down exit.
     */
    fun showAnimateBottomToTopFragments(fragment: Fragment) {
        fragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_up, R.anim.no_animation)
            .add(layoutTabId, fragment)
            .show(fragment)
            .commit()
    }

    /**
     * Flag 1 is POP_BACK_STACK_INCLUSIVE, and with a null name it clears every back stack entry.
     * The pop and the commit are both queued, so the pop runs first. active is not changed here.
     */
    fun showHomeFragment() {
        fragmentManager.popBackStack(null, 1)
        fragmentManager.beginTransaction()
            .setCustomAnimations(0, 0)
            .replace(layoutTabId, homeFragment)
            .show(homeFragment)
            .commit()
    }

    /**
     * Shows the remembered challenge screen, which may be a details or objectives instance rather
     * than the list.
     */
    fun showChallengesFragment() {
        fragmentManager.popBackStack(null, 1)
        fragmentManager.beginTransaction()
            .setCustomAnimations(0, 0)
            .replace(layoutTabId, currentChallengeFragment)
            .show(currentChallengeFragment)
            .commit()
        this.active = currentChallengeFragment
    }

    fun showDownloadsFragment() {
        fragmentManager.popBackStack(null, 1)
        fragmentManager.beginTransaction()
            .setCustomAnimations(0, 0)
            .replace(layoutTabId, downloadsFragment)
            .show(downloadsFragment)
            .commit()
        this.active = downloadsFragment

    }

    fun showTeacherPanelFragment() {
        // The flag is set before the fragment is opened, so it is already true when the panel
        // starts.
        SessionManager.loadTeacherDataManagerFlag = true
        openNormalFragmentNoAnimation(teacherPanelFragment, teacherPanelFragment.javaClass.name)
    }

    fun showStudentPanelFragment() {
        SessionManager.loadTeacherDataManagerFlag = true
        // Written before the panel opens, so the shared flag is already false when the panel reads
        // it.
        StudentPanelFragment.showLoaderFirstTime = false
        openNormalFragmentNoAnimation(studentPanelFragment, studentPanelFragment.javaClass.name)
    }

    fun showAccountManagementFragment() {
        fragmentManager.popBackStack(null, 1)
        fragmentManager.beginTransaction()
            .setCustomAnimations(0, 0)
            .replace(layoutTabId, accountManagementFragment)
            .show(accountManagementFragment)
            .commit()
        this.active = accountManagementFragment

    }

    /**
     * A new viewer is built on each call, and contentType travels in its arguments Bundle. The
     * four animations are enter, exit, pop enter and pop exit, so pressing back plays the reverse
     * slide.
     */
    fun showAboutFragment(contentType: String) {
        val aboutFragment = SupportContentViewerFragment()
        val arguments = Bundle()
        arguments.putString("contentType", contentType)
        aboutFragment.arguments = arguments

        fragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.from_right_to_center,
                R.anim.from_center_to_left,
                R.anim.from_left_to_center,
                R.anim.from_center_to_left
            )
            .replace(layoutTabId, aboutFragment)
            .addToBackStack(aboutFragment.tag)
            .show(aboutFragment)
            .commit()
    }

    /**
     * Pushed on the back stack, so back returns to the screen that was replaced.
     */
    fun showCertificationFragment() {
        fragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.from_right_to_center, R.anim.from_center_to_left,
                R.anim.from_left_to_center, R.anim.from_center_to_left
            )
            .replace(layoutTabId, certificationFragment)
            .addToBackStack(certificationFragment.tag)
            .show(certificationFragment)
            .commit()
    }

    fun showGrammarRulesFragment() {
        fragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.from_right_to_center,
                R.anim.from_center_to_left,
                R.anim.from_left_to_center,
                R.anim.from_center_to_left
            )
            .replace(layoutTabId, grammarRulesFragment)
            .addToBackStack(grammarRulesFragment.tag)
            .show(grammarRulesFragment)
            .commit()
    }

    fun showGrammarRuleExercisesFragment() {
        fragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.from_right_to_center,
                R.anim.from_center_to_left,
                R.anim.from_left_to_center,
                R.anim.from_center_to_left
            )
            .replace(layoutTabId, grammarRuleExercisesFragment)
            .addToBackStack(grammarRuleExercisesFragment.tag)
            .show(grammarRuleExercisesFragment)
            .commit()
    }

    /**
     * Uses the left-entering slide so the move reads as going back, and adds no back stack entry.
     */
    fun backToAccountManagement() {
        fragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
            .replace(layoutTabId, accountManagementFragment)
            .show(accountManagementFragment)
            .commit()
    }

    /**
     * Same left-entering slide as backToAccountManagement, for any parent the caller passes in.
     */
    fun backToParent(fragment: Fragment) {
        fragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
            .replace(layoutTabId, fragment)
            .show(fragment)
            .commit()
    }

    /**
     * Only removes the given fragment; whatever it was covering shows again, with no replace
     * needed.
     */
    fun backDownToParent(fragment: Fragment) {
        fragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.no_animation, R.anim.slide_out_down)
            .remove(fragment)
            .commit()
    }

    /**
     * A new details instance is added on top of the hidden active screen, not the cached one. Its
     * tag is ChallengeDetailsFragment's simple class name, which closeChallengeObjectivesFragment
     * looks up to choose its branch.
     */
    fun openChallengeDetailsFragment() {
        currentChallengeFragment = ChallengeDetailsFragment()
        fragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
            .hide(active)
            .add(layoutTabId, currentChallengeFragment, challengeDetailsFragment.javaClass.simpleName)
            .show(currentChallengeFragment)
            .commit()
        this.active = currentChallengeFragment
    }

    /**
     * Added without a tag, so findFragmentByTag cannot find this screen.
     */
    fun openChallengeObjectivesFragment() {
        currentChallengeFragment = ChallengeObjectivesFragment()
        fragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
            .hide(active)
            .add(layoutTabId, currentChallengeFragment)
            .show(currentChallengeFragment)
            .commit()
        this.active = currentChallengeFragment
    }

    /**
     * Always starts a new challenge list. Without a fragment tagged with the list's full class
     * name, the container is replaced, the active screen is hidden, and a detach then attach
     * rebuilds the list's view. Otherwise the cached details fragment is also removed 350 ms
     * later.
     */
    fun closeChallengeDetailsFragment() {
        currentChallengeFragment = ChallengesFragment()
        if (fragmentManager.findFragmentByTag(challengesFragment.javaClass.name) == null)
            fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(layoutTabId, currentChallengeFragment)
                .hide(active)
                .detach(currentChallengeFragment)
                .attach(currentChallengeFragment)
                .commit()
        else {
            fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                .hide(active)
                .detach(currentChallengeFragment)
                .attach(currentChallengeFragment)
                .commit()
            removeFragmentAfterDelay(challengeDetailsFragment)
        }
        this.active = currentChallengeFragment
    }

    /**
     * The choice depends on whether a details screen tagged by its simple class name is still
     * present. Both branches commit the same transaction; only the second also schedules removal
     * of the cached objectives fragment.
     */
    fun closeChallengeObjectivesFragment() {
        if (fragmentManager.findFragmentByTag(challengeDetailsFragment.javaClass.simpleName) == null) {
            currentChallengeFragment = ChallengesFragment()
            fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(layoutTabId, currentChallengeFragment)
                .hide(active)
                .detach(currentChallengeFragment)
                .attach(currentChallengeFragment)
                .show(currentChallengeFragment)
                .commit()
        } else {
            currentChallengeFragment = ChallengesFragment()
            fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(layoutTabId, currentChallengeFragment)
                .hide(active)
                .detach(currentChallengeFragment)
                .attach(currentChallengeFragment)
                .show(currentChallengeFragment)
                .commit()
            removeFragmentAfterDelay(challengeObjectiveFragment)
        }
        this.active = currentChallengeFragment
    }

    /**
     * The tag names the screen being closed and must be the simple class name; for example,
     * "SuggestedFragment" causes the cached suggestedFragment to be removed after the delay. The
     * replacement is committed before checkFragmentTag runs, so the removal comes after it.
     */
    fun closeFragmentShowAnother(fragment: Fragment, tag: String) {
        currentHomeFragment = fragment
        fragmentManager.beginTransaction()
            .setCustomAnimations(0, R.anim.slide_out_down)
            .replace(layoutTabId, currentHomeFragment)
            .show(currentHomeFragment)
            .commit()
        checkFragmentTag(tag)
        active = currentHomeFragment
    }

    /**
     * Always returns to the cached home fragment and slides the closing screen out to the right.
     */
    fun closeFragmentWithRightSlide(tag: String) {
        currentHomeFragment = homeFragment
        fragmentManager.beginTransaction()
            .setCustomAnimations(
                0, R.anim.slide_to_right
            )
            .replace(layoutTabId, currentHomeFragment)
            .show(currentHomeFragment)
            .commit()
        checkFragmentTag(tag)
        active = currentHomeFragment
    }

    /**
     * Tags that match none of these simple class names schedule nothing, which leaves the fragment
     * to the replace transaction alone.
     */
    private fun checkFragmentTag(tag: String) {
        if (tag == videoBoosterCatalogFragment.javaClass.simpleName)
            removeFragmentAfterDelay(videoBoosterCatalogFragment)
        else if (tag == photoVocabsCatalogFragment.javaClass.simpleName)
            removeFragmentAfterDelay(photoVocabsCatalogFragment)
        else if (tag == skillBoosterCatalogFragment.javaClass.simpleName)
            removeFragmentAfterDelay(skillBoosterCatalogFragment)
        else if (tag == starterLabsCatalogFragment.javaClass.simpleName)
            removeFragmentAfterDelay(starterLabsCatalogFragment)
        else if (tag == favouriteVideosCatalogFragment.javaClass.simpleName)
            removeFragmentAfterDelay(favouriteVideosCatalogFragment)
        else if (tag == challengesFragment.javaClass.simpleName)
            removeFragmentAfterDelay(challengesFragment)
        else if (tag == suggestedFragment.javaClass.simpleName)
            removeFragmentAfterDelay(suggestedFragment)
    }

    /**
     * The catalog and career openers below all tag by the full class name through
     * openNormalFragmentNoAnimation. This differs from the simple names that checkFragmentTag
     * compares against.
     */
    fun openVideoBoosterCatalogFragment() {
        openNormalFragmentNoAnimation(
            videoBoosterCatalogFragment,
            videoBoosterCatalogFragment.javaClass.name
        )
    }

    fun openPhotoVocabsCatalogFragment() {
        openNormalFragmentNoAnimation(
            photoVocabsCatalogFragment,
            photoVocabsCatalogFragment.javaClass.name
        )
    }

    fun openSkillBoosterCatalogFragment() {
        openNormalFragmentNoAnimation(
            skillBoosterCatalogFragment,
            skillBoosterCatalogFragment.javaClass.name
        )
    }

    fun openStarterLabsCatalogFragment() {
        openNormalFragmentNoAnimation(
            starterLabsCatalogFragment,
            starterLabsCatalogFragment.javaClass.name
        )
    }

    fun openFavouriteVideosCatalogFragment() {
        openNormalFragmentNoAnimation(
            favouriteVideosCatalogFragment,
            favouriteVideosCatalogFragment.javaClass.name
        )
    }

    fun openSuggestedFragment() {
        openNormalFragmentNoAnimation(
            suggestedFragment,
            suggestedFragment.javaClass.name
        )
    }

    fun openCareerListFragment() {
        openNormalFragmentNoAnimation(
            careerListFragment,
            careerListFragment.javaClass.name
        )
    }


    /**
     * Handler() binds to the calling thread's Looper, so this must be called on a thread that has
     * one, such as the main thread. The removal is a separate transaction that runs 350 ms later,
     * after the transaction the caller just committed.
     */
    private fun removeFragmentAfterDelay(fragment: Fragment) {
        Handler().postDelayed({ fragmentManager.beginTransaction().remove(fragment).commit() }, 350)
    }
}
