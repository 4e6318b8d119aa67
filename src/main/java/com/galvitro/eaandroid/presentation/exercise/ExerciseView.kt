/*
 * Builds and drives the exercise screen for ExerciseActivity: it inflates the layout, fills in the
 * toolbar title, score and progress bar, and swaps exercise fragments into the frame. The fragment
 * swaps go through the shared ExerciseFragmentTransitionHelper. getExerciseType must run first,
 * because it points the helper at the fragment frame and the fragment manager before any step
 * method asks it to open a fragment. The steps dialog is one reused instance: openStepsDialog
 * fills it and shows it, and the goTo...Step methods translate the index the user picks into a
 * fragment or activity, then usually dismiss the dialog. Score text and progress bar totals live
 * in currentScore and currentScoreProgress, which grow with each animation call.
 */
package com.galvitro.eaandroid.presentation.exercise

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.ActiveSteps
import com.galvitro.eaandroid.data.api.models.ScorePhotoVocab
import com.galvitro.eaandroid.data.database.entities.LocalVideoBooster
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.learn.PhotoVocabsLearnFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.review.PhotoVocabReviewFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.advanced_comprehension.SkillBoosterAdvancedComprehensionFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.buildingSentences.BuildingSentencesFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.comprehension.SkillBoosterComprehensionFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.dialogue.SkillBoosterDialogueFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.connectionExercise.ConnectionSkillsTestFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus.SkillBoosterTranscriptFocusFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.video.SkillBoosterVideoFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.vocabquick.SkillBoosterVocabQuickFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.buildingSentences.StarterLabBuildingSentencesFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.comprehension.StarterLabBoosterComprehensionFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.dialogue.StarterLabDialogueFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.video.StarterLabBoosterVideoFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.vocabulary.StarterLabVocabularyFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.wordJigsaw.StarterLabWordJigsawFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.advanced_comprehension.VideoBoosterAdvancedComprehensionFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.comprehension.VideoBoosterComprehensionFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.GrammarFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.listening_lab.ListeningLabFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.video.VideoBoosterVideoFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.VocabAcademyFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick.VideoBoosterVocabQuickFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.asociation.AssociationFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.bonus.VisualBonusFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.dialogue.VisualDialogueFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.expression.VisualExpressionFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.recognition.VisualTrackingFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.visualSkillBoosterQuickView.VisualQuickFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.asociationVocab.AssociationVocabFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.review.VisualVocabReviewFragment
import com.galvitro.eaandroid.presentation.exercise.games.splashScreen.GameZoneSplashActivity
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.firstExercise.SelectFragment
import com.galvitro.eaandroid.presentation.main.dialog.UserManualTooltipDialog
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Holds the view side of the exercise screen and reaches back into the activity for its presenter,
 * its fragment manager and its finish call.
 */
class ExerciseView(private val activity: ExerciseActivity) {

    /**
     * Inflated once in init with no parent, so the activity has to attach it itself, for example
     * as its content view.
     */
    val layout: View

    /**
     * Only getExerciseType assigns this, with the first fragment it opens; later step navigation
     * leaves it unchanged.
     */
    private var fragment: Fragment? = null
    /**
     * One dialog instance is reused for every opening, which is why openStepsDialog checks isAdded
     * before showing it.
     */
    private val stepDialog = ExerciseStepsDialog()
    /**
     * Assigned only in initForHanzi through initUserManualDialog, so showTooltipDialog works only
     * after initForHanzi has run.
     */
    private lateinit var userManualTooltipDialog: UserManualTooltipDialog


    var dialogDataLoaded = false

    /**
     * Refers to the helper object itself, not a new instance, so frame and manager settings from
     * initHelper are shared by every call here.
     */
    private val transitionHelper = ExerciseFragmentTransitionHelper

    private var exerciseType: String? = null

    private var currentScore: Int = 0
    private var currentScoreProgress: Int = 0

    /**
     * Public so callers can check it. closeActivity sets it before finish so the activity is
     * finished once, even when several paths ask to close it.
     */
    var isClosing = false

    init {
        layout = View.inflate(activity, R.layout.activity_exercise, null)
    }

