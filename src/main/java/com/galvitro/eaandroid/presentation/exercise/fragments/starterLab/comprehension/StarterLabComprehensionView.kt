/*
 * Builds and drives a comprehension quiz screen from a single inflated layout. The fragment's
 * presenter calls its methods to fill in texts, set up the answer list and the progress dots, show
 * or hide player and check-button controls, and subscribe to click streams. Both adapters are
 * lateinit, so one of the two bottom-sheet init methods must run before any answer-list call, and
 * initStepsDotsAdapter must run before changeStateQuizAndStepDots. The check button moves through
 * the State values, and buttonState records which one it currently shows.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.comprehension

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.Comprehension
import com.galvitro.eaandroid.data.api.models.Quiz
import com.galvitro.eaandroid.data.api.models.Translations
import com.galvitro.eaandroid.data.database.entities.chineze.PinyinString
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.disableClick
import com.galvitro.eaandroid.presentation._common.extension.enableClick
import com.galvitro.eaandroid.presentation._common.extension.px
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.adapter.StepsDotsAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.comprehension.adapter.StarterLabComprehensionAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.dialogue.StarterLabDialogueFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

/**
 * Keeps only the fragment and the inflated layout; every child view is looked up again by id on
 * each call instead of being cached.
 */
class StarterLabComprehensionView(private val fragment: StarterLabBoosterComprehensionFragment) {

    /**
     * Assigned by initBottomBehaviour; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dialogueQuizAdapterStarterLab: StarterLabComprehensionAdapter
    /**
     * Inflated once when the object is built, with no parent; the fragment is expected to attach
     * it.
     */
    val layout: View = View.inflate(fragment.context,R.layout.fragment_skill_booster_dialogue,null)
    /**
     * Initialised after layout; requireContext throws IllegalStateException if the fragment is not
     * yet attached to a context.
     */
    val context: Context = fragment.requireContext()
    private lateinit var stepsDotsAdapter: StepsDotsAdapter
    /**
     * Stays null until showBottomSheetBehavior runs, so changeStateBottomSheetBehavior has no
     * effect before then.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * The delayed re-enable in disableButtonForWhileStateChange reads this to decide whether to
     * unlock the button.
     */
    var buttonState = State.CHECK

    fun getPlayerView(): PlayerView {
        return layout.findViewById<PlayerView>(R.id.dialoguePlayer)
    }

    /**
     * Shared by the plain and the Chinese setup paths; both hide the generic question and
     * translation views because question_starter_lab or chineseChars is shown instead.
     */
    private fun initBottomBehaviour(secondCues: List<Translations>) {
        dialogueQuizAdapterStarterLab = StarterLabComprehensionAdapter(
            context,
            secondCues,fragment.presenterStarterLab)
        layout.findViewById<RecyclerView>(R.id.answersRecyclerView).layoutManager =
            LinearLayoutManager(
                context, RecyclerView.VERTICAL, false)
        layout.findViewById<RecyclerView>(R.id.answersRecyclerView).adapter = dialogueQuizAdapterStarterLab
        layout.findViewById<TextView>(R.id.question).visibility = View.GONE
        layout.findViewById<TextView>(R.id.translation).visibility = View.GONE
    }

    /**
     * Builds one word column, putting the pinyin into normalText and the hanzi into specialText
     * with the same styling.
     */
    private fun inflateChineseChars(
        hanzi: String,
        pinyin: String,
        context: Context,
    ): View {
        val v = View.inflate(context, R.layout.element_chinese_view, null)

        val normalView = v.findViewById<TextView>(R.id.normalText)
        setText(normalView, pinyin)

        val specialView = v.findViewById<TextView>(R.id.specialText)
        setText(specialView, hanzi)

        return v
    }

