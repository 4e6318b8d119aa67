/*
 * Builds and drives the screen of a home tab: it inflates the layout, shows a shimmer placeholder
 * list until module data arrives, fills and updates a module carousel, sets up the toolbar for
 * personal or school accounts, and toggles the Chinese and sign-language lesson cards and the
 * assessment banner. A controller-side caller feeds it data through the carousel methods and
 * subscribes to the click Observables it exposes, then calls back into the open/start methods to
 * launch other activities. The carousel adapter is shared state: initCarouselAdapter or
 * reinitModuleAdapter must have run before updateListRowByRow or updateCarouselExerciseView, which
 * dereference it with !!. Likewise initUserManualDialog must precede showTooltipDialog.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.home

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.SessionManager.strings
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.application.isLinguaSigns
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.models.busEvents.ExerciseCarouselUpdateEvent
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.models.enums.LinguaType
import com.galvitro.eaandroid.domain.repository.exercise.UserExerciseDataSync
import com.galvitro.eaandroid.presentation._common.dialogs.HomeLongClickDialog
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.presentation._common.extension.setFlag
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerLinearVertical
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.galvitro.eaandroid.presentation.main.assessments.AssessmentTestActivity
import com.galvitro.eaandroid.presentation.main.base.BaseView
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziOnboarding.HanziOnBoardingActivity
import com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.module.PinyinModuleActivity
import com.galvitro.eaandroid.presentation.main.dialog.UserManualTooltipDialog
import com.galvitro.eaandroid.presentation.main.languages.LanguagesActivity
import com.galvitro.eaandroid.presentation.main.lsf.tableOfContents.IntroductionLsfActivity
import com.galvitro.eaandroid.presentation.main.previews.previewSkillBooster.PreviewSkillBoosterActivity
import com.galvitro.eaandroid.presentation.main.previews.previewVideoBooster.PreviewVideoBoosterActivity
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.ModuleAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.SkeletonAdapter
import com.bumptech.glide.Glide
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Holds the owning fragment to reach its context, activity, view lifecycle and fragment manager
 * for every view lookup and navigation call.
 */
class HomeView(private val fragment: HomeFragment) : BaseView() {

    /**
     * Inflated with a null parent, so the fragment is expected to attach this view itself.
     */
    val layout = View.inflate(fragment.context, R.layout.fragment_home, null)

    /**
     * requireContext throws if the fragment is not attached, so this view must be created while
     * the fragment has a context.
     */
    private val context: Context = fragment.requireContext()
    private var moduleAdapter: ModuleAdapter? = null
    private var skeletonAdapter: SkeletonAdapter? = null
    private var currentLinguaType: String? = null
    /**
     * Five empty entries handed to SkeletonAdapter as placeholder data while real modules load.
     */
    private var emptyAdapterList = mutableListOf("", "", "", "", "")
    private var longClickDialog = HomeLongClickDialog()
    /**
     * One-shot guard so a short carousel list triggers a fresh welcome-data sync at most once per
     * view instance.
     */
    private var carouselsShouldReload = true
    private var userManualTooltipDialog: UserManualTooltipDialog? = null

    /**
     * Pull-to-refresh requests the welcome data again and clears the spinner after a fixed 2000
     * ms, whether or not the sync has finished by then.
     */
    init {
        layout.findViewById<SwipeRefreshLayout>(R.id.homeSwipeLayout).setOnRefreshListener {
            UserExerciseDataSync.getAllWelcomeData()
            hideRefreshLoader(2000)
        }
        layout.findViewById<ShimmerRecyclerView>(R.id.homeModuleRecyclerLoader).setLayoutManagerLinearVertical()
        layout.findViewById<RecyclerView>(R.id.homeModuleRecycler).setLayoutManagerLinearVertical()
        // The shimmer placeholder is visible from construction until hideShimmerLayout runs.
        showShimmerLayout()
    }

