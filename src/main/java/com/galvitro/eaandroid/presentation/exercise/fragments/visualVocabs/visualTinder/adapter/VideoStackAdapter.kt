/*
 * Shows vocabulary items as RecyclerView cards, loading each thumbnail with Glide and playing the
 * item's video through a NewMediaPlayer. Only one player is kept at a time: handleVideoPlay
 * releases the previous one and records the new player and its view in shared fields, which
 * onViewRecycled and the end callback clear. Position 0 plays on its first bind, any card plays
 * when its position equals selectedPosition, and the replay and slow buttons replay on demand.
 * playVideoAtPosition lets outside code start a card through the view stored during bind, and
 * mediaLocalRepo must be non-null before any bind.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.visualTinder.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.database.entities.lsf.VideoVocabMedia
import com.galvitro.eaandroid.data.files.MultimediaFileUtil
import com.galvitro.eaandroid.domain.models.player.NewMediaPlayer
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.activateSlow
import com.galvitro.eaandroid.presentation._common.extension.deactivateSlow
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.setMargins
import com.galvitro.eaandroid.presentation._common.extension.show
import com.bumptech.glide.Glide

class VideoStackAdapter(private val context: Context,
    private val expressions: List<VideoVocabMedia>,
    private val mediaLocalRepo: MediaLocalRepository? = null,
): RecyclerView.Adapter<VideoStackAdapter.ViewHolder>() {

    /**
     * -1 matches no adapter position, so while it keeps this value no card plays through the
     * selectedPosition check.
     */
    private var selectedPosition = -1
    /**
     * One flag per item, indexed by adapter position, so position 0 plays only on its first bind
     * and not when it is rebound after scrolling back.
     */
    private val playedFirstTime = MutableList(expressions.size){false}
    private  val multimediaFileUtil=  MultimediaFileUtil(context)

    /**
     * Filled during bind so playVideoAtPosition can reach a card's views; a slot stays null until
     * its item has been bound once.
     */
    private val itemViews = MutableList<View?>(expressions.size){null}

    /**
     * Compared by identity in onViewRecycled and in the end callback to decide whether the shared
     * player state belongs to them.
     */
    private var currentPlayer: NewMediaPlayer? = null
    private var currentPlayerView: View? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_visual_vocab, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(expressions[position], position)

    }

    override fun getItemCount(): Int {
        return expressions.size
    }

    /**
     * Releasing only when the recycled view hosts the current player stops a video from drawing
     * into a view that is about to show another item.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        if (holder.itemView === currentPlayerView) {
            currentPlayer?.release()
            currentPlayer = null
            currentPlayerView = null
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(expression: VideoVocabMedia, position: Int) {
            itemView.apply {
                val cardView = findViewById<CardView>(R.id.cardWrapper)
                cardView.layoutParams.width = 0
                setMargins(8.getPx().toFloat(), 0f, 8.getPx().toFloat(), 0f)
                itemViews[position] = itemView
                Glide.with(this@VideoStackAdapter.context).load(
                    mediaLocalRepo!!.getVideoOnDemand(multimediaFileUtil,expression.expr_img_path, "image"))
                    .into(findViewById(R.id.thumbnail))
                // The first card plays on its first bind, and selectedPosition plays when it
                // matches.
                if (selectedPosition == position || (position == 0 && !playedFirstTime[position])) {
                    handleVideoPlay(itemView, expression, position)
                }

                // Set after the play check, so the first bind of position 0 still sees false;
                // setting it earlier would stop the first card from playing.
                if(!playedFirstTime[position]){
                    playedFirstTime[position] = true
                }

                findViewById<ImageView>(R.id.replayImg).setClickListenerWithDelay {
                    handleVideoPlay(itemView, expression, position)
                }

                // The slow button marks itself active before playing, and the end callback of
                // handleVideoPlay deactivates it again.
                findViewById<ImageView>(R.id.slowImg).setClickListenerWithDelay {
                    findViewById<ImageView>(R.id.slowImg).activateSlow(this@VideoStackAdapter.context)
                    handleVideoPlay(itemView, expression, position, true)
                }
            }

        }
    }

    /**
     * Each call builds a fresh player for the given card; isSlowMode is read with !!, so passing
     * null throws instead of meaning normal speed.
     */
    fun handleVideoPlay(
        view: View,
        item: VideoVocabMedia,
        position: Int,
        isSlowMode: Boolean? = false
    ) {

        // Only one player runs at a time; a new call releases the previous one
        currentPlayer?.release()
        // Declared as a nullable var so the end callback can release it and drop its reference.
        var newMediaPlayer: NewMediaPlayer? = NewMediaPlayer(context)
        currentPlayer = newMediaPlayer
        currentPlayerView = view
        newMediaPlayer?.let{
            it.initPlayer(view.findViewById(R.id.video_player)
                , mediaLocalRepo!!.getVideoOnDemand(multimediaFileUtil,item.expr_video_path, "video"))
        }
        newMediaPlayer?.let{
            it.handleSlowMotion(isSlowMode!!)
        }

        // Buffering shows the thumbnail, ready hides the thumbnail and replay button, and end
        // restores them; end clears the shared fields only if a newer call has not already
        // replaced this player.
        newMediaPlayer?.addStateFunctions(bufferingFunction = {
            view.findViewById<ImageView>(R.id.thumbnail).show()
        }, readyFunction = {
            view.findViewById<ImageView>(R.id.thumbnail).hide()
            view.findViewById<ImageView>(R.id.replayImg).hide()
        }, endFunction = {
            view.findViewById<ImageView>(R.id.thumbnail).show()
            view.findViewById<ImageView>(R.id.replayImg).show()
            view.findViewById<ImageView>(R.id.slowImg).deactivateSlow(context)
            if (currentPlayer === newMediaPlayer) {
                currentPlayer = null
                currentPlayerView = null
            }
            newMediaPlayer?.release()
            newMediaPlayer = null
        })
        // Started only after the callbacks are registered, so the first state change is seen.
        newMediaPlayer?.start()
    }


    fun playVideoAtPosition(position: Int){
        try {
            // A null slot or an out-of-range position throws before handleVideoPlay runs, so the
            // catch leaves any current player playing.
            handleVideoPlay(itemViews[position]!!, expressions[position], position)
        }catch (e:Exception){
            // the item view may not be bound yet; nothing to play
        }

    }

}