    fun getContext(): ExerciseActivity {
        return activity
    }

    private fun initUserManualDialog() {
        userManualTooltipDialog = UserManualTooltipDialog(null, hasTitle = true)
    }

    /**
     * Reuses the single tooltip dialog and sets its action, button text and title on every call
     * before showing it.
     */
    private fun showTooltipDialog(action: Int) {
        with(userManualTooltipDialog) {
            setAction(action)
            setBtnText(SessionManager.strings.close)
            setTitle("Character card")
            show(this@ExerciseView.activity.supportFragmentManager, tag)
        }
    }

    fun initToolBarExercise(title: String, subTitle: String) {

        layout.findViewById<TextView>(R.id.exerciseToolbarTitle).show()
        layout.findViewById<TextView>(R.id.exerciseToolbarSubtitle).show()

        layout.findViewById<TextView>(R.id.exerciseToolbarTitle).text = title
        layout.findViewById<TextView>(R.id.exerciseToolbarSubtitle).text = subTitle
    }

    @SuppressLint("SetTextI18n")
    fun initForHanzi() {

        // Shows the score view, which the photo vocab setup also uses, and fills it with the
        // card's score over its max_score.
        layout.findViewById<TextView>(R.id.exerciseToolbarScore).show()
        layout.findViewById<TextView>(R.id.exerciseToolbarTitle).show()
        layout.findViewById<TextView>(R.id.exerciseToolbarSubtitle).show()

        currentScore = SessionManager.hanziSession.selectedHanziCard.score
        // The progress bar works on a scale of 1000, so the card score is multiplied by ten: a
        // score of 7 gives progress 70 of 1000.
        currentScoreProgress = SessionManager.hanziSession.selectedHanziCard.score * 10

        layout.findViewById<TextView>(R.id.exerciseToolbarTitle).text =
            SessionManager.strings.exercises
        layout.findViewById<TextView>(R.id.exerciseToolbarSubtitle).text =
            SessionManager.hanziSession.selectedHanziCard.title

        layout.findViewById<TextView>(R.id.exerciseToolbarScore).text =
            SessionManager.hanziSession.selectedHanziCard.score.toString() + "/" + SessionManager.hanziSession.selectedHanziCard.max_score

        // Setting secondary progress to the full max fills the whole background track, unlike
        // animateProgressScore, which sets it to the possible maximum.
        layout.findViewById<ProgressBar>(R.id.exerciseCurrentProgress).max = 1000
        layout.findViewById<ProgressBar>(R.id.exerciseCurrentProgress).secondaryProgress = 1000

        layout.findViewById<TextView>(R.id.exerciseToolbarScore)
            .setTextColor(activity.getColor(R.color.purple))

        layout.findViewById<ProgressBar>(R.id.exerciseCurrentProgress)
            .setProgress(SessionManager.hanziSession.selectedHanziCard.score * 10)

        initUserManualDialog()
        // The click listener is attached, but the icon is hidden right after, so the tooltip
        // cannot be reached until some other code shows the view.
        layout.findViewById<ImageView>(R.id.hanziTooltip).apply {
            setOnClickListener {
                showTooltipDialog(UserManualTooltipDialog.Companion.TooltipsActions.HANZI.getAction())
            }
            hide()
        }

        // invisible rather than hide, so the steps button keeps its space in the toolbar while it
        // cannot be seen.
        layout.findViewById<TextView>(R.id.exerciseToolbarSteps).invisible()
    }

    fun initToolBarExercise(localVideoBooster: LocalVideoBooster) {

        layout.findViewById<TextView>(R.id.exerciseToolbarTitle).show()
        layout.findViewById<TextView>(R.id.exerciseToolbarSubtitle).show()

        // toString turns a null title or subtitle into the text "null" instead of throwing.
        layout.findViewById<TextView>(R.id.exerciseToolbarTitle).text =
            localVideoBooster.title.toString()

        layout.findViewById<TextView>(R.id.exerciseToolbarSubtitle).text =
            localVideoBooster.subTitle.toString()
    }

