/*
 * Shows a bottom sheet with the step list of the exercise picked by SessionManager's
 * currentExerciseType, or for the game zone a settings menu, and reports the user's choices as
 * integer codes on itemClickSubject. setupDialog inflates the layout, expands the sheet, sets the
 * title texts and the score, then builds an ExerciseStepsAdapter over the steps list if one was
 * found. The caller must set item, activeSteps, availableLevels, isSoundGamesEnable and
 * exerciseType before the dialog is set up, because setupDialog reads them there. Codes 0 to 3
 * come from the game zone menu, 4 from its dismissal, and 10 or 11 from album tab selection.
 */
package com.galvitro.eaandroid.presentation.exercise

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager.currentExerciseType
import com.galvitro.eaandroid.application.SessionManager.currentLevel
import com.galvitro.eaandroid.application.SessionManager.photoVocabSession
import com.galvitro.eaandroid.application.SessionManager.skillBoosterSession
import com.galvitro.eaandroid.application.SessionManager.starterLabBoosterSession
import com.galvitro.eaandroid.application.SessionManager.strings
import com.galvitro.eaandroid.application.SessionManager.videoBoosterSession
import com.galvitro.eaandroid.application.SessionManager.videoVocabSession
import com.galvitro.eaandroid.application.SessionManager.visualSkillBoosterSession
import com.galvitro.eaandroid.data.api.models.ActiveSteps
import com.galvitro.eaandroid.data.api.models.ExerciseSteps
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster
import com.galvitro.eaandroid.data.database.entities.LocalVideoBooster
import com.galvitro.eaandroid.data.local.ExerciseStepsLocal
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.adapter.ExerciseStepsAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.dialog_exercise_steps.view.*

class ExerciseStepsDialog : BottomSheetDialogFragment() {

    // Assigned in setupDialog; changePhotoVocabTitleScore reads it, so calling that method before
    // the dialog is set up throws UninitializedPropertyAccessException.
    lateinit var contentView: View
    // Cast to LocalVideoBooster or LocalStarterBooster in those branches, where another type
    // throws ClassCastException; the skill booster branch uses a safe cast, so there a mismatch
    // just leaves no steps list.
    var item: Any = Any()
    // Stays 0 until the posted measurement in the tab setup runs, so an indicator moved before
    // then gets a zero width and a zero margin.
    var indicatorWidth: Int = 0
    var exerciseType = ""
    // Only sets the initial state of the sounds switch in the game zone menu.
    var isSoundGamesEnable = false
    var activeSteps = ActiveSteps()
    // Passed into every adapter built here as well, so adapter clicks and this dialog's menu and
    // tab events share one stream.
    var itemClickSubject: PublishSubject<Int> = PublishSubject.create()
    // Set only for photo vocab and visual vocab; every other type hands the adapter null.
    private var activeStepsList: MutableList<Boolean>? = null
    // Read by initPhotoVocabTabs, where an empty list makes first() throw NoSuchElementException.
    var availableLevels: List<String> = ArrayList()

    lateinit var adapter: ExerciseStepsAdapter