    /**
     * Gives both texts of a column the same 14sp size, regular style and blue_sky colour.
     */
    private fun setText(
        textView: TextView,
        text: String,
    ) {
        textView.text = text
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
        textView.setTextAppearance(R.style.openSansRegularStyle)
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.blue_sky))
    }

    fun hidePlayButton() {
        layout.findViewById<ImageView>(R.id.playPlayer).hide()
    }

    /**
     * Only fills texts and the icon background; it does not touch the quiz or dots adapters.
     */
    fun populateDialogueView(comprehension: Comprehension, title:String, subTitle:String) {
        layout.findViewById<TextView>(R.id.showInstructions).hide()
        layout.findViewById<FrameLayout>(R.id.dialogueIconContainer).background =
            ContextCompat.getDrawable(context,
                R.drawable.starter_unlocked_orange_circle)
        layout.findViewById<TextView>(R.id.dialogue_title).text = comprehension.title
        layout.findViewById<TextView>(R.id.dialogue_step).text = comprehension.subtitle
        layout.findViewById<TextView>(R.id.dialogue_textDescription).text = comprehension.description
        layout.findViewById<TextView>(R.id.titleExercise).text = title
        layout.findViewById<TextView>(R.id.subTitleExercise).text = subTitle
    }

    fun initStepsDotsAdapter(dotsStateList: List<Quiz>) {
        // toMutableList makes a new list, so changes the adapter makes to its items do not reach
        // the caller's list.
        stepsDotsAdapter = StepsDotsAdapter(context, dotsStateList.toMutableList())
        layout.findViewById<RecyclerView>(R.id.dialogueSteps_recycler).layoutManager =
            LinearLayoutManager(
                context, RecyclerView.HORIZONTAL, false)
        layout.findViewById<RecyclerView>(R.id.dialogueSteps_recycler).adapter = stepsDotsAdapter
        // Lengthens the change animation to 600 ms so a dot changing state is animated visibly.
        layout.findViewById<RecyclerView>(R.id.dialogueSteps_recycler).itemAnimator?.changeDuration =
            600
    }

    fun initBottomSheetBehavior(firstCue: String, secondCues: List<Translations>) {
        initBottomBehaviour(secondCues)
        layout.findViewById<TextView>(R.id.question_starter_lab).text = firstCue
        layout.findViewById<TextView>(R.id.question_starter_lab).show()

    }

    /**
     * Waits 1600 ms on the main thread before opening the dialogue exercise; the posted runnable
     * is not kept, so nothing here cancels it.
     */
    fun openDialogueExercise() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            ExerciseFragmentTransitionHelper.openNewExerciseFragment(StarterLabDialogueFragment())
        },
            1600)
    }

    fun correctResponsePoints(points:Int) {
        // For points = 5 the label reads "+5 " followed by the localized points word, then it
        // slides out.
        layout.findViewById<TextView>(R.id.plusPoints).text = "+" + points + " " + SessionManager.strings.points
        Utils.viewSlideAndGoneAnimator(layout.findViewById<TextView>(R.id.plusPoints))
    }

    /**
     * Marks the chosen answer in the quiz adapter, then moves the dot at position to its next
     * state.
     */
    fun changeStateQuizAndStepDots(position: Int) {
        dialogueQuizAdapterStarterLab.chooseItem()
        stepsDotsAdapter.changeStepState(position = position)
    }

    fun showCorrectAnswer() {
        // The no-argument Handler uses the calling thread's looper, so this must be called on a
        // thread that has one, normally the main thread.
        Handler().postDelayed({
            dialogueQuizAdapterStarterLab.showCorrectAnswer()
        }, 500)
    }

    fun showBottomSheetBehavior() {
        bottomSheetBehavior = BottomSheetBehavior.from(layout.findViewById<View>(R.id.dialogContainer))
        // measuredHeight is 0 if drag_up has not been measured yet, in which case the peek height
        // is just 26.px.
        val viewHeight = layout.findViewById<View>(R.id.drag_up).measuredHeight
        bottomSheetBehavior?.peekHeight = viewHeight + 26.px
        layout.findViewById<View>(R.id.drag_up).requestLayout()
    }

    fun changeStateBottomSheetBehavior(state: Boolean) {
        // true expands the sheet fully and false collapses it to the peek height.
        if (state){
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Each call creates a new click stream; RxView.clicks sets the view's click listener while
     * subscribed, so only the most recent subscription gets clicks.
     */
    fun actionPlayPlayer(): Observable<Any> {
        return RxView.clicks(layout.findViewById<ImageView>(R.id.playPlayer))
    }

    fun actionReplayPlayer(): Observable<Any> {
        return RxView.clicks(layout.findViewById<ImageView>(R.id.replayPlayer))
    }

    fun actionCheckAnswerButton(): Observable<Any> {
        return RxView.clicks(layout.findViewById<Button>(R.id.checkAnswer))
    }

    fun actionSlowMotion(): Observable<Any> {
        return RxView.clicks(layout.findViewById<ImageView>(R.id.imageView))
    }

    fun changeVisibilityForPlayView(state: Boolean) {
        if (state) {
            Utils.animateViewVisibility(layout.findViewById<ImageView>(R.id.playPlayer), View.VISIBLE)
        } else {
            Utils.animateViewVisibility(layout.findViewById<ImageView>(R.id.playPlayer), View.GONE)
        }
    }

    fun changeVisibilityForReplayView(state: Boolean) {
        if (state) {
            Utils.animateViewVisibility(layout.findViewById<ImageView>(R.id.replayPlayer), View.VISIBLE)
        } else {
            Utils.animateViewVisibility(layout.findViewById<ImageView>(R.id.replayPlayer), View.GONE)
        }
    }

    fun changeVisibilityForNextView(state: Boolean) {
        if (state) {
            Utils.animateViewVisibility(layout.findViewById<Button>(R.id.checkAnswer), View.VISIBLE)
        } else {
            Utils.animateViewVisibility(layout.findViewById<Button>(R.id.checkAnswer), View.GONE)
        }
    }

    /**
     * Unlike changeEnableButton, this leaves the enabled state, colour and visibility unchanged.
     */
    fun changeClickableButton(state: Boolean) {
        layout.findViewById<Button>(R.id.checkAnswer).isClickable = state
    }

    /**
     * Enabling also makes the text white and shows the button; disabling greys it and hides it.
     */
    fun changeEnableButton(state: Boolean) {
        layout.findViewById<Button>(R.id.checkAnswer).isEnabled = state
        if(state) {
            layout.findViewById<Button>(R.id.checkAnswer).setTextColor(context.getColor(R.color.white))
            layout.findViewById<Button>(R.id.checkAnswer).show()
        }else {
            layout.findViewById<Button>(R.id.checkAnswer).setTextColor(context.getColor(R.color.gray_light))
            layout.findViewById<Button>(R.id.checkAnswer).hide()
        }
    }

    fun enableRecyclerClick() {
        // The only method here that clears the adapter's disableClick flag.
        dialogueQuizAdapterStarterLab.disableClick = false
    }

    /**
     * Sets buttonState before locking the button, so the delayed check in
     * disableButtonForWhileStateChange sees NEXT and unlocks it after 2 seconds.
     */
    fun changeNextValidationState() {
        buttonState = State.NEXT
        layout.findViewById<Button>(R.id.checkAnswer).text = SessionManager.strings.next
        disableButtonForWhileStateChange()
    }

    fun changeCheckValidationState() {
        buttonState = State.CHECK
        layout.findViewById<Button>(R.id.checkAnswer).text = SessionManager.strings.checkAnswer
        disableButtonForWhileStateChange()
    }

    fun changeGoToValidationState() {
        buttonState = State.GOTO
        layout.findViewById<Button>(R.id.checkAnswer).text = SessionManager.strings.goToDialogue
        disableButtonForWhileStateChange()
    }

    /**
     * Locks the button and greys its text, then after 2000 ms unlocks it only if the state is then
     * not CHECK. Example: NEXT is set at 0 s and CHECK at 1 s; when the first runnable fires at 2
     * s it finds CHECK and leaves the button locked.
     */
    fun disableButtonForWhileStateChange() {
        layout.findViewById<Button>(R.id.checkAnswer).disableClick()
        layout.findViewById<Button>(R.id.checkAnswer).setTextColor(context.getColor(R.color.gray_light))
        Handler(Looper.getMainLooper()).postDelayed({
            if(buttonState != State.CHECK) {
                layout.findViewById<Button>(R.id.checkAnswer).enableClick()
                layout.findViewById<Button>(R.id.checkAnswer).setTextColor(context.getColor(R.color.white_full))
            }
        },2000)
    }

    fun visibilityForPlus() {
        layout.findViewById<TextView>(R.id.plusPoints).visibility = View.VISIBLE
    }

    fun setSlowMotionActive() {
        layout.findViewById<ImageView>(R.id.imageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.slow_motion_active))
    }

    fun setSlowMotionInactive() {
        layout.findViewById<ImageView>(R.id.imageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.turtle))
    }

    fun changeRecyclerItemTouchListener(state: Boolean) {
        // The adapter flag is set to true whatever the argument; the cover view's listener returns
        // true, so it consumes every touch while shown.
        dialogueQuizAdapterStarterLab.disableClick = true
        layout.findViewById<View>(R.id.coverView).setOnTouchListener { _, _ -> true }
        if (state) {
            layout.findViewById<View>(R.id.coverView).show()
        } else {
            layout.findViewById<View>(R.id.coverView).hide()

        }
    }

    fun getLifecycleOwner(): LifecycleOwner {
        return fragment.viewLifecycleOwner
    }

    fun translateInterface() {
        layout.findViewById<Button>(R.id.checkAnswer).text = SessionManager.strings.checkAnswer
    }

    fun initBottomSheetChineseBehaviour(pinyin: PinyinString, translations: List<Translations>) {
        initBottomBehaviour(translations)
        layout.findViewById<TextView>(R.id.question_starter_lab).hide()
        // Clears word columns from an earlier call so that repeated setup does not append a second
        // row.
        if (layout.findViewById<LinearLayout>(R.id.chineseChars).childCount> 0) {
            layout.findViewById<LinearLayout>(R.id.chineseChars).removeAllViews()
        }
        // Split on single spaces, so consecutive spaces give empty entries, e.g. "a  b" becomes
        // ["a", "", "b"].
        val hanziList: MutableList<String> = pinyin.hanzi.trim().split(" ").toMutableList()
        val pinyinList: MutableList<String> = pinyin.pinyin.trim().split(" ").toMutableList()

        // Pad the shorter list with blanks so hanzi and pinyin pair up by index
        if (hanziList.size < pinyinList.size) {
            // Example: 2 hanzi words and 3 pinyin words add one " " to hanziList, so both lists
            // have 3 entries and index 2 is safe below.
            for (i in 1..(pinyinList.size - hanziList.size)) {
                hanziList.add(" ")
            }
        }
        if (hanziList.size > pinyinList.size) {
            for (i in 1..(hanziList.size - pinyinList.size)) {
                pinyinList.add(" ")
            }
        }
        hanziList.forEachIndexed { index, chineseChar ->
            val sign = pinyinList[index]
            val v =
                inflateChineseChars(chineseChar, sign, layout.context)
            // Padding is in raw pixels, not converted with px like the peek height.
            v.setPadding(10, 0, 0, 0)
            layout.findViewById<LinearLayout>(R.id.chineseChars).addView(v)
        }
        layout.findViewById<LinearLayout>(R.id.chineseChars).show()
    }

    /**
     * CHECK, NEXT and GOTO match the check-answer, next and go-to-dialogue button labels set by
     * the three change methods.
     */
    enum class State {
        CHECK,
        NEXT,
        GOTO
    }

}