    fun initToolbarForChinese(localVideoBooster: LocalVideoBooster) {

        // getPinyin gives an object that carries a pinyin form and a hanzi form of the text.
        val title = localVideoBooster.title.getPinyin()
        val subTitle = localVideoBooster.subTitle.getPinyin()

        // Both toolbar lines come from the subtitle: its pinyin goes on the title line and its
        // hanzi on the subtitle line.
        layout.findViewById<TextView>(R.id.exerciseToolbarTitle).text =
            subTitle.pinyin

        layout.findViewById<TextView>(R.id.exerciseToolbarSubtitle).text =
            subTitle.hanzi
    }

    @SuppressLint("SetTextI18n")
    fun initToolBarExercisePhotoVocab(title: String, subTitle: String, translationTitle: String) {

        layout.findViewById<TextView>(R.id.exerciseToolbarTitle).text = title

        // In photo vocab mode the subTitle argument goes into the score view, not the subtitle
        // view.
        layout.findViewById<TextView>(R.id.exerciseToolbarScore).text = subTitle
        // With an empty translation the subtitle view is removed from the layout with GONE, so it
        // takes no space; otherwise it shows the translation.
        if (translationTitle.isNotEmpty()) layout.findViewById<TextView>(R.id.exerciseToolbarSubtitle).text =
            translationTitle else {
            layout.findViewById<TextView>(R.id.exerciseToolbarSubtitle).visibility = View.GONE
        }

        //setup colors and views for photo vocab
        layout.findViewById<TextView>(R.id.exerciseToolbarScore)
            .setTextColor(activity.getColor(R.color.blue_sky))

        // Photo vocab shows no progress bar, so animateProgressScore calls affect a view the user
        // cannot see.
        layout.findViewById<ProgressBar>(R.id.exerciseCurrentProgress).visibility = View.GONE

        //hide PV loader after all setup
        hidePVLoader()
    }

    /**
     * Animates the score text from currentScore to currentScore plus the increment, on the UI
     * thread, so calls from background threads are safe to make.
     */
    fun startCountAnimation(incrementValue: Int, max_points: Int = 0, animationDuration: Long = 1000) {
        activity.runOnUiThread {
            Timber.w("new increment value score -> $incrementValue")

            // A max_points of 0 stands for the default denominator 1000: an increment of 20 from a
            // score of 30 shows 30/1000 counting up to 50/1000.
            val maxPointsToDisplay = if (max_points == 0) {
                1000
            } else max_points
            val firstValue = currentScore
            val secondValue = currentScore + incrementValue

            val animator = ValueAnimator.ofInt(firstValue, secondValue)
            animator.duration = animationDuration
            animator.addUpdateListener {
                // The animated value is read as text on every frame and written as "value/max"
                // into the score view.
                val value = it.animatedValue.toString()
                layout.findViewById<TextView>(R.id.exerciseToolbarScore)
                    .text = "$value/${maxPointsToDisplay}"
            }
            animator.start()

            // The stored score moves to the target at once, not at the end of the animation, so a
            // second call starts from the new total even while the first animation is still
            // running.
            currentScore += incrementValue
        }
    }

    /**
     * Adds to the running progress total and applies it with no animation, despite the duration
     * parameter. A bar at 400 given an increment of 50 shows 450 of 1000.
     */
    fun animateProgressScore(incrementValue: Int, maxPossibleScore: Int = 1000, animationDuration: Long = 1000) {

        currentScoreProgress += incrementValue

        layout.findViewById<ProgressBar>(R.id.exerciseCurrentProgress).max = 1000
        // The secondary progress marks the highest score the exercise can still reach; it defaults
        // to the full 1000.
        layout.findViewById<ProgressBar>(R.id.exerciseCurrentProgress).secondaryProgress =
            maxPossibleScore
        layout.findViewById<ProgressBar>(R.id.exerciseCurrentProgress)
            .setProgress(currentScoreProgress)
    }


