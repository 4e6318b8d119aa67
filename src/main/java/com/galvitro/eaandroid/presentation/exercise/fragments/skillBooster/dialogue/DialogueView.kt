package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.dialogue

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.Transformation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.Dialogue
import com.galvitro.eaandroid.data.api.models.ExercisesDialog
import com.galvitro.eaandroid.data.api.models.FirstCue
import com.galvitro.eaandroid.data.api.models.SecondCue
import com.galvitro.eaandroid.data.database.entities.chineze.PinyinString
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.adapter.StepsDotsAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.buildingSentences.BuildingSentencesFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.dialogue.adapter.DialogueQuizAdapter
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import jp.wasabeef.recyclerview.animators.FadeInUpAnimator

class DialogueView(private val fragment: SkillBoosterDialogueFragment) {


	enum class State {
		CHECK, NEXT, GOTO
	}

	/**
	 * Both adapters are lateinit. The click toggles and the answer methods need an initBottomSheet
	 * method to run first, and changeStateQuizAndStepDots also needs initStepsDotsAdapter,
	 * otherwise they throw UninitializedPropertyAccessException.
	 */
	private lateinit var dialogueQuizAdapter: DialogueQuizAdapter
	private lateinit var stepsDotsAdapter: StepsDotsAdapter

	// view
	val layout: View = View.inflate(fragment.context, R.layout.fragment_skill_booster_dialogue, null)

	// context
	val context = fragment.requireContext()

	// state of button
	var buttonState = State.CHECK

	// bottomsheet behavior
	private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

	// player of the dialogue audio
	val playerView: PlayerView
		get() = layout.findViewById<View>(R.id.dialoguePlayer) as PlayerView

	//====================================SETUP UI====================================
		/*
			Sets strings for the current layout
		*/
	init {
		layout.findViewById<Button>(R.id.checkAnswer).text = SessionManager.strings.checkAnswer
		hidePlayButton()
	}

	//=====================================ON SCREEN=======================================

		/*
			Action for the touch on the "Show instructions"
		*/
	fun actionShowInstructionsButton(): Observable<Any> {
		return RxView.clicks(layout.findViewById(R.id.showInstructions))
	}


	/**
	 * Toggles the visibility of the description with a delayed transition
	 * and updates the show/hide instructions label
	 */
	fun changeVisibilityDescriptionAndInstructions() {
		// The transition has to begin before the visibility change below, otherwise the change is
		// not animated.
		TransitionManager.beginDelayedTransition(layout.findViewById<CoordinatorLayout>(R.id.dialogueRootLayout))
		var state = View.GONE
		// The label shows the opposite action: hide while the description is visible, show while
		// it is gone.
		if (layout.findViewById<TextView>(R.id.dialogue_textDescription).visibility == View.GONE) {
			layout.findViewById<TextView>(R.id.showInstructions).text = getHideInstructionsString()
			state = View.VISIBLE
		} else
			layout.findViewById<TextView>(R.id.showInstructions).text = getShowInstructionsString()
		layout.findViewById<TextView>(R.id.dialogue_textDescription).visibility = state
	}


	//====================================ADAPTER + FILL====================================
	/*
		Fill texts into dialogue views layout
		@dialogue: entity we want to show on the screen
	 */
	fun populateDialogueView(dialogue: Dialogue, title: String, subTitle: String) {
		layout.findViewById<FrameLayout>(R.id.dialogueIconContainer).background = ContextCompat.getDrawable(context, R.drawable.border_icon_circle_sb)
		layout.findViewById<TextView>(R.id.dialogue_title).text = dialogue.title
		layout.findViewById<TextView>(R.id.dialogue_step).text = dialogue.subtitle
		layout.findViewById<TextView>(R.id.dialogue_textDescription).text = dialogue.description
		layout.findViewById<TextView>(R.id.titleExercise).text = title
		layout.findViewById<TextView>(R.id.subTitleExercise).text = subTitle
	}

	/*
			Get list of dotsState and pass it into Dots Adapter
	*/
	fun initStepsDotsAdapter(dotsStateList: List<ExercisesDialog>) {
		// toMutableList always builds a new list, so the adapter holds its own copy rather than
		// the caller's list.
		stepsDotsAdapter = StepsDotsAdapter(context, dotsStateList.toMutableList())
		layout.findViewById<RecyclerView>(R.id.dialogueSteps_recycler).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
		layout.findViewById<RecyclerView>(R.id.dialogueSteps_recycler).adapter = stepsDotsAdapter
		layout.findViewById<RecyclerView>(R.id.dialogueSteps_recycler).itemAnimator?.changeDuration = 600.toLong()
	}

