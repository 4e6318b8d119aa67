/*
 * Binds a list of expressions to swipeable cards in a RecyclerView. Each card shows a top and a
 * bottom image, loaded with Glide using center-crop and rounded corners. Each bound view is stored
 * by position in listOfViews, so changeStateForMachText can later show or hide that card's drag
 * handle. Dragging the handle resizes the top image area, clamped between 40 px and the card
 * height minus 100. While the drag moves it sends false to onDragListener, and it sends true for
 * any other touch action.
 */
package com.galvitro.eaandroid.presentation.exercise.games.tinderGame.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.api.models.ExpressionModel
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.files.FileUtil
import com.galvitro.eaandroid.domain.repository.LocalImageRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.adapter_tinder_game.view.*

import timber.log.Timber

class CardStackAdapter(
    private val context: Context,
    private val expressions: List<ExpressionModel>,
    private val onDragListener: PublishSubject<Boolean>,
    private val height: Int,
    private val mediaLocalRepository: MediaLocalRepository,
    private val localPhotoVocab: LocalPhotoVocab
) : RecyclerView.Adapter<CardStackAdapter.ViewHolder>() {

    /**
     * The view last bound at each adapter position, as changeStateForMachText reads it by
     * position; null until that position is bound.
     */
    var listOfViews: MutableList<View?> = MutableList(expressions.size) { null }

    /**
     * Taken from the global app component when the adapter is built, not passed in like the other
     * collaborators; only setImage reads it.
     */
    var localImageRepository: LocalImageRepository = EaApp.appComponentGlobal().localImageRepository()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_tinder_game, parent, false)
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(expressions[position], position)

    override fun getItemCount(): Int = expressions.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Heights are reset first, so a recycled view that was dragged before starts again at the
         * default layout before its images and listener are set.
         */
        fun bind(expression: ExpressionModel, position: Int) {
            with(itemView) {
                setHeightDynamic(this)

                // RecyclerView reuses views, so an entry can point at a view that has since been
                // rebound to another position.
                listOfViews[position] = this

                val options: RequestOptions = RequestOptions()
                    .transforms(
                        CenterCrop(),
                        RoundedCorners(this@CardStackAdapter.context.resources.getDimensionPixelSize(R.dimen.space_5dp))
                    )

                setImageWithDbCheck(item_imageTop, expression.topName.toString(), expression.topImage, options)
                setImageWithDbCheck(item_imageBottom, expression.bottomName.toString(), expression.bottomImage, options)

                // Clears any touch listeners on the top image and its scroll area, so they do not
                // react to touches on the new card.
                item_imageTopScroll.setOnTouchListener(null)
                item_imageTop.setOnTouchListener(null)

                // Dragging the handle resizes the top image area within the card's bounds
                frameImageDrag.setOnTouchListener { v, event ->
                    val currentY = event.y.toInt()
                    // event.y is relative to the handle, so each move changes the top area by the
                    // finger's offset from the handle's top; for example, y = 12 adds 12 px and y
                    // = -8 removes 8 px.
                    if (event.action == MotionEvent.ACTION_MOVE) {
                        onDragListener.onNext(false)
                        val maxHeight = this@CardStackAdapter.height
                        val minHeight = item_imageTopScroll.height

                        // The resize only runs while the measured height is between 5 and the card
                        // height; outside that range, moves are ignored but false is still sent.
                        if (minHeight in 5..maxHeight) {
                            item_imageTopScroll.layoutParams.height += currentY
                            // With a card height of 1000, the top area is kept between 40 and 900
                            // px.
                            if (item_imageTopScroll.layoutParams.height <= 40) item_imageTopScroll.layoutParams.height =
                                40

                            if (item_imageTopScroll.layoutParams.height >= this@CardStackAdapter.height - 100) item_imageTopScroll.layoutParams.height =
                                this@CardStackAdapter.height - 100
                            item_imageTopScroll.requestLayout()
                        }
                        Timber.d("Height y ${currentY} height ${item_imageTopScroll.height} imageHeight ${item_imageTopScroll.layoutParams.height} max height ${this@CardStackAdapter.height}")
                    } else {
                        // Down, up, cancel and every other non-move action send true.
                        onDragListener.onNext(true)
                    }

                    // Returning true consumes the event; in particular, consuming ACTION_DOWN is
                    // what makes Android deliver the following move events to this handle.
                    true

                }


            }
        }
    }

    /**
     * Loads whatever localImageRepository returns for the web URL, instead of a local file path.
     */
    private fun setImage(
        imageView: ImageView,
        imageURL: String,
        options: RequestOptions,
        expression: ExpressionModel
    ) =
        Glide
            .with(context)
            .load(localImageRepository.getImageByWebURL(imageURL))
            .apply(options)
            .into(imageView)

    private fun setImageWithDbCheck(
        imageView: ImageView,
        expressionName: String,
        imageURL: String,
        options: RequestOptions
    ) {

        // Resolves the card image to a local file path through FileUtil, using the fixed arguments
        // 0 and "pv"; Glide then loads that path.
        val filePath =
            FileUtil.getLocalExpressionPhoto(context, localPhotoVocab, expressionName, imageURL, 0, "pv")

        Glide
            .with(context)
            .load(filePath)
            .apply(options)
            .into(imageView)
    }

    /**
     * The container and top image take the full card height, and the top scroll area starts at
     * half the height minus 50; for example, a height of 1000 gives 450.
     */
    private fun setHeightDynamic(view: View) = with(view) {
        container.layoutParams.height = this@CardStackAdapter.height
        item_imageTop.layoutParams.height = this@CardStackAdapter.height
        item_imageTopScroll.layoutParams.height = this@CardStackAdapter.height / 2 - 50

    }

    /**
     * Without viewImage, it looks up the stored view for position and returns silently if that
     * position was never bound. There, state true makes the handle invisible (still taking up
     * space) and false shows it. With viewImage, that view's handle is shown whatever the state.
     */
    fun changeStateForMachText(position: Int, state: Boolean, viewImage: View? = null) {
        if (viewImage == null) {
            val view = listOfViews[position] ?: return
            if (state) {
                view.frameImageDrag.invisible()
            } else {
                view.frameImageDrag.show()
            }
        } else {
            viewImage.frameImageDrag.show()
        }

    }

}