    private fun setChineseLesson() {
        layout.findViewById<View>(R.id.chineseLesson).apply {
            findViewById<TextView>(R.id.startPinyinOption).text = strings.start
            findViewById<TextView>(R.id.pinyinLesson).text = strings.pinyin_lesson
            findViewById<TextView>(R.id.startHanziOption).text = strings.start
            findViewById<TextView>(R.id.hanziLesson).text = strings.hanzi_lesson

            // Keeps only the text before the first "(", trimmed; for example "Tones and sounds (10
            // min)" becomes "Tones and sounds", and a text with no "(" is kept whole.
            findViewById<TextView>(R.id.pinyinLessonDescription).text = strings.pinyin_lesson_description.substringBefore("(").trim()
            findViewById<TextView>(R.id.hanziLessonDescription).text = strings.hanzi_lesson_description
        }
    }

    private fun showShimmerLayout() {
        skeletonAdapter = SkeletonAdapter(context, emptyAdapterList, false)
        layout.findViewById<ShimmerRecyclerView>(R.id.homeModuleRecyclerLoader).apply {
            show()
            adapter = skeletonAdapter
        }
    }

    /**
     * Reveals the real list at once and detaches the skeleton adapter, but hides the loader and
     * settles the lesson section only after a 300 ms delay on the main thread.
     */
    fun hideShimmerLayout() {
        layout.findViewById<RecyclerView>(R.id.homeModuleRecycler).show()
        layout.findViewById<ShimmerRecyclerView>(R.id.homeModuleRecyclerLoader).adapter = null
        Handler(Looper.getMainLooper()).postDelayed({
            layout.findViewById<ShimmerRecyclerView>(R.id.homeModuleRecyclerLoader).hide()

            // Chinese fills the lesson texts and shows the section, other non-sign languages hide
            // it, and sign language shows it; showLSFIntroduction then picks which cards inside it
            // are visible.
            if (SessionManager.isLinguaChinese()) {
                setChineseLesson()
                layout.findViewById<View>(R.id.chineseLesson).show()
            }
            else if (!SessionManager.isLinguaSigns()) layout.findViewById<View>(R.id.chineseLesson).hide()
            else layout.findViewById<View>(R.id.chineseLesson).show()

            showLSFIntroduction()
        }, 300L)
    }

    /**
     * For non-sign languages it hides only the LSF card and shows the two Chinese cards, leaving
     * the container's visibility as the caller set it; for sign language it forces the container
     * visible and leaves only the LSF card showing.
     */
    fun showLSFIntroduction() {
        if (!SessionManager.isLinguaSigns()) {
            layout.findViewById<View>(R.id.chineseLesson).findViewById<CardView>(R.id.lsfCard).hide()
            layout.findViewById<View>(R.id.chineseLesson).findViewById<CardView>(R.id.firstCard).show()
            layout.findViewById<View>(R.id.chineseLesson).findViewById<CardView>(R.id.secondCard).show()
            return
        } else {
            layout.findViewById<View>(R.id.chineseLesson).show()
            layout.findViewById<View>(R.id.chineseLesson).findViewById<CardView>(R.id.firstCard).hide()
            layout.findViewById<View>(R.id.chineseLesson).findViewById<CardView>(R.id.secondCard).hide()
            layout.findViewById<View>(R.id.chineseLesson).findViewById<CardView>(R.id.lsfCard).show()
            layout.findViewById<TextView>(R.id.change).text = "Modifier"
        }
    }

    /**
     * The delay is a fixed time, not tied to the completion of any sync.
     */
    private fun hideRefreshLoader(refreshTime: Long) {
        Handler(Looper.getMainLooper()).postDelayed({
            layout.findViewById<SwipeRefreshLayout>(R.id.homeSwipeLayout).isRefreshing = false
        }, refreshTime)
    }

    /**
     * Seeds the carousel from a mutable copy of SessionManager.welcomeResponseLimited, so adapter
     * edits do not touch the session list.
     */
    fun initCarouselAdapter(recyclerSubject: PublishSubject<RecyclerTouchEvent>, rxBus: RxBus, showDialogSubject: PublishSubject<Any>, showUserMenuTooltip: Boolean = false) {
        moduleAdapter = ModuleAdapter(context, SessionManager.welcomeResponseLimited.toMutableList(), recyclerSubject, rxBus, showDialogSubject, showUserMenuTooltip)
        layout.findViewById<RecyclerView>(R.id.homeModuleRecycler).adapter = moduleAdapter
    }

