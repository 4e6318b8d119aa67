/*
 * Shows a swipeable list of vocabulary albums, each page loading its image into a thumbnail
 * through Glide and playing its video in place through one shared NewMediaPlayer.
 * playVideoAtPosition records the chosen page, and the next bind of that page starts playback
 * once; after that the page offers a replay button instead. Every playback goes through
 * handleVideoPlay, which releases any existing player before creating a fresh one, so only one
 * video plays at a time across all pages. The slow button replays the video in slow motion, and a
 * double tap opens it in a VideoDialog.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.review.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.database.entities.lsf.VocabAlbum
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
import kotlinx.android.synthetic.main.adapter_visual_vocab.view.*

class VisualVocabPagerAdapter(
    val activity: FragmentActivity,
    private val items: List<VocabAlbum>,
    val mediaLocalRepo: MediaLocalRepository
) : RecyclerView.Adapter<VisualVocabPagerAdapter.VisualVocabPageHolder>() {

    // -1 matches no page, so nothing autoplays until playVideoAtPosition is called.
    private var selectedPosition = -1
    // One flag per item, sized once at construction; a page autoplays only while its flag is
    // false, so scrolling back to it does not restart the video.
    private var playedFirstTime = MutableList(items.size) { false }
    private var multimediaFileUtil = MultimediaFileUtil(activity)
    // Starts as a player nobody has used yet; the first handleVideoPlay releases it, and it
    // becomes null again when a playback reaches the third callback below.
    var newMediaPlayer: NewMediaPlayer? = NewMediaPlayer(activity)

    inner class VisualVocabPageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: VocabAlbum, position: Int) {
            Glide.with(itemView.context).load(
                mediaLocalRepo.getVideoOnDemand(
                    multimediaFileUtil, item.expr_img_path, "image"
                )
            ).into(itemView.thumbnail)

            if (playedFirstTime[position]) itemView.replayImg.show() else itemView.replayImg.hide()

            // The flag is set before playing, so a later rebind of this page shows the replay
            // button instead of autoplaying again.
            if (position == selectedPosition && !playedFirstTime[position]) {
                playedFirstTime[position] = true
                itemView.replayImg.hide()
                handleVideoPlay(itemView, item, position)
            }
            // These listeners capture this bind's item and position; binding the holder again
            // replaces them.
            itemView.replayImg.setClickListenerWithDelay { handleVideoPlay(itemView, item, position) }

            itemView.slowImg.setClickListenerWithDelay {
                itemView.slowImg.activateSlow(activity)
                handleVideoPlay(itemView, item, position, true)
            }
            itemView.setDoubleClickListenerWithDelay {
                VideoDialog().apply {
                    videoUrl = mediaLocalRepo.getLocalLink(item.expr_video_path)
                    show(this@VisualVocabPagerAdapter.activity.supportFragmentManager, tag)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VisualVocabPageHolder {
        return VisualVocabPageHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_visual_vocab, parent, false))
    }

    override fun onBindViewHolder(holder: VisualVocabPageHolder, position: Int) = holder.bind(items[position], position)

    override fun getItemCount(): Int = items.size

    // isSlowMode must not be null, because it is forced with !! below.
    fun handleVideoPlay(view: View, item: VocabAlbum, position: Int, isSlowMode: Boolean? = false) {
        newMediaPlayer?.let {
            view.thumbnail.show()
            it.release()
        }
        newMediaPlayer = NewMediaPlayer(activity).apply {
            initPlayer(
                view.video_player,
                mediaLocalRepo.getVideoOnDemand(multimediaFileUtil, item.expr_video_path, "video")
            )
        }

        newMediaPlayer?.apply {
            handleSlowMotion(isSlowMode!!)
            addStateFunctions({
                view.thumbnail.show()
            }, {
                view.replayImg.hide()
                Handler(Looper.getMainLooper()).postDelayed({
                    view.thumbnail.hide()
                }, 200)

            }, {
                // This callback restores the thumbnail and replay button, undoes the slow button's
                // activateSlow, then releases and clears the shared player, so the next
                // handleVideoPlay has nothing left to release.
                view.thumbnail.show()
                view.replayImg.show()
                view.slowImg.deactivateSlow(activity)
                this@VisualVocabPagerAdapter.newMediaPlayer?.release()
                this@VisualVocabPagerAdapter.newMediaPlayer = null
            })
        }?.start()
    }

    fun playVideoAtPosition(position: Int) {
        // Only stores the position and calls no notify method, so autoplay happens the next time
        // that page is bound.
        selectedPosition = position
    }
}