    // Replaced with a fresh instance in setupDialog and reused by the video vocab tab listener to
    // reload the steps.
    var exerciseStepsLocalService: ExerciseStepsLocal = ExerciseStepsLocal()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Applied here rather than in setupDialog, after the dialog and its window have been
        // created.
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    // Stores the value in exerciseType, which is later passed to each ExerciseStepsAdapter.
    fun getExerciseType(exerciseType: String) {
        this.exerciseType = exerciseType
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView = View.inflate(context, R.layout.dialog_exercise_steps, null)
        dialog.setContentView(contentView)
        this.contentView = contentView
        // The inflated view's parent is the sheet container, whose CoordinatorLayout params carry
        // the BottomSheetBehavior; setting STATE_EXPANDED opens the sheet at full height instead
        // of the default peek height.
        val params = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(mBottomSheetBehaviorCallback)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        contentView.dialogStepsTitle.text = strings.steps
        contentView.dialogStepsClose.text = strings.close

        contentView.dialogStepsDescription.text = strings.stepsDesc

        // Stays null when no branch yields steps, in which case no adapter is created below.
        var items: List<ExerciseSteps>? = null
        exerciseStepsLocalService = ExerciseStepsLocal()
        when (currentExerciseType) {
            ExerciseType.VIDEO_BOOSTER -> {
                with(videoBoosterSession.videoBooster) {
                    // Shown as current over max, e.g. currentScore 7 and maxPoints 20 give "7/20".
                    contentView.dialogStepsScore.text = "${currentScore}/${maxPoints}"
                    items = exerciseStepsLocalService.getAllStepsVideoBooster(item as LocalVideoBooster)
                }
            }
            ExerciseType.STARTER_LAB -> {
                with(starterLabBoosterSession.localStarterBooster) {
                    contentView.dialogStepsScore.text = "${currentScore}/${maxPoints}"
                    items = exerciseStepsLocalService.getAllStepsStarterLabBooster(item as LocalStarterBooster)
                }
            }
            ExerciseType.VISUAL_SKILL_BOOSTER -> {
                with(visualSkillBoosterSession.skillBooster) {
                    contentView.dialogStepsScore.text = "${currentScore}/${maxPoints}"
                    items = exerciseStepsLocalService.getAllStepsVisualSkillBooster()
                }
            }
            ExerciseType.PHOTO_VOCAB -> {
                // Built in album, exercises, games order, the same order changeListOfActiveSteps
                // uses when it refreshes the adapter.
                activeStepsList = mutableListOf(activeSteps.album)
                activeStepsList?.add(activeSteps.exercises)
                activeStepsList?.add(activeSteps.games)

                initPhotoVocabTabs(contentView)

                contentView.space.show()

                changePhotoVocabTitleScore()
                items = exerciseStepsLocalService.getAllStepsPhotoVocabBooster()
            }
            ExerciseType.VISUAL_VOCAB -> {
                activeStepsList = videoVocabSession.videoVocab.getActiveStepsAsList()
                initVideoVocabTabs(contentView)
                contentView.dialogStepsScore.text = videoVocabSession.videoVocab.getScoreText()
                items = exerciseStepsLocalService.getAllStepsVideoVocab()
            }
            ExerciseType.GAME_ZONE -> {
                // Game zone swaps the steps area for the settings menu but still loads the photo
                // vocab steps, so an adapter is still created for the hidden list.
                contentView.stepsContainer_linearLayout.visibility = View.GONE
                contentView.settingsContainber_linearLayout.visibility = View.VISIBLE
                contentView.dialogStepsTitle.text = strings.menu
                contentView.dialogStepsDescription.visibility = View.GONE
                contentView.dialogStepsScore.hide()
                contentView.space2.show()
                contentView.space2.layoutParams.height =
                    requireContext().resources.getDimensionPixelSize(R.dimen.space_400dp)
                populateGameZoneDialog(contentView)
                initSettingsClickListener(contentView)
                items = exerciseStepsLocalService.getAllStepsPhotoVocabBooster()
            }
            else -> {
                // Covers every type not matched above.
                with(skillBoosterSession.skillBooster) {
                    contentView.dialogStepsScore.text = "${currentScore}/${maxPoints}"
                    (item as? LocalSkillBooster)?.let {
                        items = exerciseStepsLocalService.getAllStepsSkillBooster(it)
                    }
                }
            }
        }

        // Without this adapter the lateinit stays unset, and a later changeListOfActiveSteps call
        // throws.
        if (items.isNullOrEmpty().not()) {
            adapter = ExerciseStepsAdapter(
                dialog.context,
                items!!,
                exerciseType,
                itemClickSubject,
                activeStepsList
            )

            contentView.dialogStepsRecycler.layoutManager =
                LinearLayoutManager(contentView.context, LinearLayoutManager.VERTICAL, false)
            contentView.dialogStepsRecycler.adapter = adapter
        }

        // Dismissing also runs onDismiss, so in the game zone closing emits code 4.
        contentView.dialogStepsClose.setClickListenerWithDelay(Constants.WAIT_CLICK) { dismiss() }
    }

    // Rebuilds the flags in album, exercises, games order; needs an adapter from setupDialog or
    // from a video vocab tab change.
    fun changeListOfActiveSteps(activeSteps: ActiveSteps) {
        adapter.changeListOfActiveSteps(arrayListOf(activeSteps.album, activeSteps.exercises, activeSteps.games))
    }