    /**
     * With two or fewer items on the first call, the flag is cleared, a sync is requested and the
     * list is dropped; for example a two-item list first triggers a sync, and a later two-item
     * list is then applied. A null adapter means nothing is shown yet and the update is ignored;
     * an empty adapter is rebuilt, otherwise items are updated in place.
     */
    fun updateCarouselAdapter(carouselList: List<Any>, recyclerSubject: PublishSubject<RecyclerTouchEvent>, rxBus: RxBus, showDialogSubject: PublishSubject<Any>, showUserMenuTooltip: Boolean = false) {
        if (carouselList.size <= 2 && carouselsShouldReload) {
            carouselsShouldReload = false
            UserExerciseDataSync.getAllWelcomeData()
            return
        }

        if (moduleAdapter == null) return
        if (moduleAdapter!!.itemCount == 0) reinitModuleAdapter(carouselList, recyclerSubject, rxBus, showDialogSubject, showUserMenuTooltip)
        else moduleAdapter!!.update(carouselList.toMutableList())
    }

    /**
     * Replaces the adapter with one built from the given list and, unlike the in-place update
     * path, also hides the shimmer placeholder.
     */
    private fun reinitModuleAdapter(carouselList: List<Any>, recyclerSubject: PublishSubject<RecyclerTouchEvent>, rxBus: RxBus, showDialogSubject: PublishSubject<Any>, showUserMenuTooltip: Boolean) {
        moduleAdapter = ModuleAdapter(context, carouselList.toMutableList(), recyclerSubject, rxBus, showDialogSubject, showUserMenuTooltip)
        layout.findViewById<RecyclerView>(R.id.homeModuleRecycler).adapter = moduleAdapter
        hideShimmerLayout()
    }

    /**
     * Recursion through posted callbacks walks from index to the end of the list; starting at 0
     * with three items, rows are checked at about 100, 200 and 300 ms. index must be within the
     * list and the adapter must already exist.
     */
    fun updateListRowByRow(carouselList: List<Any>, index: Int) {
        // Rows are updated one at a time, 100 ms apart.
        Handler(Looper.getMainLooper()).postDelayed({
            // Rows are compared by their string form, so only rows whose serialized content
            // differs are written and redrawn; a missing adapter item gives null, which never
            // matches, so that row is written.
            if (moduleAdapter!!.getItemAt(index)?.let { it.objectToString() } != carouselList[index].objectToString()) {
                moduleAdapter!!.updateItemValue(index, carouselList[index])
                moduleAdapter!!.notifyItemChanged(index)
            }

            if (index + 1 < carouselList.size) updateListRowByRow(carouselList, index + 1)
        }, 100)
    }

    /**
     * Toggles the favorite icon on the exercise whose view carries the event's nid as its tag,
     * without rebinding the adapter.
     */
    fun updateCarouselExerciseView(event: ExerciseCarouselUpdateEvent) {
        val moduleAdapter = moduleAdapter!!
        val itemCount = moduleAdapter.itemCount
        for (index in 0 until itemCount) {
            // getChildAt indexes attached child views, not adapter positions, and returns null
            // past the last child, so the loop bound by itemCount only ever reaches the rows
            // currently laid out.
            val currentExerciseView = layout.findViewById<RecyclerView>(R.id.homeModuleRecycler).getChildAt(index)
            // Rows that are not laid out have no child view.
            val exerciseView = currentExerciseView?.findViewWithTag<View>(event.nid)

            if (exerciseView != null) {
                val exerciseFavorite = exerciseView.findViewById<ImageView>(R.id.ivFavoriteIcon)
                if (event.isFavorite) exerciseFavorite.show() else exerciseFavorite.hide()
            }
        }
    }

    /**
     * School accounts show the organization logo and name, hide the generic title and put the
     * language flag on the school-specific image; other accounts show the localized language name
     * as title and put the flag on the main language image.
     */
    fun initToolbar(linguaType: String, schoolsToolbar: Boolean, user: User?) {
        currentLinguaType = linguaType
        if (schoolsToolbar) {
            layout.findViewById<AppBarLayout>(R.id.toolbarMain).apply {
                Glide.with(context).load(user?.organization_logo).into(findViewById<ImageView>(R.id.toolbarLanguage))
                findViewById<TextView>(R.id.toolbarSchoolName).text = user?.organization_name
                findViewById<TextView>(R.id.toolbarTitle).hide()
                findViewById<TextView>(R.id.toolbarSchoolName).show()
                findViewById<ImageView>(R.id.toolbarLanguageSchool).show()
                initToolbarLearning(linguaType, findViewById(R.id.toolbarLanguageSchool))
            }

        } else {
            layout.findViewById<AppBarLayout>(R.id.toolbarMain).apply {
                findViewById<TextView>(R.id.toolbarSchoolName).hide()
                findViewById<TextView>(R.id.toolbarTitle).text = getCurrentLinguaName(SessionManager.currentLingua)
                initToolbarLearning(linguaType, findViewById(R.id.toolbarLanguage))
            }
        }
    }

