/*
 * MainView inflates the main screen layout and acts as the UI layer of MainActivity. It passes
 * fragment navigation to MainFragmentTransitionHelper and menu state to CentralMenuHelper, and it
 * exposes clicks on the central button and eight menu options as RxJava Observables. Catalog,
 * sort, test-result and rating dialogs are created once and have their fields filled before each
 * show. Many navigation methods first toggle the option menu and then post the real transition on
 * the main looper 200–260 ms later. Internet and warning messages share one banner view, and each
 * is hidden again by its own delayed post.
 */
package com.galvitro.eaandroid.presentation.main

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaSigns
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.SortEvent
import com.galvitro.eaandroid.data.api.models.VideoBoosterCarousel
import com.galvitro.eaandroid.data.api.response.teaching.ReassignedStudentsResponse
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.longToast
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.showCustomWarningToast
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo
import com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.visualTinder.VisualTinderActivity
import com.galvitro.eaandroid.presentation.main.assessments.AssessmentTestActivity
import com.galvitro.eaandroid.presentation.main.base.BaseView
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalog.HanziCatalogActivity
import com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.module.PinyinModuleActivity
import com.galvitro.eaandroid.presentation.main.dialog.DialogReassignedStudents
import com.galvitro.eaandroid.presentation.main.dialog.RateApplicationDialog
import com.galvitro.eaandroid.presentation.main.dialog.TestResultDialog
import com.galvitro.eaandroid.presentation.main.languages.LanguagesActivity
import com.galvitro.eaandroid.presentation.main.mainUtils.CentralMenuHelper
import com.galvitro.eaandroid.presentation.main.previews.previewSkillBooster.PreviewSkillBoosterActivity
import com.galvitro.eaandroid.presentation.main.previews.previewVideoBooster.PreviewVideoBoosterActivity
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.dialogs.CatalogSelectionDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.dialogs.SecondSortDialog
import com.galvitro.eaandroid.presentation.onBoarding.OnBoardingActivity
import com.galvitro.eaandroid.utils.ConnectionStateChangeMonitor
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

/**
 * Holds a strong reference to the activity for its whole life. Every view lookup below goes
 * through the inflated layout, not through the activity.
 */
class MainView(private val activity: MainActivity) : BaseView() {

    /**
     * Inflated with a null parent, so it shows nothing until the owner attaches it. Each
     * findViewById call in this class searches this tree.
     */
    val layout: View = View.inflate(activity, R.layout.activity_main, null)

    /**
     * Refers to the helper object itself rather than a new instance, so its state is shared beyond
     * this view.
     */
    private val transitionHelper = MainFragmentTransitionHelper

    /**
     * These dialog fragments are built once per MainView and reused on every show, so fields set
     * for one show stay in place until they are overwritten.
     */
    private var categoryCatalogDialog = CatalogSelectionDialog()
    private var sortDialog = SecondSortDialog()
    private var testResultDialog = TestResultDialog()
    private var rateDialog = RateApplicationDialog()

    /**
     * Replaced by showExitMessage on each call, so cancelExitMessage always cancels the toast
     * created most recently.
     */
    private var exitToast = Toast.makeText(
        activity,
        SessionManager.strings.pressBackAgainToExit, Toast.LENGTH_LONG
    )

    /**
     * The menu layout is bound first so the branding changes and the delayed showBottomMenu find
     * an initialized helper; the bottom menu appears 500 ms after construction.
     */
    init {
        CentralMenuHelper.initLayout(layout)
        // At most one of these two calls changes anything, because each returns unless APP_TYPE
        // matches its own build type.
        initForQioz()
        initForJeunest()
        Handler(Looper.getMainLooper()).postDelayed({
            this.showBottomMenu()
        }, 500)
    }

    /**
     * For QIOZ builds, swaps the loading image and sets its height to getPx(100) through the
     * existing layout params.
     */
    fun initForQioz() {
        if(ApplicationInfo.APP_TYPE != ApplicationInfo.ApplicationType.QIOZ) return
        layout.findViewById<LinearLayout>(R.id.loadingView).findViewById<ImageView>(R.id.loadingImg).setImageDrawable(activity.getDrawable(R.drawable.qioz_last))
        layout.findViewById<LinearLayout>(R.id.loadingView).findViewById<ImageView>(R.id.loadingImg).layoutParams.height = getPx(100)
    }