	/*
		Fill BottomSheetBehavior views and init the adapter of the answers
	 */
	fun initBottomSheetBehavior(firstCue: FirstCue, secondCues: MutableList<SecondCue>) {
		// Init Adapter for quiz's answers
		dialogueQuizAdapter = DialogueQuizAdapter(context, secondCues, fragment.presenter, layout.findViewById(R.id.answersRecyclerView))
		layout.findViewById<RecyclerView>(R.id.answersRecyclerView).layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
		layout.findViewById<RecyclerView>(R.id.answersRecyclerView).adapter = dialogueQuizAdapter
		layout.findViewById<RecyclerView>(R.id.answersRecyclerView).itemAnimator = DefaultItemAnimator()
		dialogueQuizAdapter.answerListener = answerListener

		// This replaces the dots recycler's animator, so the 600 ms changeDuration set in
		// initStepsDotsAdapter is lost once this runs.
		layout.findViewById<RecyclerView>(R.id.dialogueSteps_recycler).itemAnimator = FadeInUpAnimator(OvershootInterpolator(2f)).apply {
			addDuration = 200
			removeDuration = 300
			moveDuration = 400
			changeDuration = 300
		}

		// Fill the texts
		layout.findViewById<TextView>(R.id.question).text = firstCue.text.toString()
		layout.findViewById<TextView>(R.id.translation).text = firstCue.translation

		layout.findViewById<TextView>(R.id.translation).hide()
	}

	/*
		Fill BottomSheetBehavior views, showing the question as chinese characters
		when the current language is chinese
	 */
	fun initBottomSheetChinese(firstCue: FirstCue, secondCues: MutableList<SecondCue>) {
		// Init Adapter for quiz's answers
		dialogueQuizAdapter = DialogueQuizAdapter(context, secondCues, fragment.presenter, layout.findViewById(R.id.answersRecyclerView))
		layout.findViewById<RecyclerView>(R.id.answersRecyclerView).layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
		layout.findViewById<RecyclerView>(R.id.answersRecyclerView).adapter = dialogueQuizAdapter
		dialogueQuizAdapter.answerListener = answerListener

		layout.findViewById<RecyclerView>(R.id.dialogueSteps_recycler).itemAnimator = FadeInUpAnimator(OvershootInterpolator(2f)).apply {
			addDuration = 200
			removeDuration = 300
			moveDuration = 400
			changeDuration = 300
		}

		// On the Chinese path the question and translation texts are not set here, but the
		// translation is still hidden below.
		if (!SessionManager.isLinguaChinese()) {
			// Fill the texts
			layout.findViewById<TextView>(R.id.question).text = firstCue.text.toString()
			layout.findViewById<TextView>(R.id.translation).text = firstCue.translation
		} else {
			initBottomSheetChineseBehaviour(firstCue.text.getPinyin())
		}
		layout.findViewById<TextView>(R.id.translation).hide()
	}

	private fun initBottomSheetChineseBehaviour(pinyin: PinyinString) {
		layout.findViewById<TextView>(R.id.question_starter_lab).hide()

		// Old characters are cleared so that calling this again for the next cue does not append
		// to the previous question.
		if (layout.findViewById<LinearLayout>(R.id.chineseChars).childCount > 0) {
			layout.findViewById<LinearLayout>(R.id.chineseChars).removeAllViews()
		}

		// Both strings are split on single spaces and paired by index. The pinyin side needs at
		// least as many tokens as the hanzi side, or pinyins[index] throws. Example: "A B" with "a
		// b" builds two views, while a double space yields an empty token.
		val hanzi = pinyin.hanzi.trim().split(" ")
		val pinyins = pinyin.pinyin.trim().split(" ")

		hanzi.forEachIndexed { index, it ->
			val singleChar = pinyins[index]
			val inflatedView = inflateChineseChars(it, singleChar, layout.context)
			inflatedView.setPadding(10, 0, 0, 0)
			layout.findViewById<LinearLayout>(R.id.chineseChars).addView(inflatedView)
		}
		layout.findViewById<LinearLayout>(R.id.chineseChars).show()
	}