    /**
     * Maps a language abbreviation to its localized name; null or any unlisted value falls back to
     * the English name.
     */
    private fun getCurrentLinguaName(linguaAbbreviation: String?): String {
        return when (linguaAbbreviation) {
            LinguaType.PORTUGUESE.language -> strings.portuguese
            LinguaType.FRENCH.language -> strings.french
            LinguaType.GERMAN.language -> strings.german
            LinguaType.SPANISH.language -> strings.spanish
            LinguaType.CHINESE.language -> strings.chinese
            LinguaType.ALSACIEN.language -> strings.alsacien
            LinguaType.SIGN_LANGUAGE.language -> strings.lsf
            else -> strings.english
        }
    }

    /**
     * The change link stays hidden for school toolbars or when the user has exactly one language;
     * linguas_access must not be null.
     */
    fun showChangeLinguaUserAccess(user: User, schoolsToolbar: Boolean) {
        if (user.linguas_access!!.size == 1 || schoolsToolbar) layout.findViewById<AppBarLayout>(R.id.toolbarMain).findViewById<TextView>(R.id.change).hide()
        else layout.findViewById<AppBarLayout>(R.id.toolbarMain).findViewById<TextView>(R.id.change).show()
    }

    /**
     * Each of these click methods wraps one view with RxView.clicks, which installs that view's
     * click listener on subscription, so one subscriber per view is expected.
     */
    fun actionIntroLsfClick(): Observable<Any> {
        return RxView.clicks(layout.findViewById<CardView>(R.id.lsfCard).findViewById<TextView>(R.id.startLsfOption))
    }

    fun actionToolbarLinguaClick(): Observable<Any> {
        return RxView.clicks(layout.findViewById<ImageView>(R.id.toolbarLanguageSchool))
    }

    fun actionToolbarChangeLinguaClick(): Observable<Any> {
        return RxView.clicks(layout.findViewById<AppBarLayout>(R.id.toolbarMain).findViewById<TextView>(R.id.change))
    }

    fun actionToolbarChangeLinguaFlagClick(): Observable<Any> {
        return RxView.clicks(layout.findViewById<AppBarLayout>(R.id.toolbarMain).findViewById<ImageView>(R.id.toolbarLanguage))
    }

    /**
     * The toolbar flag image is passed along as the view shared with the languages screen.
     */
    fun showLanguagesActivity() {
        val sharingView = layout.findViewById<AppBarLayout>(R.id.toolbarMain).findViewById<ImageView>(R.id.toolbarLanguage)
        LanguagesActivity.start(fragment, sharingView)
    }

    fun openVideoBoosterPreview(sharedView: View) {
        // These starters cast the host activity to AppCompatActivity, so the fragment must be
        // hosted by one.
        PreviewVideoBoosterActivity.start(fragment.activity as AppCompatActivity, sharedView)
    }

    fun openVideoBoosterPreviewNoAnimation() {
        PreviewVideoBoosterActivity.start(fragment.activity as AppCompatActivity)
    }

    fun openSkillBoosterPreviewNoAnimation() {
        PreviewSkillBoosterActivity.simpleStart(fragment.activity as AppCompatActivity)
    }

    fun openPhotoVocabsPreview() {
        ExerciseActivity.start(context, ExerciseType.PHOTO_VOCAB.toString())
    }

    fun openExerciseActivity(exerciseType: String) {
        ExerciseActivity.start(context, exerciseType)
    }

    fun openPinyinLesson(): Observable<Any> {
        return RxView.clicks(layout.findViewById<View>(R.id.chineseLesson).findViewById<TextView>(R.id.startPinyinOption))
    }

