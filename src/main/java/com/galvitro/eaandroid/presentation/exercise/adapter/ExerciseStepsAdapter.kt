/*
 * Renders a RecyclerView list of exercise steps, each row with an icon, a title, a "start over"
 * button and a score, and emits the tapped row's position through itemClickSubject. Each row is
 * dimmed and its button disabled unless the step, or some later step, is implemented; when
 * activeSteps is non-null its flag for the row decides instead. The icon background and size
 * follow the exerciseType string. The score text follows SessionManager.currentExerciseType and is
 * read from that type's session data by row position. changeListOfActiveSteps swaps the flags,
 * turns off photo-vocab icon enlarging and rebinds every row.
 */
package com.galvitro.eaandroid.presentation.exercise.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.ExerciseSteps
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.bumptech.glide.Glide
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.adapter_steps.view.*

class ExerciseStepsAdapter(
    private val context: Context,
    private var steps: List<ExerciseSteps>,
    private var exerciseType: String,
    val itemClickSubject: PublishSubject<Int>,
    private var activeSteps: List<Boolean>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Starts true and is set to false by the first changeListOfActiveSteps call; nothing sets it
    // back. While true, handlePhotoVocabImage may enlarge the icon.
    private var isActivated = true

    // Inner so that bind can read the adapter's activeSteps, itemClickSubject and
    // biggerStepIsUnlocked.
    inner class StepsViewHolder(val context: Context, view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(item: ExerciseSteps, position: Int) {
            with(itemView) {
                // Shown on every bind because a recycled row may still hold state from its
                // previous step.
                stepsStartOver.show()
                // A step that is not implemented stays covered unless a later step is implemented
                if (!item.isImplemented && !biggerStepIsUnlocked(position)) {
                    showCoverView(itemView)
                } else {
                    hideCoverView(itemView)
                }

                // When present, this flag replaces the cover decision made just above. The list
                // needs at least as many entries as steps, or it[position] throws. For example,
                // with activeSteps [true, false, true], row 1 is dimmed even if its step is
                // implemented.
                activeSteps?.let {
                    if (!it[position]) {
                        showCoverView(itemView)
                    } else {
                        hideCoverView(itemView)
                    }
                }

                // Styling and score filling run after the cover logic. For visual skill booster,
                // populateWithExerciseSpecificData sets the cover again, so its result is the one
                // that shows.
                setBackgroundByExerciseType(itemView, item)
                Glide.with(this@StepsViewHolder.context).load(item.icon).into(stepsIcon)
                stepsTitle.text = item.exercise
                stepsStartOver.text = SessionManager.strings.startOver
                populateWithExerciseSpecificData(itemView, position)
                // Both tap targets use the same rule as the default cover, so a locked row emits
                // nothing. The row's position is what subscribers of itemClickSubject receive.
                stepsStartOver.setClickListenerWithDelay(Constants.WAIT_CLICK) {
                    if (item.isImplemented || biggerStepIsUnlocked(position)) {
                        itemClickSubject.onNext(position)
                    }
                }
                clickableItem.setClickListenerWithDelay(Constants.WAIT_CLICK) {
                    if (item.isImplemented || biggerStepIsUnlocked(position)) {
                        itemClickSubject.onNext(position)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return steps.size
    }

    // Passing null brings back the default rule based on later implemented steps.
    // notifyDataSetChanged rebinds every row, so the new flags show at once.
    fun changeListOfActiveSteps(activeSteps: List<Boolean>?) {
        isActivated = false
        this.activeSteps = activeSteps
        notifyDataSetChanged()
    }

    // There is only one view type. The row is inflated against the parent for its layout params
    // but not attached, as RecyclerView requires.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StepsViewHolder(
            context,
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_steps, parent, false)
        )
    }

    // The cast holds because onCreateViewHolder only ever creates StepsViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StepsViewHolder).bind(steps[position], position)
    }

    private fun setBackgroundByExerciseType(view: View, item: ExerciseSteps) {
        with(view.findViewById<FrameLayout>(R.id.stepsIconContainer)) {
            // The constructor's string is compared with each enum constant's toString(). Visual
            // vocab gets no background. Any type not named here, skill booster included, gets the
            // sb circle.
            background = when (exerciseType) {
                (ExerciseType.VIDEO_BOOSTER).toString() -> {
                    ContextCompat.getDrawable(this@ExerciseStepsAdapter.context, R.drawable.border_icon_circle_vb)
                }
                (ExerciseType.STARTER_LAB).toString() -> {
                    ContextCompat.getDrawable(this@ExerciseStepsAdapter.context, R.drawable.starter_unlocked_orange_circle)
                }
                (ExerciseType.VISUAL_VOCAB).toString() -> {
                    null
                }
                else -> {
                    ContextCompat.getDrawable(this@ExerciseStepsAdapter.context, R.drawable.border_icon_circle_sb)
                }
            }
        }

        // Photo vocab first falls into the else branch above, and handlePhotoVocabImage then
        // clears that background.
        if (exerciseType == ExerciseType.PHOTO_VOCAB.toString()) {
            handlePhotoVocabImage(view)
        }

        // Only the video booster step whose title equals the localized games string gets a
        // transparent container and a fixed 42dp icon.
        if (exerciseType == ExerciseType.VIDEO_BOOSTER.toString() && item.exercise == SessionManager.strings.games) {
            view.findViewById<FrameLayout>(R.id.stepsIconContainer).setBackgroundColor(Color.TRANSPARENT)
            view.findViewById<ImageView>(R.id.stepsIcon).layoutParams.width =
                context.resources.getDimensionPixelOffset(R.dimen.space_42dp)
            view.findViewById<ImageView>(R.id.stepsIcon).layoutParams.height =
                context.resources.getDimensionPixelOffset(R.dimen.space_42dp)
        }

        // item.icon is checked for equality against these four drawable resource ids. Only visual
        // skill booster steps with one of those icons get the 42dp size.
        if ((exerciseType == ExerciseType.VISUAL_SKILL_BOOSTER.toString())
            && (listOf(
                R.drawable.reperage,
                R.drawable.association,
                R.drawable.expression,
                R.drawable.bonus_and_conseils
            ).contains(item.icon))
        ) {
            view.findViewById<ImageView>(R.id.stepsIcon).layoutParams.width =
                context.resources.getDimensionPixelOffset(R.dimen.space_42dp)
            view.findViewById<ImageView>(R.id.stepsIcon).layoutParams.height =
                context.resources.getDimensionPixelOffset(R.dimen.space_42dp)
        }

        if (exerciseType == ExerciseType.VISUAL_VOCAB.toString()) {
            view.findViewById<ImageView>(R.id.stepsIcon).layoutParams.width =
                context.resources.getDimensionPixelOffset(R.dimen.space_40dp)
            view.findViewById<ImageView>(R.id.stepsIcon).layoutParams.height =
                context.resources.getDimensionPixelOffset(R.dimen.space_40dp)
        }
    }

    // Clearing the background with resource 0 removes the sb circle set earlier in
    // setBackgroundByExerciseType.
    private fun handlePhotoVocabImage(view: View) {
        view.findViewById<FrameLayout>(R.id.stepsIconContainer).setBackgroundResource(0)

        // The tag stored under R.id.stepsIcon marks an ImageView that is already enlarged, so a
        // recycled row is not scaled twice. For example, a 50px icon becomes 80px once and stays
        // 80px on later binds.
        if (isActivated && view.findViewById<ImageView>(R.id.stepsIcon).getTag(R.id.stepsIcon) != true) {
            view.findViewById<ImageView>(R.id.stepsIcon).setTag(R.id.stepsIcon, true)
            view.findViewById<ImageView>(R.id.stepsIcon).layoutParams.width =
                (view.findViewById<ImageView>(R.id.stepsIcon).layoutParams.width * 1.6).toInt()
            view.findViewById<ImageView>(R.id.stepsIcon).layoutParams.height =
                (view.findViewById<ImageView>(R.id.stepsIcon).layoutParams.height * 1.6).toInt()
        }
    }

    // Only the button is disabled here; clickableItem stays enabled, and its taps are held back by
    // the check in bind's listener.
    private fun showCoverView(view: View) {
        with(view) {
            stepsStartOver.isEnabled = false
            mainContainer.alpha = 0.6f
            stepsStartOver.setTextColor(ContextCompat.getColor(this@ExerciseStepsAdapter.context, R.color.gray_light))
        }
    }

    private fun hideCoverView(view: View) {
        with(view) {
            stepsStartOver.isEnabled = true
            mainContainer.alpha = 1f
            stepsStartOver.setTextColor(ContextCompat.getColor(this@ExerciseStepsAdapter.context, R.color.blue_sky))
        }
    }

    // The score is shown first, and each branch hides it for rows that have no score. This
    // dispatches on SessionManager.currentExerciseType rather than on the adapter's exerciseType
    // string. Types that match no branch leave the score visible with whatever text the view
    // already had.
    private fun populateWithExerciseSpecificData(view: View, position: Int) {
        view.stepsScore.show()
        when (SessionManager.currentExerciseType) {
            ExerciseType.SKILL_BOOSTER -> populateExerciseWithSkillBoosterData(view, position)
            ExerciseType.VIDEO_BOOSTER -> populateExerciseWithVideoBoosterData(view, position)
            ExerciseType.STARTER_LAB -> populateExerciseWithStarterLabBoosterData(view, position)
            ExerciseType.PHOTO_VOCAB -> populateExerciseWithPhotoVocabData(view, position)
            ExerciseType.VISUAL_SKILL_BOOSTER -> populateExerciseWithVisualSkillBoosterData(
                view,
                position
            )
            ExerciseType.VISUAL_VOCAB -> populateExerciseWithVideoVocabData(view, position)
            else -> {} // Do nothing
        }
    }

    // Returns true when any step after the given position is implemented
    fun biggerStepIsUnlocked(position: Int): Boolean {
        // Scans from position + 1 up to lastIndex. For implemented flags [false, false, true],
        // position 0 checks 1 and then 2 and returns true. For position 2 the range 3..2 is empty,
        // so the loop is skipped and the final false is returned.
        with(steps) {
            for (i in position + 1..lastIndex) {
                if (get(i).isImplemented) {
                    return true
                } else if (i == lastIndex) return false
            }
        }
        return false
    }

    private fun populateExerciseWithVideoBoosterData(view: View, position: Int) {
        /*
        comprehension, listeningLab, advancedComprehension, vocabAcademy, grammar, gameZone.
    */
        with(SessionManager.videoBoosterSession.videoBooster) {
            // Rows 0 and 1 never show a score. Rows 2 to 7 show current/max of the sections in the
            // order listed above, for example "3/10". Higher rows keep the score visible with
            // whatever text it already had.
            when (position) {
                0 -> view.stepsScore.hide()
                1 -> view.stepsScore.hide()
                2 -> view.stepsScore.text =
                    "${comprehension.current_score}/${comprehension.max_points}"
                3 -> view.stepsScore.text =
                    "${listeningLab.current_score}/${listeningLab.max_points}"
                4 -> view.stepsScore.text =
                    "${advancedComprehension.current_score}/${advancedComprehension.max_points}"
                5 -> view.stepsScore.text =
                    "${vocabAcademy.current_score}/${vocabAcademy.max_points}"
                6 -> view.stepsScore.text = "${grammar.currentScore}/${grammar.max_points}"
                7 -> view.stepsScore.text =
                    "${gameZone.current_score}/${gameZone.max_points}"
            }
        }
    }

    // Same layout as video booster: rows 0 and 1 hide the score, and rows 2 to 7 map to
    // comprehension, dialogue, buildingSentences, transcriptFocus, advancedComprehension and
    // skillsTest.
    private fun populateExerciseWithSkillBoosterData(view: View, position: Int) {
        with(SessionManager.skillBoosterSession.skillBooster) {
            when (position) {
                0 -> {
                    view.stepsScore.hide()
                }
                1 -> {
                    view.stepsScore.hide()
                }
                2 -> {
                    view.stepsScore.text =
                        "${comprehension.current_score}/${comprehension.max_points}"
                }
                3 -> {
                    view.stepsScore.text =
                        "${dialogue.currentScore}/${dialogue.maxPoints}"
                }
                4 -> {
                    view.stepsScore.text =
                        "${buildingSentences.current_score}/${buildingSentences.max_points}"
                }
                5 -> {
                    view.stepsScore.text =
                        "${transcriptFocus.current_score}/${transcriptFocus.max_points}"
                }
                6 -> {
                    view.stepsScore.text =
                        "${advancedComprehension.current_score}/${advancedComprehension.max_points}"
                }
                7 -> {
                    view.stepsScore.text =
                        "${skillsTest.current_score}/${skillsTest.max_points}"
                }
            }
        }
    }

    // Starter lab has score rows 2 to 5 only, with word_jigsaw as the last.
    private fun populateExerciseWithStarterLabBoosterData(view: View, position: Int) {
        with(SessionManager.starterLabBoosterSession.localStarterBooster) {
            when (position) {
                0 -> {
                    view.stepsScore.hide()
                }
                1 -> {
                    view.stepsScore.hide()
                }
                2 -> {
                    view.stepsScore.text =
                        "${comprehension.current_score}/${comprehension.max_points}"
                }
                3 -> {
                    view.stepsScore.text =
                        "${dialogue.currentScore}/${dialogue.maxPoints}"
                }
                4 -> {
                    view.stepsScore.text =
                        "${buildingSentences.current_score}/${buildingSentences.max_points}"
                }
                5 -> {
                    view.stepsScore.text =
                        "${word_jigsaw.current_score}/${word_jigsaw.max_points}"
                }
            }
        }
    }

    private fun populateExerciseWithVisualSkillBoosterData(view: View, position: Int) {
        // Sets the cover again from isImplemented alone. This overrides both the later-step rule
        // and the activeSteps flag applied in bind.
        if (steps[position].isImplemented) {
            hideCoverView(view)
        } else {
            showCoverView(view)
        }

        // Rows 0, 1 and 8 hide the score, and rows 2 to 7 read their sections from the visual
        // skill booster session.
        with(SessionManager.visualSkillBoosterSession.skillBooster) {
            when (position) {
                0 -> {
                    view.stepsScore.hide()
                }
                1 -> {
                    view.stepsScore.hide()
                }
                2 -> {
                    view.stepsScore.text =
                        "${comprehension.current_score}/${comprehension.max_points}"
                }
                3 -> {
                    view.stepsScore.text = "${recognition.current_score}/${recognition.max_points}"
                }
                4 -> {
                    view.stepsScore.text =
                        "${dialogue.current_score}/${dialogue.max_points}"
                }
                5 -> {
                    view.stepsScore.text =
                        "${association.current_score}/${association.max_points}"
                }
                6 -> {
                    view.stepsScore.text =
                        "${advancedComprehension.current_score}/${advancedComprehension.max_points}"
                }
                7 -> {
                    view.stepsScore.text =
                        "${expressions.current_score}/${expressions.max_points}"
                }
                // Row 8 is the only extra row that any of these mappings hides explicitly.
                8 -> {
                    view.stepsScore.hide()
                }
            }
        }
    }

    // Photo vocab has one score, a single current/max pair shown on row 2.
    private fun populateExerciseWithPhotoVocabData(view: View, position: Int) {
        with(SessionManager.photoVocabSession.localScorePhotoVocab) {
            when (position) {
                0 -> {
                    view.stepsScore.hide()
                }
                1 -> {
                    view.stepsScore.hide()
                }
                2 -> {
                    view.stepsScore.text =
                        "${currentScore}/${maxPoints}"
                }
            }
        }
    }

    // Used for VISUAL_VOCAB. Row 2 shows the ready-made string that the session returns for the
    // selected level, not a current/max pair built here.
    private fun populateExerciseWithVideoVocabData(view: View, position: Int) {
        when (position) {
            0 -> {
                view.stepsScore.hide()
            }
            1 -> {
                view.stepsScore.hide()
            }
            2 -> {
                view.stepsScore.text = SessionManager.videoVocabSession.getScoreForSelectedLevel()
            }
        }
    }
}