	private fun inflateChineseChars(hanzi: String, pinyin: String, context: Context): View {
		val finalView = View.inflate(context, R.layout.element_chinese_view, null).apply { removeVerticalBias(this) }
		val normalTextView = finalView.findViewById<TextView>(R.id.normalText)
		// Pinyin goes into normalText and the character into specialText.
		setTextChinese(normalTextView, pinyin)
		val specialTextView = finalView.findViewById<TextView>(R.id.specialText)
		setTextChinese(specialTextView, hanzi)

		return finalView
	}

	private fun removeVerticalBias(layout: View) {
		val textView = layout.findViewById<TextView>(R.id.normalText)
		val params = textView.layoutParams as ConstraintLayout.LayoutParams
		params.verticalBias = 0f
		layout.requestLayout()
	}

	private fun setTextChinese(textView: TextView, text: String) {
		// setTextAppearance runs after setTextSize, so a size defined in the style replaces the
		// 12sp. The color is set last, so it always wins.
		textView.text = text
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
		textView.setTextAppearance(R.style.openSansRegularStyle)
		textView.setTextColor(ContextCompat.getColor(textView.context, R.color.dot_checked))
	}


	//===================================VISIBILITY=================================================
		/*
			Hide the play button
		 */
	fun hidePlayButton() {
		layout.findViewById<ImageView>(R.id.playPlayer).hide()
	}

	/*
			After a delay, slide the dialog container down by the height
			of the answers list
	 */
	fun decreaseSpace() {
		// The answers list height is read when the delayed block runs, 2 s later, not at call
		// time. Nothing runs if the fragment has been detached by then.
		Handler(Looper.getMainLooper()).postDelayed({
			fragment.activity?.runOnUiThread {
				layout.findViewById<FrameLayout>(R.id.dialogContainer).animate()
						.translationY(layout.findViewById<RecyclerView>(R.id.answersRecyclerView).height.toFloat() - getPx(30))
						.setDuration(400).start()
			}
		}, 2000)
	}

	/*
			Move the dialog container back to its original position
	 */
	fun increaseSpace() {
		fragment.requireActivity().runOnUiThread {
			layout.findViewById<FrameLayout>(R.id.dialogContainer).animate().translationY(0F).setDuration(400).start()
		}
	}

	/*
		Action of the first button for start audio
	 */
	fun actionPlayPlayer(): Observable<Any> {
		return RxView.clicks(layout.findViewById(R.id.playPlayer))
	}

	/*
		Action of replay button for start another time audio
	 */
	fun actionReplayPlayer(): Observable<Any> {
		return RxView.clicks(layout.findViewById(R.id.replayPlayer))
	}

	/*
		Action of the check button
	 */
	fun actionCheckAnswerButton(): Observable<Any> {
		return RxView.clicks(layout.findViewById(R.id.checkAnswer))
	}

	/*
	        Action of the slow motion button
	*/
	fun actionSlowMotion():Observable<Any>{
		return RxView.clicks(layout.findViewById(R.id.imageView))
	}


	/*
			Animate play button with visibility
			@state: true -> visible, false -> gone
	 */
	fun changeVisibilityForPlayView(state: Boolean) {
		if (state)
			Utils.animateViewVisibility(layout.findViewById(R.id.playPlayer), View.VISIBLE)
		else
			Utils.animateViewVisibility(layout.findViewById(R.id.playPlayer), View.GONE)
	}

	/*
			Animate replay button with visibility
			@state: true -> visible, false -> gone
	 */
	fun changeVisibilityForReplayView(state: Boolean) {
		if (state)
			Utils.animateViewVisibility(layout.findViewById(R.id.replayPlayer), View.VISIBLE)
		else
			Utils.animateViewVisibility(layout.findViewById(R.id.replayPlayer), View.GONE)
	}

	/*
			Show or hide the check button
			@state: true -> visible, false -> gone
	 */
	fun changeVisibilityForNextView(state: Boolean) {
		if (state)
			layout.findViewById<Button>(R.id.checkAnswer).show()
		else
			layout.findViewById<Button>(R.id.checkAnswer).hide()

	}

	//===================================STATE BUTTON==============================================