    /**
     * For JEUNEST builds, swaps the loading logo and tints the indeterminate spinner with the
     * blue_jeunest color.
     */
    fun initForJeunest(){
        if(ApplicationInfo.APP_TYPE != ApplicationInfo.ApplicationType.JEUNEST) return
        layout.findViewById<LinearLayout>(R.id.loadingView).findViewById<ImageView>(R.id.loadingImg).setImageDrawable(activity.getDrawable(R.drawable.app_logo))
        layout.findViewById<LinearLayout>(R.id.loadingView).findViewById<ProgressBar>(R.id.loadingProgress).indeterminateTintList = ColorStateList.valueOf(activity.getColor(R.color.blue_jeunest))
    }

    /**
     * Gives the helper the fragment container id and the activity's fragment manager, then builds
     * its fragments; the show and open methods below call that same helper.
     */
    fun onStart() {

        transitionHelper.initHelper(layout.findViewById<FrameLayout>(R.id.mainFragmentFrame).id, activity.supportFragmentManager)
        transitionHelper.initFragments()
    }

    /**
     * Passes the user to the menu helper, which decides which options are available.
     */
    fun checkOptionsAccess(user: User) {
        CentralMenuHelper.checkUser(user)
    }

    /**
     * Each call constructs and registers a new monitor that publishes connectivity changes into
     * networkSubject.
     */
    fun initNetworkMonitor(networkSubject: PublishSubject<Boolean>) {
        ConnectionStateChangeMonitor(activity, networkSubject).register()
    }

    /**
     * Reuses the warning banner with the internet-restored text and gradient, then hides it after
     * 5000 ms. Pending hides are never cancelled, so a hide queued here can close a banner shown
     * later by showCustomWarningText.
     */
    fun showInternetIsBack() {
        layout.findViewById<LinearLayout>(R.id.mainInternetConnectionLayout).findViewById<TextView>(R.id.mainInternetConnection).text = activity.getString(R.string.yes_internet)
        layout.findViewById<LinearLayout>(R.id.mainInternetConnectionLayout).findViewById<TextView>(R.id.mainInternetConnection).background = activity.getDrawable(R.drawable.internet_gradient)
        layout.findViewById<LinearLayout>(R.id.mainInternetConnectionLayout).findViewById<TextView>(R.id.mainInternetConnection).show()

        Handler(Looper.getMainLooper()).postDelayed(
            {
                layout.findViewById<LinearLayout>(R.id.mainInternetConnectionLayout).findViewById<TextView>(R.id.mainInternetConnection).hide()
            },
            5000
        )
    }

    /**
     * Uses a custom toast, unlike the restored-connection message, which uses the in-layout
     * banner.
     */
    fun showNoInternet() {
        activity.showCustomWarningToast(SessionManager.strings.noInternetConnection)
    }

    /**
     * Shows the banner for 3000 ms.
     */
    fun showNoChallenges() {
        showCustomWarningText(SessionManager.strings.noChallengesAvailable, 3000)
    }

    /**
     * Wrapped in runOnUiThread so it can be called from background threads such as Rx subscribers.
     */
    fun showToastOnUIThread(message: String) {
        activity.runOnUiThread {
            activity.longToast(message)
        }
    }

    /**
     * Shared by warning messages: sets the text and the no-internet gradient, shows the banner,
     * then hides it after durationInMilis.
     */
    private fun showCustomWarningText(warningText: String, durationInMilis: Long) {
        layout.findViewById<LinearLayout>(R.id.mainInternetConnectionLayout).findViewById<TextView>(R.id.mainInternetConnection).text = warningText
        layout.findViewById<LinearLayout>(R.id.mainInternetConnectionLayout).findViewById<TextView>(R.id.mainInternetConnection).background = activity.getDrawable(R.drawable.no_internet_gradient)
        layout.findViewById<LinearLayout>(R.id.mainInternetConnectionLayout).findViewById<TextView>(R.id.mainInternetConnection).show()

        Handler(Looper.getMainLooper()).postDelayed(
            {
                layout.findViewById<LinearLayout>(R.id.mainInternetConnectionLayout).findViewById<TextView>(R.id.mainInternetConnection).hide()
            },
            durationInMilis
        )
    }

    /**
     * The plain tab methods switch right away, with no menu toggle and no delay.
     */
    fun showHomeFragment() {
        transitionHelper.showHomeFragment()
    }

    fun showChallengesFragment() {
        transitionHelper.showChallengesFragment()
    }

    fun showDownloadsFragment() {
        transitionHelper.showDownloadsFragment()
    }

