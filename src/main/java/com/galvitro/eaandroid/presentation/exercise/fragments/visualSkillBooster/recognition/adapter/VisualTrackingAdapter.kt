/*
 * Shows one video card per VocabSigns item for a pick-the-right-sign exercise and scores the
 * user's choice. setupPlayer gives each position its own NewMediaPlayer, state icon and border the
 * first time that position is bound, and every other method reaches those views by position index
 * in the three lists. Listeners set in bind start playback, change the selection through
 * handleSelection, or open a VideoDialog on double tap. The host reads selectedPosition, then
 * calls checkCorrectAnswerAndUpdateAnswers or isAnswerCorrect, and calls releasePlayers when done.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.recognition.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.OptIn
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.database.entities.lsf.VocabSigns
import com.galvitro.eaandroid.data.files.MultimediaFileUtil
import com.galvitro.eaandroid.domain.models.player.NewMediaPlayer
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.dialogs.VideoDialog
import com.galvitro.eaandroid.presentation._common.extension.deactivateSlow
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.setDoubleClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.bumptech.glide.Glide
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.adapter_tracking.view.*
import timber.log.Timber

class VisualTrackingAdapter(private val context: Context,
                            private val fragment: Fragment,
                            private val items: List<VocabSigns>,
                            private val notifySubject: PublishSubject<Boolean>,
                            private val mediaLocalRepository: MediaLocalRepository) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the right answer among items; the host is expected to set it before checking
     * answers.
     */
    var correctPosition: Int = 1
    /**
     * -1 means nothing selected yet; otherwise the index of the card currently shown as selected.
     */
    var selectedPosition: Int = -1
    /**
     * borderList, imageList and newPlayerList only grow by appending, so list index equals adapter
     * position only while positions are first bound in ascending order (0, 1, 2, ...).
     */
    private var borderList : MutableList<View>  = mutableListOf()
    private var imageList  = mutableListOf<ImageView>()
    private val newPlayerList = mutableListOf<NewMediaPlayer>()
    var multimediaFileUtil = MultimediaFileUtil(context)
    /**
     * Checked at the start of every listener in bind, so the host can freeze all taps, for example
     * after the answer is revealed.
     */
    var enableClick = true

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SampleViewHolder(
            context,
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_tracking, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SampleViewHolder
        holder.bind(items[position], position)
    }


    inner class SampleViewHolder(val context: Context, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Play and replay do the same work: they hide the overlays and start this position's
         * player, which setupPlayer created in the line just above.
         */
        fun bind(item: VocabSigns, position: Int) {
            setupPlayer(itemView, position)
            itemView.playImg.show()
            itemView.playImg.setClickListenerWithDelay {
                if (!enableClick) return@setClickListenerWithDelay
                itemView.playImg.hide()
                itemView.replayImg.hide()
                itemView.thumbnail.hide()
                newPlayerList[position].start()
            }

            itemView.replayImg.setClickListenerWithDelay {
                if (!enableClick) return@setClickListenerWithDelay
                itemView.playImg.hide()
                itemView.replayImg.hide()
                itemView.thumbnail.hide()
                newPlayerList[position].start()
            }

            itemView.stateImg.setClickListenerWithDelay {
                if (!enableClick) return@setClickListenerWithDelay
                handleSelection(itemView, position)
            }

            // A double tap opens the same video in a dialog, resolved through getVideoOnDemand
            // just as in setupPlayer.
            itemView.thumbnail.setDoubleClickListenerWithDelay {
                if (!enableClick) return@setDoubleClickListenerWithDelay
                Timber.w("Double click!!")
                val videoDialog = VideoDialog()
                videoDialog.videoUrl = 
                    mediaLocalRepository.getVideoOnDemand(
                        multimediaFileUtil,
                        item.video_url,
                        "video"
                    )
                
                videoDialog.show(fragment.parentFragmentManager, videoDialog.tag)
            }
        }
    }


    /**
     * Builds the player, records the state icon and border, loads the thumbnail with Glide and
     * registers callbacks. The lastIndex check means a later bind of the same position adds
     * nothing, so the lists keep the views from the first bind.
     */
    @OptIn(UnstableApi::class)
    fun setupPlayer(view: View, position: Int) {
        // Players are created once per position, on first bind
        if (newPlayerList.lastIndex < position) {
            newPlayerList.add(NewMediaPlayer(context))
            newPlayerList[position].initPlayer(
                view.video_player,
                mediaLocalRepository.getVideoOnDemand(
                    multimediaFileUtil,
                    items[position].video_url,
                    "video"
                )
            )
            imageList.add(view.stateImg)
            borderList.add(view.videoBorder)
            Glide
                .with(context)
                .load(
                    mediaLocalRepository.getVideoOnDemand(
                        multimediaFileUtil,
                        items[position].thumbnail_url,
                        "image"
                    )
                )
                .into(view.thumbnail)
            // Only the third callback does work: it shows the thumbnail and replay button again
            // and calls deactivateSlow on the slow icon.
            newPlayerList[position].addStateFunctions({}, {}, {
                view.thumbnail.show()
                view.replayImg.show()
                view.slowImg.deactivateSlow(context)
            })
        }
    }

    /**
     * The first selection ever emits true on notifySubject, even if nothing else changes. For
     * example, if cards 2 then 0 are tapped, card 2 is styled selected and selectedPosition
     * becomes 2. Then card 0 is styled selected, selectedPosition becomes 0 and card 2 is reset.
     * Tapping the selected card again returns early.
     */
    fun handleSelection(view: View, position: Int) {
        if ( selectedPosition == -1){
            notifySubject.onNext(true)
        }
        if (position == selectedPosition) {
            return
        }

        // The new card is styled before previousPosition is read. This works because nothing is
        // styled selected until setSelectedState runs here.
        setSelectedState(position)
        val previousPosition = selectedPosition
        selectedPosition = position

        if (previousPosition >= 0) {
            setDefaultState(previousPosition)
        }
    }

    fun setDefaultState(position: Int) {
        imageList[position].setImageResource(R.drawable.objective_step_1)
        borderList[position].hide()
    }

    fun setSelectedState(position: Int) {
        imageList[position].setImageResource(R.drawable.objective_step_4)
        borderList[position].show()
        borderList[position].backgroundTintList =
            ContextCompat.getColorStateList(context, R.color.blue_sky)
    }

    /**
     * The state methods index imageList and borderList directly, so the position must already have
     * been bound once.
     */
    fun setCorrectState(position: Int) {
        imageList[position].setImageResource(R.drawable.verified)
        imageList[position].imageTintList =
            ContextCompat.getColorStateList(context, R.color.green_correct_answer)
        borderList[position].show()
        borderList[position].backgroundTintList =
            ContextCompat.getColorStateList(context, R.color.green_correct_answer)
    }

    fun setWrongState(position: Int) {
        imageList[position].setImageResource(R.drawable.icon_close)
        imageList[position].imageTintList =
            ContextCompat.getColorStateList(context, R.color.red_wrong_answer)
        borderList[position].show()
        borderList[position].backgroundTintList =
            ContextCompat.getColorStateList(context, R.color.red_wrong_answer)
    }

    /**
     * The local copy reads the selection once, so the branch and the state calls all use the same
     * value.
     */
    fun checkCorrectAnswerAndUpdateAnswers() {
        val selectedPosition = selectedPosition

        // With correctPosition 1 and selectedPosition 2, card 2 turns red at once and card 1 turns
        // green 400 ms later on the main thread. A correct pick turns green with no delay.
        if (selectedPosition == correctPosition) {
            setCorrectState(selectedPosition)
        } else {
            setWrongState(selectedPosition)
            Handler(Looper.getMainLooper()).postDelayed({ setCorrectState(correctPosition) }, 400)
        }
    }

    /**
     * Compares the indices only and changes no views.
     */
    fun isAnswerCorrect(): Boolean {
        return selectedPosition == correctPosition
    }

    /**
     * Releases every player created so far. Positions that were never bound have no player to
     * release.
     */
    fun releasePlayers() {
        newPlayerList.forEach { it.release() }
    }

}