    /**
     * Records the exercise type, sets up the transition helper on the fragment frame and opens the
     * first fragment for that type. Any type it does not know falls through to the skill booster
     * vocab quick fragment.
     */
    fun getExerciseType(exerciseType: String) {

        this.exerciseType = exerciseType

        //initiate transition helper
        val frameId = layout.findViewById<FrameLayout>(R.id.exerciseFragmentFrame).id
        // The helper has to know the frame and the fragment manager before initFragment or any
        // openNewExerciseFragment call from the step methods.
        transitionHelper.initHelper(frameId, activity.supportFragmentManager)

        //call open fragment by type
        val fragment = when (exerciseType) {
            ExerciseType.VIDEO_BOOSTER.toString() -> VideoBoosterVocabQuickFragment()
            ExerciseType.STARTER_LAB.toString() -> StarterLabBoosterVideoFragment()
            ExerciseType.PHOTO_VOCAB.toString() -> {
                // Only the photo vocab branch writes the current exercise type to SessionManager;
                // the other types leave whatever value is already there.
                SessionManager.currentExerciseType = ExerciseType.PHOTO_VOCAB
                PhotoVocabReviewFragment()
            }
            ExerciseType.VISUAL_VOCAB.toString() -> VisualVocabReviewFragment()

            ExerciseType.HANZI.toString() -> SelectFragment()

            ExerciseType.VISUAL_SKILL_BOOSTER.toString() -> VisualQuickFragment()

            else -> SkillBoosterVocabQuickFragment()
        }
        this.fragment = fragment
        transitionHelper.initFragment(fragment)
    }

    /**
     * Resets the presenter's local photo vocab exercise, then sets up the helper again and opens
     * the fragment with initFragment, as a first fragment, instead of with
     * openNewExerciseFragment.
     */
    private fun showExerciseFromBackStack(fragment: Fragment) {
        activity.presenter.resetLocalPVExercise()
        val frameId = layout.findViewById<FrameLayout>(R.id.exerciseFragmentFrame).id
        transitionHelper.initHelper(frameId, activity.supportFragmentManager)
        transitionHelper.initFragment(fragment)
    }

    /**
     * Gives a stream of clicks on the toolbar steps button; the caller subscribes to it and
     * handles the disposal.
     */
    fun actionSteps(): Observable<Any> {
        return RxView.clicks(
            layout.findViewById<AppBarLayout>(R.id.toolbarExercise)
                .findViewById(R.id.exerciseToolbarSteps)
        )
    }

    /**
     * Gives a stream of clicks on the toolbar close button, found inside the app bar in the same
     * way as the steps button.
     */
    fun actionClose(): Observable<Any> {
        return RxView.clicks(
            layout.findViewById<AppBarLayout>(R.id.toolbarExercise)
                .findViewById(R.id.exerciseToolbarClose)
        )
    }

    fun openStepsDialog(
        item: Any,
        availableLevels: List<String>,
        activeSteps: ActiveSteps,
        exerciseType: String,
        subject: PublishSubject<Int>
    ) {
        // Showing a dialog fragment that is already added would fail, so repeated taps while it is
        // open are ignored. The fields are set before show, so the dialog has them when it builds
        // its views.
        if (!stepDialog.isAdded) {
            // The dialog reports the chosen step index through this subject, and the caller routes
            // it to one of the goTo...Step methods.
            stepDialog.itemClickSubject = subject
            stepDialog.item = item
            stepDialog.availableLevels = availableLevels
            stepDialog.activeSteps = activeSteps
            stepDialog.getExerciseType(exerciseType)
            stepDialog.show(activity.supportFragmentManager, stepDialog.tag)
        }
    }

    fun closeActivity() {
        if (!isClosing) {
            isClosing = true
            activity.finish()
        }
    }