    fun showAccountMananagementFragment() {
        transitionHelper.showAccountManagementFragment()
    }

    fun showTeacherPanelFragment() {
        transitionHelper.showTeacherPanelFragment()
    }

    fun showStudentPanelFragment() {
        transitionHelper.showStudentPanelFragment()
    }

    /**
     * Closes or opens the option menu first, then switches after 260 ms so the menu animation can
     * run before the fragment transaction.
     */
    fun showVideoBoosterCatalogFragment() {
        toggleOptionMenu()
        Handler(Looper.getMainLooper()).postDelayed(
                {
                    transitionHelper.openVideoBoosterCatalogFragment()
                },
                260
        )
    }

    /**
     * The NoToggle variants switch at once, for callers that have no open menu to close.
     */
    fun showVideoBoosterCatalogFragmentNoToggle() {
        transitionHelper.openVideoBoosterCatalogFragment()
    }

    /**
     * Same pattern as the video catalog, with a 250 ms delay.
     */
    fun showPhotoVocabsCatalogFragment() {
        toggleOptionMenu()
        Handler(Looper.getMainLooper()).postDelayed(
                {
                    transitionHelper.openPhotoVocabsCatalogFragment()
                },
                250
        )
    }

    fun showPhotoVocabsCatalogFragmentNoToggle() {
        transitionHelper.openPhotoVocabsCatalogFragment()
    }

    /**
     * Same toggle-then-switch pattern with a 200 ms delay; the methods that follow use 200 ms as
     * well.
     */
    fun showSkillBoosterCatalogFragment() {
        toggleOptionMenu()
        Handler(Looper.getMainLooper()).postDelayed(
                {
                    transitionHelper.openSkillBoosterCatalogFragment()
                },
                200
        )
    }

    fun showSkillBoosterCatalogFragmentNoToggle() {
        transitionHelper.openSkillBoosterCatalogFragment()
    }

    fun showStarterLabsCatalogFragment() {
        toggleOptionMenu()
        Handler(Looper.getMainLooper()).postDelayed(
                {
                    transitionHelper.openStarterLabsCatalogFragment()
                },
                200
        )
    }

    fun showStarterLabsCatalogFragmentNoToggle() {
        transitionHelper.openStarterLabsCatalogFragment()
    }

    fun showFavouriteVideosCatalogFragment() {
        toggleOptionMenu()
        Handler(Looper.getMainLooper()).postDelayed(
                {
                    transitionHelper.openFavouriteVideosCatalogFragment()
                },
                200
        )
    }

    /**
     * Opens the career list fragment after toggling the menu.
     */
    fun openCareerTracks() {
        toggleOptionMenu()
        Handler(Looper.getMainLooper()).postDelayed(
                {
                    transitionHelper.openCareerListFragment()
                },
                200
        )
    }

    /**
     * Starts a separate activity rather than a fragment, still after the menu toggle and delay.
     */
    fun showPinyin() {
        toggleOptionMenu()
        Handler(Looper.getMainLooper()).postDelayed(
            {
                PinyinModuleActivity.start(activity)
            },
            200
        )
    }

    fun showHanziCatalog() {
        toggleOptionMenu()
        Handler(Looper.getMainLooper()).postDelayed(
            {
                HanziCatalogActivity.start(activity)
            },
            200
        )
    }

    /**
     * Same target as openCareerTracks but without touching the menu, since the call comes from the
     * header; the 200 ms delay remains.
     */
    fun showCareerTracksFromHeader() {
        Handler(Looper.getMainLooper()).postDelayed(
                {
                    transitionHelper.openCareerListFragment()
                },
                200
        )
    }

    /**
     * Delayed like the others but with no menu toggle.
     */
    fun showSuggestedFragment() {
        Handler(Looper.getMainLooper()).postDelayed(
                {
                    transitionHelper.openSuggestedFragment()
                },
                200
        )
    }

    /**
     * Opens the same photo vocabs catalog as showPhotoVocabsCatalogFragment, but after 200 ms
     * instead of 250 ms.
     */
    fun showVisualVocab() {
        toggleOptionMenu()
        Handler(Looper.getMainLooper()).postDelayed(
                {
                    transitionHelper.openPhotoVocabsCatalogFragment()
                },
                200
        )
    }

    /**
     * Unlike showPhotoVocabsCatalogFragmentNoToggle, this still waits 200 ms before opening.
     */
    fun showVisualVocabNoToggle() {
        Handler(Looper.getMainLooper()).postDelayed(
                {
                    transitionHelper.openPhotoVocabsCatalogFragment()
                },
                200
        )
    }

