/*
 * A RecyclerView adapter that lists vocabulary signs as rows, with one expanded row at a time that
 * plays its video inline. bind fills each row and shows the video area only for expandedPosition,
 * starting playback the first time that row is expanded. handleExpand moves the expanded index,
 * schedules the new row's video and rebinds the old row so it collapses. handleVideoPlay creates
 * one player per call and tracks it in newPlayerList so releasePlayers can stop it.
 * playedFirstTime is indexed by position, so new items must go through addItemAndUpdate to keep
 * its length equal to items.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.visualSkillBoosterQuickView.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.database.entities.lsf.VocabSigns
import com.galvitro.eaandroid.data.files.MultimediaFileUtil
import com.galvitro.eaandroid.domain.models.player.NewMediaPlayer
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.dialogs.VideoDialog
import com.galvitro.eaandroid.presentation._common.extension.activateSlow
import com.galvitro.eaandroid.presentation._common.extension.deactivateSlow
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.setDoubleClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.adapter_visual_quick_view.view.*

import timber.log.Timber

class VisualQuickViewAdapter(
    val context: Context,
    val fragment: Fragment,
    private val items: MutableList<VocabSigns>,
    private val mediaLocalRepo: MediaLocalRepository

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, so the first row is bound already expanded and autoplays.
     */
    private var expandedPosition: Int = 0
    private var newPlayerList: MutableList<NewMediaPlayer> = mutableListOf()
    private var multimediaFileUtil: MultimediaFileUtil = MultimediaFileUtil(context)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_visual_quick_view, parent, false)

        return SampleViewHolder(context, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only creates SampleViewHolder.
        val item = items[position]
        (holder as SampleViewHolder).bind(item, position)
    }

    // Whether the video at each position has already been played once
    private var playedFirstTime = MutableList(items.size) { false }

    inner class SampleViewHolder(val context: Context, view: View)
        : RecyclerView.ViewHolder(view) {

        fun bind(item: VocabSigns, position: Int) = with(itemView) {

            expression.text = item.term

            Glide.with(this@SampleViewHolder.context).load(mediaLocalRepo.getVideoOnDemand(multimediaFileUtil,item.thumbnail_url,"image")).into(thumbnail)
            thumbnail.show()
            slowImg.show()
            // The replay icon appears only for rows whose video has played at least once.
            if(playedFirstTime[position]){
                replayImg.show()
            }else{
                replayImg.hide()
            }

            if (position == expandedPosition) {
                divider.show()
                videoLayout.show()

                // The flag is set before playing, so rebinding the same row when scrolling does
                // not start its video again.
                if(!playedFirstTime[position]){
                    playedFirstTime[position] = true
                    handleVideoPlay(this@with,item,position)
                }
            } else {
                divider.hide()
                videoLayout.hide()
            }

            replayImg.setClickListenerWithDelay {
                handleVideoPlay(this@with,item,position)
            }
            // Slow mode is the only path that passes true for isSlowMode; the other calls use the
            // default false.
            slowImg.setClickListenerWithDelay {
                slowImg.activateSlow(this@SampleViewHolder.context)
                handleVideoPlay(this@with,item,position,true)
            }

            expression.setClickListenerWithDelay {

                handleExpand(this@with,position)
            }

            // A double tap opens the full video in a dialog instead of the inline player.
            thumbnail.setDoubleClickListenerWithDelay {
                Timber.w("Double click!!")
                val videoDialog = VideoDialog()
                videoDialog.videoUrl = item.video_url
                videoDialog.show(fragment.parentFragmentManager,videoDialog.tag)
            }
        }
    }

    /**
     * Each call creates its own player, kept in newPlayerList until it releases itself when
     * playback ends, so releasePlayers reaches one still playing.
     */
    fun handleVideoPlay(it: View, item: VocabSigns, position: Int, isSlowMode: Boolean? = false) {
        // Nullable var so endFunction can drop this reference after releasing the player.
        var newMediaPlayer: NewMediaPlayer? = NewMediaPlayer(context)
        newMediaPlayer?.let { player -> newPlayerList.add(player) }
        newMediaPlayer?.initPlayer(
            it.video_player,
            mediaLocalRepo.getVideoOnDemand(multimediaFileUtil,item.video_url,"video")
        )
        newMediaPlayer?.handleSlowMotion(isSlowMode!!)
        // The thumbnail covers the player while buffering. When playback ends, the player removes
        // itself from newPlayerList and releases itself.
        newMediaPlayer?.addStateFunctions(
            bufferingFunction = {
                it.thumbnail.show()
            },
            readyFunction = {
                it.thumbnail.hide()
                it.replayImg.hide()
            },
            endFunction = {
                it.thumbnail.show()
                it.replayImg.show()
                it.slowImg.deactivateSlow(context)
                newMediaPlayer?.let { player -> newPlayerList.remove(player) }
                newMediaPlayer?.release()
                newMediaPlayer = null
            }
        )
        newMediaPlayer?.start()

    }

    /**
     * Keeps playedFirstTime the same length as items, so position lookups in bind and handleExpand
     * stay in range.
     */
    fun addItemAndUpdate(vocabSigns: VocabSigns) {
        items.add(vocabSigns)
        playedFirstTime.add(false)
    }

    /**
     * Tapping the row that is already expanded does nothing. For example, with row 0 expanded, a
     * tap on row 3 shows row 3's video area and sets expandedPosition to 3. It plays row 3 after
     * 300 ms if it has never played, and rebinds row 0, which then hides its video because 0 is
     * not 3.
     */
    fun handleExpand(it: View, position: Int) {
        if (position == expandedPosition)
            return

        it.divider.show()
        it.videoLayout.show()

        val oldPosition = expandedPosition
        expandedPosition = position

        if(!playedFirstTime[position]) {
            playedFirstTime[position] = true
            // The play call is posted to the main thread and runs 300 ms later.
            Handler(Looper.getMainLooper()).postDelayed({
                handleVideoPlay(it,items[position],position)
            },300)
        }

        notifyItemChanged(oldPosition)
    }

    /**
     * Only players whose playback has not yet ended are still in the list, because ended players
     * remove themselves.
     */
    fun releasePlayers(){
        newPlayerList.forEach {
            it.release()
        }
    }
}