    fun openHanziLesson(): Observable<Any> {
        return RxView.clicks(layout.findViewById<View>(R.id.chineseLesson).findViewById<TextView>(R.id.startHanziOption))
    }

    /**
     * Tied to the fragment's view lifecycle rather than the fragment itself, so observers stop
     * when the view is destroyed.
     */
    override val lifecycleOwner: LifecycleOwner get() = fragment.viewLifecycleOwner
    override val supportManager: FragmentManager get() = fragment.requireActivity().supportFragmentManager

    /**
     * Pushes the current strings into the long-press dialog and relabels the change link; call
     * again after the interface language changes.
     */
    fun translateInterface() {
        longClickDialog.setLanguageStrings(strings)
        layout.findViewById<TextView>(R.id.change).text = strings.change
    }

    fun initUserManualDialog(rxBus: RxBus) {
        userManualTooltipDialog = UserManualTooltipDialog(rxBus)
    }

    /**
     * Reuses the single dialog created by initUserManualDialog, updating its action before each
     * show.
     */
    fun showTooltipDialog(action: Int) {
        userManualTooltipDialog!!.setAction(action)
        userManualTooltipDialog!!.show(supportManager, userManualTooltipDialog!!.tag)
    }

    /**
     * Stores the language code and draws its flag on whichever toolbar image the caller chose.
     */
    private fun initToolbarLearning(lingua: String, toolbarLanguage: ImageView) {
        currentLinguaType = lingua
        toolbarLanguage.setFlag(lingua)
    }

    fun startPinyinLesson() {
        PinyinModuleActivity.start(fragment.activity as AppCompatActivity)
    }

    fun startHanziLesson() {
        HanziOnBoardingActivity.start(fragment.activity as AppCompatActivity)
    }

    /**
     * The section is hidden only for non-Chinese languages, and showLSFIntroduction may show it
     * again when the language is sign language.
     */
    fun hideChineseLessonsSection() {
        if (!SessionManager.isLinguaChinese()) layout.findViewById<View>(R.id.chineseLesson).hide()
        showLSFIntroduction()
    }

    fun showChineseLessonsSection() {
        layout.findViewById<View>(R.id.chineseLesson).show()
    }

    /**
     * Student variant: shows the new-test prompt and next arrow and hides the teacher preview
     * texts before revealing the banner.
     */
    fun showAssessmentPopup() {
        layout.findViewById<TextView>(R.id.assessmentText).text = strings.time_to_take_new_test
        layout.findViewById<TextView>(R.id.assessmentText).show()
        layout.findViewById<ImageView>(R.id.assessmentNext).show()
        layout.findViewById<TextView>(R.id.assessmentPreview).hide()
        layout.findViewById<TextView>(R.id.assessmentTextTeacher).hide()
        layout.findViewById<ConstraintLayout>(R.id.assessmentWrapper).show()
    }

    /**
     * Teacher variant: the mirror of showAssessmentPopup, showing preview texts and hiding the
     * student prompt and arrow.
     */
    fun showAssessmentPopupForTeacher() {
        layout.findViewById<TextView>(R.id.assessmentTextTeacher).text = strings.teacher_preview_assessment_info
        layout.findViewById<TextView>(R.id.assessmentPreview).text = strings.preview
        layout.findViewById<TextView>(R.id.assessmentPreview).show()
        layout.findViewById<TextView>(R.id.assessmentTextTeacher).show()
        layout.findViewById<TextView>(R.id.assessmentText).hide()
        layout.findViewById<ImageView>(R.id.assessmentNext).hide()
        layout.findViewById<ConstraintLayout>(R.id.assessmentWrapper).show()
    }

    fun hideAssessmentPopup() {
        layout.findViewById<ConstraintLayout>(R.id.assessmentWrapper).hide()
    }

    fun startAssessmentTestActivity() {
        AssessmentTestActivity.start(fragment.requireActivity())
    }

    /**
     * The whole banner wrapper is the click target for both the student and teacher variants.
     */
    fun takeAssessmentTestClick(): Observable<Any> {
        return RxView.clicks(layout.findViewById<ConstraintLayout>(R.id.assessmentWrapper))
    }

    fun showIntroToLsf() {
        IntroductionLsfActivity.start(fragment.requireActivity(), true)
    }
}