    // Public so a caller can refresh the header after the photo vocab score changes while the
    // dialog is open.
    fun changePhotoVocabTitleScore() {
        with(photoVocabSession.localScorePhotoVocab) {
            contentView.dialogStepsScore.text = "${currentScore}/${maxPoints}"
        }
    }

    // Dismisses the fragment once the sheet is swiped fully away, so the dialog does not stay open
    // with no visible sheet.
    private val mBottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }

    private fun initPhotoVocabTabs(contentView: View) {
        // Two entries mean both levels are available; otherwise the first entry decides, e.g.
        // ["advanced"] shows the container with tabs hidden and the all-albums title.
        if (availableLevels.size == 2) {
            //has both levels
            contentView.photoVocabTabs_container.show()
            contentView.indicator.show()
            contentView.tab.show()
            contentView.allAlbumsTitle.hide()
        } else if (availableLevels.first() == "basic") {
            //has only basic level
            contentView.photoVocabTabs_container.hide()
            contentView.allAlbumsTitle.text = "${strings.album} 1"
            contentView.allAlbumsTitle.show()
        } else {
            //has only advanced level
            contentView.photoVocabTabs_container.show()
            contentView.indicator.hide()
            contentView.tab.hide()
            contentView.allAlbumsTitle.show()
            contentView.allAlbumsTitle.text = strings.allAlbums
        }

        // Both tabs are added even when hidden, so tabCount is 2 and the indicator takes half the
        // tab width, e.g. 600 px gives 300 px.
        contentView.tab.addTab(contentView.tab.newTab().setText("${strings.album} 1"))
        contentView.tab.addTab(contentView.tab.newTab().setText("${strings.album} 2"))

        // Posted so the width is read after layout; before layout it is 0.
        contentView.tab.post {
            indicatorWidth = contentView.tab.width / contentView.tab.tabCount
            val params = contentView.indicator.layoutParams as FrameLayout.LayoutParams
            params.width = indicatorWidth
            contentView.indicator.layoutParams = params
        }
        // "basic" maps to tab 0, "advanced" to tab 1, and any other level keeps tab 0.
        var lastSelectedTabPosition = 0
        when (currentLevel) {
            "basic" -> lastSelectedTabPosition = 0
            "advanced" -> lastSelectedTabPosition = 1
        }
        // The 100 ms delay lets the selection run after the listener below is registered, so
        // selecting tab 1 reaches onTabSelected.
        Handler().postDelayed({
            contentView.tab.getTabAt(lastSelectedTabPosition)?.select()
        }, 100)
        contentView.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val params = contentView.indicator.layoutParams as FrameLayout.LayoutParams
                // The margin slides the indicator under the chosen tab, e.g. position 1 with width
                // 300 gives a 300 px margin.
                params.leftMargin = tab.position * indicatorWidth
                contentView.indicator.layoutParams = params
                if (tab.position == 0) {
                    contentView.indicator.animation = Utils.inFromRightAnimation()
                } else if (tab.position == 1) {
                    contentView.indicator.animation = Utils.outToRightAnimation()
                }
                // Offset by 10, giving 10 or 11, so tab events stay apart from the menu codes 0 to
                // 4.
                itemClickSubject.onNext(tab.position + 10)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun initVideoVocabTabs(contentView: View) {
        // "full" and "basic" hide the tabs and "advanced" shows them; any other level leaves
        // visibility as inflated.
        when (videoVocabSession.videoVocab.level) {
            "full" -> {
                hideTabs(contentView)
                contentView.allAlbumsTitle.text = strings.allAlbums
            }
            "basic" -> {
                hideTabs(contentView)
                contentView.allAlbumsTitle.text = "${strings.album} 1"
            }
            "advanced" -> showTabs(contentView)
        }

        contentView.tab.addTab(contentView.tab.newTab().setText("${strings.album} 1"))
        contentView.tab.addTab(contentView.tab.newTab().setText("${strings.album} 2"))
        contentView.tab.post {
            indicatorWidth = contentView.tab.width / contentView.tab.tabCount
            val params = contentView.indicator.layoutParams as FrameLayout.LayoutParams
            params.width = indicatorWidth
            contentView.indicator.layoutParams = params
        }
        var lastSelectedTabPosition = 0
        // Only the advanced level preselects the second tab.
        if (videoVocabSession.videoVocab.level == "advanced") {
            lastSelectedTabPosition = 1
        }
        Handler(Looper.getMainLooper()).postDelayed({
            contentView.tab.getTabAt(lastSelectedTabPosition)?.select()
        }, 100)
        contentView.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val params = contentView.indicator.layoutParams as FrameLayout.LayoutParams
                params.leftMargin = tab.position * indicatorWidth
                contentView.indicator.layoutParams = params
                // Starts with the basic flags and switches to the advanced ones for any position
                // other than 0, also recording the chosen level in
                // videoVocabSession.selectedLevel.
                var activeStplist = videoVocabSession.videoVocab.getActiveStepsAsList("basic")
                if (tab.position == 0) {
                    videoVocabSession.selectedLevel = "basic"
                    contentView.indicator.animation = Utils.inFromRightAnimation()
                } else {
                    activeStplist = videoVocabSession.videoVocab.getActiveStepsAsList("advanced")
                    videoVocabSession.selectedLevel = "advanced"
                    contentView.indicator.animation = Utils.outToRightAnimation()

                }
                // A new adapter is built on each tab change and replaces the field, so later
                // changeListOfActiveSteps calls reach the current one.
                adapter = ExerciseStepsAdapter(
                    dialog!!.context,
                    exerciseStepsLocalService.getAllStepsVideoVocab(),
                    exerciseType,
                    itemClickSubject,
                    activeStplist
                )
                contentView.dialogStepsRecycler.layoutManager =
                    LinearLayoutManager(contentView.context, LinearLayoutManager.VERTICAL, false)
                contentView.dialogStepsRecycler.adapter = adapter

                // Emitted after the list is rebuilt, with the same 10 or 11 codes as the photo
                // vocab tabs.
                itemClickSubject.onNext(tab.position + 10)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    // Shows the tab strip and its indicator and hides the single-album title.
    fun showTabs(contentView: View) {
        contentView.photoVocabTabs_container.show()
        contentView.indicator.show()
        contentView.tab.show()
        contentView.allAlbumsTitle.hide()
    }

    // Reverses showTabs, leaving only the album title visible.
    fun hideTabs(contentView: View) {
        contentView.photoVocabTabs_container.hide()
        contentView.indicator.hide()
        contentView.tab.hide()
        contentView.allAlbumsTitle.show()
    }

    // Only the game zone reports dismissal, as code 4; other types emit nothing here.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        when (currentExerciseType) {
            ExerciseType.GAME_ZONE -> {
                itemClickSubject.onNext(4)
            }
            else -> {}
        }
    }

    // Codes: 0 help, 1 new game, 2 sound switch toggled, 3 quit; code 2 fires on every toggle
    // whatever the new state, so a subscriber must read the state itself.
    private fun initSettingsClickListener(contentView: View) {
        contentView.helpContainer_linearLayout.setOnClickListener {
            itemClickSubject.onNext(0)
        }
        contentView.newGameContainer_linearLayout.setOnClickListener {
            itemClickSubject.onNext(1)
        }

        contentView.gamesSoundsSwitchButton.setOnCheckedChangeListener { _, _ ->
            itemClickSubject.onNext(2)
        }

        // Only quit uses the delayed click listener; the other rows use a plain one.
        contentView.quitGameContainer_linearLayout.setClickListenerWithDelay(Constants.WAIT_CLICK) {
            itemClickSubject.onNext(3)
        }
    }

    // Supplies the theme the dialog is created with.
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    // Runs before initSettingsClickListener, so setting isChecked here does not emit code 2.
    private fun populateGameZoneDialog(contentView: View) {
        contentView.dialogHelpTextView.text = strings.instructions
        contentView.dialogNewGameTextView.text = strings.new_game
        contentView.gamesSoundsTextView.text = strings.gameSounds
        contentView.gamesSoundsSwitchButton.isChecked = isSoundGamesEnable
        contentView.dialogQuitGameTextView.text = strings.quit
    }
}