    /**
     * Steps 0 to 6 open video booster fragments, and step 7 starts the game zone but leaves this
     * activity open. Any other index opens nothing, yet the dialog is still dismissed.
     */
    fun goToVideoBoosterStep(step: Int) {
        when (step) {
            0 -> transitionHelper.openNewExerciseFragment(VideoBoosterVocabQuickFragment())
            1 -> transitionHelper.openNewExerciseFragment(VideoBoosterVideoFragment())
            2 -> transitionHelper.openNewExerciseFragment(VideoBoosterComprehensionFragment())
            3 -> transitionHelper.openNewExerciseFragment(ListeningLabFragment())
            4 -> transitionHelper.openNewExerciseFragment(VideoBoosterAdvancedComprehensionFragment())
            5 -> transitionHelper.openNewExerciseFragment(VocabAcademyFragment())
            6 -> transitionHelper.openNewExerciseFragment(GrammarFragment())
            7 -> GameZoneSplashActivity.start(activity)
        }

        stepDialog.dismiss()
    }

    /**
     * Steps 0 to 7 each open one skill booster fragment; any other index only dismisses the
     * dialog.
     */
    fun goToSkillBoosterStep(step: Int) {

        when (step) {
            0 -> transitionHelper.openNewExerciseFragment(SkillBoosterVocabQuickFragment())
            1 -> transitionHelper.openNewExerciseFragment(SkillBoosterVideoFragment())
            2 -> transitionHelper.openNewExerciseFragment(SkillBoosterComprehensionFragment())
            3 -> transitionHelper.openNewExerciseFragment(SkillBoosterDialogueFragment())
            4 -> transitionHelper.openNewExerciseFragment(BuildingSentencesFragment())
            5 -> transitionHelper.openNewExerciseFragment(SkillBoosterTranscriptFocusFragment())
            6 -> transitionHelper.openNewExerciseFragment(SkillBoosterAdvancedComprehensionFragment())
            7 -> transitionHelper.openNewExerciseFragment(ConnectionSkillsTestFragment())
        }

        stepDialog.dismiss()
    }

    /**
     * Starter lab has six steps, 0 to 5, and any other index only dismisses the dialog.
     */
    fun goToStarterLabBoosterStep(step: Int) {

        when (step) {
            0 -> transitionHelper.openNewExerciseFragment(StarterLabBoosterVideoFragment())
            1 -> transitionHelper.openNewExerciseFragment(StarterLabVocabularyFragment())
            2 -> transitionHelper.openNewExerciseFragment(StarterLabBoosterComprehensionFragment())
            3 -> transitionHelper.openNewExerciseFragment(StarterLabDialogueFragment())
            4 -> transitionHelper.openNewExerciseFragment(StarterLabBuildingSentencesFragment())
            5 -> transitionHelper.openNewExerciseFragment(StarterLabWordJigsawFragment())
        }

        stepDialog.dismiss()
    }

    /**
     * Steps 0 to 2 open content and dismiss the dialog. The album constants do not open anything:
     * they switch the level and reload data while the dialog stays open. Because when checks its
     * branches from the top, an album constant equal to 0, 1 or 2 would be handled by the earlier
     * branch.
     */
    fun goToPhotoVocabStep(step: Int) {
        when (step) {
            0 -> {
                transitionHelper.openNewExerciseFragment(PhotoVocabReviewFragment())
                stepDialog.dismiss()
            }
            1 -> {
                showExerciseFromBackStack(PhotoVocabsLearnFragment())
                stepDialog.dismiss()
            }
            2 -> {
                // The review fragment is opened before the game zone starts and this activity is
                // closed, so the review screen is already in place underneath.
                transitionHelper.openNewExerciseFragment(PhotoVocabReviewFragment())
                GameZoneSplashActivity.start(activity)
                closeActivity()
                stepDialog.dismiss()
            }

            Constants.STEPS_ALBUM_1 -> {
                // The session level and score are written first, so that the reload below works on
                // the basic album.
                updateSessionManager("basic", activity.presenter.basicActiveSteps)
                // The dialog's step list and score title are refreshed only in the callback, once
                // the local photo vocab data has loaded.
                activity.presenter.getLocalPhotoVocab {
                    stepDialog.changeListOfActiveSteps(activity.presenter.basicActiveSteps.active_steps)
                    stepDialog.changePhotoVocabTitleScore()
                }
            }

            Constants.STEPS_ALBUM_2 -> {
                updateSessionManager("advanced", activity.presenter.advancedActiveSteps)
                activity.presenter.getLocalPhotoVocab {
                    stepDialog.changeListOfActiveSteps(activity.presenter.advancedActiveSteps.active_steps)
                    stepDialog.changePhotoVocabTitleScore()
                }
            }
        }
    }