		/*
			Enable or disable the check button, changing its text color and visibility
		 */
	fun changeEnableButton(state: Boolean) {
		// change state of isEnable
		layout.findViewById<Button>(R.id.checkAnswer).isEnabled = state

		// A disabled button is also hidden, so disabling removes it from the screen as well as
		// blocking clicks.
		if (state) {
			// change text color if true
			layout.findViewById<Button>(R.id.checkAnswer).setTextColor(context.resources.getColor(R.color.white))
			layout.findViewById<Button>(R.id.checkAnswer).show()
		} else {
			//change  state button if false
			layout.findViewById<Button>(R.id.checkAnswer).setTextColor(context.resources.getColor(R.color.gray_light))
			layout.findViewById<Button>(R.id.checkAnswer).hide()

		}
	}

	/*
			Change state of recycler view click
	*/
	fun enableRecyclerViewClick() {dialogueQuizAdapter.disableClick = false}


	/*
			Change state of recycler view click
	*/
	fun disableRecyclerViewClick() {dialogueQuizAdapter.disableClick = true}

	/*
			Change the clickable state of the check button
			@state: true => enable, false => disable
	 */
	fun changeClickableButton(state: Boolean) {
		layout.findViewById<Button>(R.id.checkAnswer).isClickable = state
	}

	/*
				Change state of button to -> next
	*/
	fun changeNextValidationState() {
		// buttonState and the button label are changed together so the label always matches the
		// state.
		buttonState = State.NEXT
		layout.findViewById<Button>(R.id.checkAnswer).text = SessionManager.strings.next
	}

	/*
				Change state of button to -> check
	*/
	fun changeCheckValidationState() {
		buttonState = State.CHECK
		layout.findViewById<Button>(R.id.checkAnswer).text = SessionManager.strings.checkAnswer
	}

	/*
		Change state of the last button to custom state
	 */
	fun changeGoToValidationState() {
		buttonState = State.GOTO
		layout.findViewById<Button>(R.id.checkAnswer).text = SessionManager.strings.goToBuildingSentences
	}

	/*
			Item Touch Listener with cover view for stopping each click in the recycler view
	 */
	fun changeRecyclerItemTouchListener(state: Boolean) {
		// The cover consumes every touch, so while it is visible the answers underneath cannot be
		// tapped.
		layout.findViewById<View>(R.id.coverView).setOnTouchListener { _, _ -> true }
		if (state)
			layout.findViewById<View>(R.id.coverView).show()
		else
			layout.findViewById<View>(R.id.coverView).hide()
	}

	/*
			Set visibility visible to pluspoint
	*/
	fun visibilityForPlus() {
		layout.findViewById<TextView>(R.id.plusPoints).visibility = View.VISIBLE
	}

	/*
			Action to perform in case of correct answer
	 */
	fun correctResponsePoints(points: Int) {
		layout.findViewById<TextView>(R.id.plusPoints).visibility = View.VISIBLE
		// Example: points 10 gives "+10 " followed by the localized points word.
		layout.findViewById<TextView>(R.id.plusPoints).text = "+$points ${SessionManager.strings.points}"
		Utils.viewSlideAndGoneAnimator(layout.findViewById(R.id.plusPoints), true)
	}

	/*
			Go to the building sentences view, playing a simple transition
	 */
	fun openBuildingSentencesView() {
		// The loader is shown first so the screen stays covered during the 1 s before the next
		// exercise opens.
		layout.findViewById<FrameLayout>(R.id.transitionLoader).show()
		Handler(Looper.getMainLooper()).postDelayed({
			ExerciseFragmentTransitionHelper.openNewExerciseFragment(
					BuildingSentencesFragment()
			)
		}, 1000)
	}

		/*
			Translate strings with new language
		 */
	fun translateInterface() {
		layout.findViewById<TextView>(R.id.showInstructions).text = getShowInstructionsString()
	}


	/**
	 * Localized text of the "Show instructions" label
	 */
	private fun getShowInstructionsString() = SessionManager.strings.showInstructions

	/**
	 * Localized text of the "Hide instructions" label
	 */
	private fun getHideInstructionsString() = SessionManager.strings.hideInstructions


	//=====================================COMUNICATION-PRESENTER==========================================
	/*
			Notify the adapter that an item was selected
	*/
	fun changeStateQuizAndStepDots(position: Int) {
		dialogueQuizAdapter.chooseItem()
		stepsDotsAdapter.changeStepState(position)
	}

