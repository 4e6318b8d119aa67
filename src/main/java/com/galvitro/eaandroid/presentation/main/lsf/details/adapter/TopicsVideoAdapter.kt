package com.galvitro.eaandroid.presentation.main.lsf.details.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.files.MultimediaFileUtil
import com.galvitro.eaandroid.domain.models.lsf.TopicMedia
import com.galvitro.eaandroid.domain.models.player.NewMediaPlayer
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.deactivateSlow
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.bumptech.glide.Glide

class TopicsVideoAdapter(
    private val context: Context,
    private val items: List<TopicMedia>,
    private val mediaLocalRepository: MediaLocalRepository
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal var newPlayerList: MutableMap<Int, NewMediaPlayer> = mutableMapOf()
    private var imageList: MutableMap<Int, ImageView> = mutableMapOf()
    private var borderList: MutableMap<Int, View> = mutableMapOf()
    var multimediaFileUtil: MultimediaFileUtil = MultimediaFileUtil(context)

    override fun getItemCount(): Int = items.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SampleViewHolder(
            context,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_topics, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as SampleViewHolder).bind(items[position], position)


    // A player is created the first time a position is bound, and again when the position comes
    // back on a recycled view, since a player stays on the view it was created with.
    fun setupPlayer(view: View, position: Int) {
        // Players are kept by position, so positions may be bound in any order. A position seen
        // before gets a new player in its own place, and the old one is released.
        val isNew = position !in newPlayerList
        if (isNew || view.findViewById<PlayerView>(R.id.video_player).player !== newPlayerList.getValue(position).getPlayer()) {
            newPlayerList.put(position, NewMediaPlayer(context))?.release()
            newPlayerList.getValue(position).initPlayerWithController(
                view.findViewById(R.id.video_player), items[position].video_url
            )
            newPlayerList.getValue(position).pauseController()
            // imageList and borderList are filled alongside newPlayerList, so key i in all three
            // belongs to the same position.
            imageList[position] = view.findViewById(R.id.stateImg)
            borderList[position] = view.findViewById(R.id.videoBorder)


            // The thumbnail is loaded whenever the position gets a player. Binds that keep the
            // player reuse whatever the view already holds.
            Glide.with(context).load(
                mediaLocalRepository.getVideoOnDemand(
                    multimediaFileUtil,
                    items[position].thumbnail_url,
                    "image"
                )
            ).into(view.findViewById<ImageView>(R.id.thumbnail))


            handleVideoPlay(view, position)
        }
    }


    private fun handleVideoPlay(itemView: View, position: Int) {
        // Only the end callback changes the UI: it brings back the thumbnail and replay button and
        // resets the slow-motion control.
        newPlayerList.getValue(position).addStateFunctions(readyFunction = {

        }, bufferingFunction = {

        }, endFunction = {
            itemView.findViewById<ImageView>(R.id.thumbnail).show()
            itemView.findViewById<ImageView>(R.id.replayImg).show()
            itemView.findViewById<ImageView>(R.id.slowImg).deactivateSlow(context)
        })
    }

    /**
     * Players are released but stay in the list, so later binds of those positions on the same
     * views will not create new ones.
     */
    fun releasePlayers() {
        newPlayerList.values.forEach {
            it.release()
        }
    }


    inner class SampleViewHolder(
        val context: Context,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: TopicMedia, position: Int) {
            itemView.apply {
                setupPlayer(this, position)
                // Every bind hides the thumbnail and overlay buttons, including the thumbnail just
                // loaded on the first bind.
                this.findViewById<ImageView>(R.id.thumbnail).hide()
                this.findViewById<ImageView>(R.id.playImg).hide()
                this.findViewById<ImageView>(R.id.replayImg).hide()
                // Replay and play do the same thing: clear the overlays and start this position's
                // player.
                this.findViewById<ImageView>(R.id.replayImg).setClickListenerWithDelay {
                    this.findViewById<ImageView>(R.id.playImg).hide()
                    this.findViewById<ImageView>(R.id.replayImg).hide()
                    this.findViewById<ImageView>(R.id.thumbnail).hide()
                    newPlayerList.getValue(position).start()
                }
                this.findViewById<ImageView>(R.id.playImg).setClickListenerWithDelay {
                    this.findViewById<ImageView>(R.id.playImg).hide()
                    this.findViewById<ImageView>(R.id.replayImg).hide()
                    this.findViewById<ImageView>(R.id.thumbnail).hide()
                    newPlayerList.getValue(position).start()
                }
                this.findViewById<ImageView>(R.id.stateImg).hide()

            }
        }
    }


}