    /**
     * Step 2 starts the game zone and closes this activity; any index outside 0 to 2 does nothing
     * and leaves the dialog open.
     */
    fun goToVideoVocabStep(step: Int) {

        when (step) {
            0 -> {
                transitionHelper.openNewExerciseFragment(VisualVocabReviewFragment())
                stepDialog.dismiss()
            }
            1 -> {
                transitionHelper.openNewExerciseFragment(AssociationVocabFragment())
                stepDialog.dismiss()
            }
            2 -> {
                GameZoneSplashActivity.start(activity)
                closeActivity()
                stepDialog.dismiss()
            }
        }
    }

    /**
     * The visual skill booster reuses the skill booster video, comprehension and advanced
     * comprehension fragments at steps 1, 2 and 6, and adds its own fragments at the other steps.
     */
    fun goToVisualSkillBoosterStep(step: Int) {

        when (step) {
            0 -> transitionHelper.openNewExerciseFragment(VisualQuickFragment())
            1 -> transitionHelper.openNewExerciseFragment(SkillBoosterVideoFragment())
            2 -> transitionHelper.openNewExerciseFragment(SkillBoosterComprehensionFragment())
            3 -> transitionHelper.openNewExerciseFragment(VisualTrackingFragment())
            4 -> transitionHelper.openNewExerciseFragment(VisualDialogueFragment())
            5 -> transitionHelper.openNewExerciseFragment(AssociationFragment())
            6 -> transitionHelper.openNewExerciseFragment(SkillBoosterAdvancedComprehensionFragment())
            7 -> transitionHelper.openNewExerciseFragment(VisualExpressionFragment())
            8 -> transitionHelper.openNewExerciseFragment(VisualBonusFragment())
        }

        stepDialog.dismiss()
    }

    /**
     * Sets the level string, "basic" or "advanced" as the album steps pass it, and puts the
     * matching score object into the photo vocab session.
     */
    private fun updateSessionManager(level: String, score: ScorePhotoVocab) {

        SessionManager.currentLevel = level
        SessionManager.photoVocabSession.localScorePhotoVocab = score
    }

    /**
     * The activity serves as lifecycle owner, so observers tied to it stop when the activity is
     * destroyed.
     */
    fun getLifecycleOwner(): LifecycleOwner {
        return activity
    }

    /**
     * Puts the localized labels from SessionManager on the steps and close buttons; it has to run
     * after the strings are loaded.
     */
    fun translateInterface() {

        layout.findViewById<TextView>(R.id.exerciseToolbarSteps)
            .text = SessionManager.strings.steps

        layout.findViewById<TextView>(R.id.exerciseToolbarClose)
            .text = SessionManager.strings.close
    }

    fun showPVLoader() {
        layout.findViewById<FrameLayout>(R.id.loaderFrameLayout).show()
    }

    /**
     * Hides the loader after the delay, on the main looper. A null delay is not allowed, since the
     * !! throws.
     */
    fun hidePVLoader(loadTime: Long? = 2000) {

        val handler = android.os.Handler(Looper.getMainLooper())

        // The delayed hide is never cancelled, so it still runs if showPVLoader is called again
        // within the delay.
        handler.postDelayed({
            layout.findViewById<FrameLayout>(R.id.loaderFrameLayout).hide()
        }, loadTime!!)
    }

    private fun hideStepsLoader() {
        layout.findViewById<FrameLayout>(R.id.loaderSteps).hide()
    }

    /**
     * Works like hidePVLoader, but for the steps loader: a two-second default delay on the main
     * looper, and a null delay throws.
     */
    fun hideStepsLoaderWithDelay(loadTime: Long? = 2000) {

        val handler = android.os.Handler(Looper.getMainLooper())

        handler.postDelayed({
            hideStepsLoader()
        }, loadTime!!)
    }

    /**
     * Empty, so calling it at teardown has no effect and releases nothing.
     */
    fun onDestroy() {

    }
}