    /**
     * Launches the skill booster preview activity after toggling the menu.
     */
    fun showVisualSkillBoosterPreview() {
        toggleOptionMenu()

        Handler(Looper.getMainLooper()).postDelayed(
            {
                PreviewSkillBoosterActivity.simpleStart(activity)
            },
            200
        )
    }

    /**
     * Starts the activity immediately, with no menu toggle or delay.
     */
    fun showVisualTinder() {
        VisualTinderActivity.start(activity)
    }

    /**
     * The open or closed menu state lives in CentralMenuHelper, and isMenuShown reads it from
     * there.
     */
    fun toggleOptionMenu() {
        CentralMenuHelper.toggleOptionMenu()
    }

    fun hideBottomMenu() {
        CentralMenuHelper.hideBottomMenu()
    }

    fun showBottomMenu() {
        CentralMenuHelper.showBottomMenu()
    }

    /**
     * Changes only the central button icon; its click stream from actionOptions is unaffected.
     */
    fun setMenuIconImage(drawable: Drawable) {
        layout.findViewById<FloatingActionButton>(R.id.mainControlFab).setImageDrawable(drawable)
    }

    /**
     * Returns the application context, which outlives the activity, not the activity itself.
     */
    val context: Context
        get() = activity.applicationContext

    /**
     * The BaseView overrides return the activity and its support fragment manager.
     */
    override val lifecycleOwner: LifecycleOwner
        get() = activity

    override val supportManager: FragmentManager
        get() = activity.supportFragmentManager

    /**
     * RxView.clicks builds a new Observable on each call, and subscribing installs the view's
     * single click listener, so a second subscription to the same view replaces the first.
     */
    fun actionOptions(): Observable<Any> {
        return RxView.clicks(layout.findViewById<FloatingActionButton>(R.id.mainControlFab))
    }

    /**
     * Options 1 to 8 each map to the ImageView menuOption with the same number; this mapping is
     * the only link between an option index and its view.
     */
    fun actionOption1(): Observable<Any> {
        return RxView.clicks(layout.findViewById<ImageView>(R.id.menuOption1))
    }

    fun actionOption2(): Observable<Any> {
        return RxView.clicks(layout.findViewById<ImageView>(R.id.menuOption2))
    }

    fun actionOption3(): Observable<Any> {
        return RxView.clicks(layout.findViewById<ImageView>(R.id.menuOption3))
    }

    fun actionOption4(): Observable<Any> {
        return RxView.clicks(layout.findViewById<ImageView>(R.id.menuOption4))
    }

    fun actionOption5(): Observable<Any> {
        return RxView.clicks(layout.findViewById<ImageView>(R.id.menuOption5))
    }

    fun actionOption6(): Observable<Any> {
        return RxView.clicks(layout.findViewById<ImageView>(R.id.menuOption6))
    }

    fun actionOption7(): Observable<Any> {
        return RxView.clicks(layout.findViewById<ImageView>(R.id.menuOption7))
    }

    fun actionOption8(): Observable<Any> {
        return RxView.clicks(layout.findViewById<ImageView>(R.id.menuOption8))
    }