	/*
			After a short delay, let the adapter show the correct answer
	 */
	fun showCorrectAnswer() {
		// Handler() binds to the calling thread's Looper, so this must be called from a thread
		// that has one. With showTranslatedCorrectAnswer called at the same time, the 200 ms delay
		// shows the correct answer before the 500 ms translation update.
		Handler().postDelayed({
			dialogueQuizAdapter.showCorrectAnswer()
		}, 200)
	}

	/**
	 * After a delay, update the answers list with the translation of the correct answer
	 */
	fun showTranslatedCorrectAnswer() {
		Handler().postDelayed({ dialogueQuizAdapter.updateListWithTranslationOfCorrectAnswer() }, 500)

	}

	/*
			Show bottom sheet with default behaviour and specific height
	 */
	fun showBottomSheetBehavior() {
		// measuredHeight is 0 until drag_up has been measured, so this needs to run after layout
		// for the peek height to include it.
		bottomSheetBehavior = BottomSheetBehavior.from(layout.findViewById(R.id.dialogContainer))
		bottomSheetBehavior?.peekHeight = layout.findViewById<View>(R.id.drag_up).measuredHeight +
				getPx(26)
		layout.findViewById<View>(R.id.drag_up).requestLayout()
	}

	/*
			Update the state of the bottomsheetbehavior
			@state: true -> expanded, false -> collapsed
	 */
	fun changeStateBottomSheetBehavior(state: Boolean) {
		if (state)
			bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
		else
			bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
	}

	//====================================MISCELLANEOUS-METHOD==============================================
		/*
			Get a lifecycleOwner for observing
		 */
	fun getLifecycleOwner(): LifecycleOwner {
		// viewLifecycleOwner throws if the fragment's view has not been created or has been
		// destroyed.
		return fragment.viewLifecycleOwner
	}

	/*
	         Set the turtle as aactive i.e change the image
		 */
	fun setSlowMotionActive(){

		layout.findViewById<ImageView>(R.id.imageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.slow_motion_active))

	}

	fun setSlowMotionInactive(){

		layout.findViewById<ImageView>(R.id.imageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.turtle))
	}


	var answerListener: SelectAnswerListener

	init {

		// This is assigned during construction, so it is already set when either initBottomSheet
		// method passes it to the adapter.
		answerListener = object : SelectAnswerListener {

			override fun onSelect(position: Int, offset: Int) {

				val dialogContainer = layout.findViewById<FrameLayout>(R.id.dialogContainer)
				val answersRecyclerView = layout.findViewById<RecyclerView>(R.id.answersRecyclerView)

				// The selected row must be laid out at this position, otherwise the !! below
				// throws a NullPointerException. The offset argument is not used.
				val viewHolder = answersRecyclerView.findViewHolderForLayoutPosition(position)

				animateRootLayout(dialogContainer, viewHolder!!.itemView.measuredHeight)
			}
		}
	}

	interface SelectAnswerListener {
		fun onSelect(position: Int, offset: Int)
	}

	/**
	 * Animate the onSelect when an answer is selected
	 */
	fun animateRootLayout(view: View, height: Int) {
		// The target height is read from layoutParams, so this expects the container to hold a
		// concrete pixel height rather than a match or wrap constant.
		val initialHeight = view.layoutParams.height
		val interpolator = AccelerateInterpolator(2f)

		view.layoutParams.height = initialHeight
		view.requestLayout()

		val anim = object : Animation() {
			override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
				// Height shrinks from initialHeight to initialHeight - height over 500 ms.
				// AccelerateInterpolator(2f) returns t^4, so most of the change comes late.
				// Example: initialHeight 800 and height 120 give 793 at half time and 680 at the
				// end.
				view.layoutParams.height = initialHeight - (height * interpolatedTime).toInt()
				view.requestLayout()
			}

			// Returning true marks the animation as changing bounds, so layout runs again on every
			// frame while the height changes.
			override fun willChangeBounds(): Boolean {
				return true
			}
		}

		anim.setAnimationListener(object : Animation.AnimationListener {
			override fun onAnimationStart(animation: Animation) {

			}

			override fun onAnimationEnd(animation: Animation) {
				layout.findViewById<FrameLayout>(R.id.dialogContainer).post { }
			}

			override fun onAnimationRepeat(animation: Animation) {

			}
		})
		anim.duration = 500
		anim.interpolator = interpolator
		view.startAnimation(anim)
	}

}