    /**
     * Uses a plain long toast, unlike showNoInternet, which uses the custom warning toast.
     */
    fun showErrorMessage(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    fun startAssessmentTestActivity() {
        AssessmentTestActivity.start(activity)
    }

    /**
     * Resolves the color through ContextCompat against the activity, so theme-aware color
     * resources resolve for the current activity.
     */
    fun getColor(colorId: Int): Int {
        return ContextCompat.getColor(activity, colorId)
    }

    /**
     * Returns early if the reused dialog is already added, because showing an added fragment again
     * is rejected by the fragment manager. show only commits a transaction, so the subjects
     * assigned right after it are set before the dialog's lifecycle runs.
     */
    fun openCategoryCatalog(
            videoBooster: VideoBoosterCarousel,
            sortSubject: PublishSubject<SortEvent>,
            recyclerSubject: PublishSubject<RecyclerTouchEvent>,
            sortOptions: List<String>
    ) {
        if (categoryCatalogDialog.isAdded) return
        categoryCatalogDialog.sortOptions = sortOptions
        categoryCatalogDialog.boosterItem = videoBooster
        categoryCatalogDialog.show(activity.supportFragmentManager, categoryCatalogDialog.tag)
        categoryCatalogDialog.sortSubject = sortSubject
        categoryCatalogDialog.recyclerSubject = recyclerSubject
    }

    /**
     * Stored on the reused catalog dialog, so the repositories persist across every later show.
     */
    fun setDialogDbRepositories(exerciseInfoRepository: ExerciseInfoRepository, offlineWelcomeDataRepository: OfflineWelcomeDataRepository) {
        categoryCatalogDialog.exerciseInfoRepository = exerciseInfoRepository
        categoryCatalogDialog.offlineWelcomeDataRepository = offlineWelcomeDataRepository
    }

    /**
     * Asks the catalog dialog to build its list with whatever fields and repositories were set
     * earlier.
     */
    fun initDialogCatalogList() {
        categoryCatalogDialog.initCatalogList()
    }

    /**
     * The shared view is passed to the preview activity, which uses it as the source element.
     */
    fun openVideoBoosterPreview(sharedView: View) {
        PreviewVideoBoosterActivity.start(activity, sharedView)
    }

    fun showLanguagesActivity() {
        LanguagesActivity.startFromActivity(activity)
    }

    /**
     * Unlike openCategoryCatalog, this has no isAdded guard; it sets options, the current
     * selection and the result subject before showing.
     */
    fun showSortDialog(
            sortOption: String,
            sortSubject: PublishSubject<SortEvent>,
            sortOptions: List<String>
    ) {
        sortDialog.sortOptions = sortOptions
        sortDialog.selectedOption = sortOption
        sortDialog.sortOptionSubject = sortSubject
        sortDialog.show(activity.supportFragmentManager, sortDialog.tag)
    }

    /**
     * The sort methods act on the reused catalog dialog, so they affect only the content it
     * currently holds.
     */
    fun setVideoCatalogDialogSortOption(option: String) {
        categoryCatalogDialog.applyOption(option)
    }

    fun easiestToMostDifficultSort() {
        categoryCatalogDialog.easiestToMostDifficultSort()
    }

    fun lastPublishedSort() {
        categoryCatalogDialog.lastPublishedSort()
    }

    fun mostDifficultToEasiestSort() {
        categoryCatalogDialog.mostDifficultToEasiestSort()
    }

    /**
     * Sets the user before show so the dialog has it when it is created.
     */
    fun showTestResult(user: User) {
        testResultDialog.user = user
        testResultDialog.show(activity.supportFragmentManager, testResultDialog.tag)
    }

    /**
     * Returns at once for LINGUA builds; otherwise it passes the preference helper to the dialog
     * and shows it.
     */
    fun showRateApplicationDialog(sharedPrefUtil: SharedPrefUtil) {
        if(ApplicationInfo.APP_TYPE == ApplicationInfo.ApplicationType.LINGUA) return
        rateDialog.sharedPrefUtil = sharedPrefUtil
        rateDialog.show(activity.supportFragmentManager, rateDialog.tag)
    }

    /**
     * A new toast is built on each call rather than reshowing the old one, and the field keeps it
     * for cancelExitMessage.
     */
    fun showExitMessage() {
        exitToast = Toast.makeText(activity, SessionManager.strings.pressBackAgainToExit, Toast.LENGTH_LONG)
        exitToast.show()
    }

    fun cancelExitMessage() {
        exitToast.cancel()
    }

    /**
     * Waits 500 ms before hiding the loading overlay, matching the bottom menu delay in init.
     */
    fun hideLoader() {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                layout.findViewById<LinearLayout>(R.id.loadingView).hide()
            },
            500
        )
    }

    /**
     * Builds a fresh dialog on each call and passes the mark-as-read callback through its
     * constructor; the list is set before show.
     */
    fun showReassignedStudentWarning(reassignedStudents: List<ReassignedStudentsResponse>, markReasignedWarningAsRead: () -> Unit) {

        val userListDialog = DialogReassignedStudents(markReasignedWarningAsRead)
        userListDialog.reassignedStudents = reassignedStudents
        userListDialog.show(activity.supportFragmentManager, testResultDialog.tag)
    }

    fun isMenuShown() = CentralMenuHelper.getMenuShown()

    /**
     * Starts MainActivity again, using this activity as the launching context.
     */
    fun showMainScreen() {
        MainActivity.start(activity)
    }

    /**
     * The warning is logged before the LinguaSigns check, so it also appears when onboarding is
     * skipped.
     */
    fun showOnBoardingActivity() {
        Timber.w("OnBoarding from MainView")
        if (SessionManager.isLinguaSigns()) return
        OnBoardingActivity.start(activity)
    }
}
