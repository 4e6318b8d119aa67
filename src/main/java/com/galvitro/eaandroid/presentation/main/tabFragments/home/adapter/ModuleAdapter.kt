/*
 * Renders the home screen's list of modules, one row per element, each row holding a title, an
 * optional description, an icon and a nested horizontal carousel. The adapter keeps a mixed list
 * of model objects. For each row, bind picks a branch by runtime type, fills the shared
 * adapter_module layout, builds a fresh nested adapter wrapped in alpha and scale entry
 * animations, and sets the row's clickable area to send an expand event on the optional bus.
 * Tooltip taps go to showDialog, nested item touches go to recyclerSubject, and whole-list
 * replacement goes through update, which diffs the old and new lists before notifying.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaSigns
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.welcomeResponse.CareerTracksCarousel
import com.galvitro.eaandroid.data.api.models.welcomeResponse.FeaturedSkill
import com.galvitro.eaandroid.data.api.models.welcomeResponse.MixedExercises
import com.galvitro.eaandroid.data.api.models.welcomeResponse.RecommendedPhotoVocabs
import com.galvitro.eaandroid.data.api.models.welcomeResponse.RecommendedVideoBooster
import com.galvitro.eaandroid.data.api.models.welcomeResponse.StarterLabsCarousel
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.models.busEvents.BestOf
import com.galvitro.eaandroid.domain.models.busEvents.BestOfCarouselEvent
import com.galvitro.eaandroid.domain.models.busEvents.CareerTrackUpdateEvent
import com.galvitro.eaandroid.domain.models.busEvents.ExpandCarouselEventType
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.PrefetchLayoutManager
import com.bumptech.glide.Glide

import io.reactivex.subjects.PublishSubject

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

import timber.log.Timber

/**
 * Elements are untyped; only the six model types matched in bind produce content. rxBus may be
 * null, in which case every send call below is skipped, and showUserManualTooltip is fixed for the
 * adapter's lifetime.
 */
class ModuleAdapter(private val context: Context,
                    private var elements: MutableList<Any>,
                    private val recyclerSubject: PublishSubject<RecyclerTouchEvent>?,
                    val rxBus: RxBus?,
                    private val showDialog: PublishSubject<Any> = PublishSubject.create<Any>(),
                    private val showUserManualTooltip: Boolean = false
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Passed to setDuration on every nested ScaleInAnimationAdapter, so each carousel item
         * scales in over 400 milliseconds.
         */
        const val ANIMATION_DURATION = 400
    }

    override fun getItemCount(): Int = elements.size

    /**
     * Bounds-checked lookup: for a list of 3, positions 0 to 2 return the element while -1 or 3
     * return null instead of throwing.
     */
    fun getItemAt(position: Int): Any? = if (position in 0 until this.itemCount) {
        elements[position]
    } else {
        null
    }

    /**
     * Swaps one element in place and sends no notify call, so a row already on screen keeps its
     * old content until it is rebound. Out-of-range positions are only logged.
     */
    fun updateItemValue(position: Int, newValue:Any) {
        if (position in 0 until itemCount) {
            elements[position] = newValue
        } else {
            Timber.e("Throws on update the language: $position $newValue. Need investigation!!")
        }
    }

    /**
     * getItemViewType is not overridden, so every row uses the same adapter_module layout and bind
     * alone decides what it shows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ModuleViewHolder(
                    context,
                    LayoutInflater.from(parent.context).inflate(
                            R.layout.adapter_module,
                            parent,
                            false
                    )
            )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ModuleViewHolder.
        val viewHolder = holder as ModuleViewHolder
        viewHolder.bind(elements[position])
    }

    /**
     * Replaces the whole list. The diff is computed synchronously on the calling thread from the
     * current elements and newList.
     */
    fun update(newList: MutableList<Any>) {
        val oldList = elements
        val diffResult = DiffUtil.calculateDiff(
                ModuleAdapterDiffUtils(
                        oldList,
                        newList
                )
        )
        // The new list must be in place before dispatching. RecyclerView reads getItemCount and
        // rebinds rows while handling the dispatched changes, and it would otherwise see the old
        // size and contents.
        elements = newList
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Inner so it can reach the adapter's rxBus, showDialog and showUserManualTooltip. Its own
     * context parameter shadows the adapter's context inside the holder.
     */
    inner class ModuleViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: Any) {
            val view = itemView
            // Rows are recycled, and inflateMixed can make the title invisible, so each bind first
            // restores it before a branch sets the text.
            view.findViewById<TextView>(R.id.moduleTitle).show()

            // An element of any other type matches no branch and leaves the recycled row's views
            // as the previous bind left them.
            when (item) {
                // here you add types with data to be displayed / change UI and adapters of RV
                is RecommendedPhotoVocabs -> {
                    inflatePhoto(item)
                    displayUserManualTooltip(showUserManualTooltip, view, item)

                }
                is RecommendedVideoBooster -> {
                    inflateVideo(item)
                    displayUserManualTooltip(showUserManualTooltip, view, item)

                }
                is FeaturedSkill -> {
                    inflateSkill(item)
                    displayUserManualTooltip(showUserManualTooltip, view, item)
                }
                is StarterLabsCarousel -> {
                    inflateStarterLabs(item)
                    displayUserManualTooltip(showUserManualTooltip, view, item)
                }
                is MixedExercises -> {
                    // No displayUserManualTooltip call here: inflateMixed sets the next and
                    // tooltip icons itself, and so does inflateCareerTracks.
                    inflateMixed(item)
                }
                is CareerTracksCarousel -> {
                    inflateCareerTracks(item)
                }
            }
        }

        /**
         * Decides between the tooltip icon and the next arrow for the four tooltip-capable row
         * types. The tooltip appears only when the flag is set and the session is not LinguaSigns.
         */
        private fun displayUserManualTooltip(showUserManualTooltip: Boolean, view: View, item: Any) {
            if (showUserManualTooltip && !SessionManager.isLinguaSigns()) {
                view.findViewById<ImageView>(R.id.moduleTooltip).setOnClickListener {
                    // Emits the bound model object itself, so the subscriber can tell which
                    // module's manual to show.
                    showDialog.onNext(item)
                }
                view.findViewById<ImageView>(R.id.moduleNext).hide()
                view.findViewById<ImageView>(R.id.moduleTooltip).show()
            } else {
                view.findViewById<ImageView>(R.id.moduleNext).show()
                view.findViewById<ImageView>(R.id.moduleTooltip).hide()
            }
        }

        /**
         * Unlike the other branches, this one also pushes data outward: an update event on the bus
         * and the info field into SessionManager. Both run on every bind of the row, including
         * rebinds after scrolling.
         */
        private fun inflateCareerTracks(careerTracks: CareerTracksCarousel) {
            rxBus?.send(
                    CareerTrackUpdateEvent(careerTracks)
            )
            itemView.findViewById<ImageView>(R.id.moduleImage).show()
            Glide
                    .with(context)
                    .load(R.drawable.icon_career_track)
                    .into(itemView.findViewById<ImageView>(R.id.moduleImage))

            itemView.findViewById<TextView>(R.id.moduleTitle).text = careerTracks.title

            itemView.findViewById<TextView>(R.id.moduleDescription).text = careerTracks.subtitle
            // The check reads the TextView after assignment, so both an empty subtitle and one the
            // view renders as empty hide the description.
            val isDescriptionTextEmpty = itemView.findViewById<TextView>(R.id.moduleDescription).text.isEmpty()
            if(isDescriptionTextEmpty) {
                itemView.findViewById<TextView>(R.id.moduleDescription).hide()
            } else {
                itemView.findViewById<TextView>(R.id.moduleDescription).show()
            }

            // Shared global state: the last career-track row bound overwrites whatever value was
            // stored before.
            SessionManager.careerTrackInfo = careerTracks.info

            // A new nested adapter is built on every bind rather than reused. Because of that,
            // setFirstOnly(true) limits the entry animation to the first showing within this bind,
            // and a later rebind animates again.
            val adapter = CareersAdapter(context, careerTracks.sectors, recyclerSubject)
            itemView.findViewById<RecyclerView>(R.id.moduleRecycler).apply {
                // A new horizontal, non-reversed layout manager replaces whatever the recycled
                // row's RecyclerView had before.
                this.layoutManager = PrefetchLayoutManager(this@ModuleViewHolder.context, RecyclerView.HORIZONTAL, false)
                //no changes on recycle
                val alphaAdapter = AlphaInAnimationAdapter(adapter)
                itemView.findViewById<RecyclerView>(R.id.moduleRecycler).adapter =
                        ScaleInAnimationAdapter(alphaAdapter).apply {
                            setDuration(ANIMATION_DURATION)
                            // A tension of 2 makes each scaled item overshoot its final size
                            // briefly before settling.
                            setInterpolator(OvershootInterpolator(2f))
                            setFirstOnly(true)
                        }
            }

            // Unlike the photo, video, skill and starter rows, which use a plain click listener,
            // this row passes 500 to setClickListenerWithDelay.
            itemView.findViewById<RelativeLayout>(R.id.moduleClickableArea).setClickListenerWithDelay (500){
                rxBus?.send(
                        ExpandCarouselEventType.CAREER_TRACK
                )
            }

            // Set directly instead of through displayUserManualTooltip, so career tracks never
            // show the tooltip, whatever the adapter flag says.
            itemView.findViewById<ImageView>(R.id.moduleNext).show()
            itemView.findViewById<ImageView>(R.id.moduleTooltip).hide()
        }

        private fun inflateVideo(videoBooster: RecommendedVideoBooster) {
            Timber.w("--- Video")
            itemView.findViewById<ImageView>(R.id.moduleImage).show()
            Glide
                    .with(context)
                    .load(R.drawable.video_booster)
                    .into(itemView.findViewById<ImageView>(R.id.moduleImage))

            // toString on the title and subtitle here and in inflateMixed turns a non-String value
            // into its string form before display.
            itemView.findViewById<TextView>(R.id.moduleTitle).text =  videoBooster.title.toString()

            itemView.findViewById<TextView>(R.id.moduleDescription).text = videoBooster.subtitle.toString()
            val isDescriptionTextEmpty = itemView.findViewById<TextView>(R.id.moduleDescription).text.isEmpty()
            if(isDescriptionTextEmpty) {
                itemView.findViewById<TextView>(R.id.moduleDescription).hide()
            } else {
                itemView.findViewById<TextView>(R.id.moduleDescription).show()
            }

            val adapter = VideoBoosterAdapter(context, videoBooster.exercises, recyclerSubject, false)
            itemView.findViewById<RecyclerView>(R.id.moduleRecycler).apply {
                this.layoutManager = PrefetchLayoutManager(this@ModuleViewHolder.context, RecyclerView.HORIZONTAL, false)
                //no changes on recycle
                val alphaAdapter = AlphaInAnimationAdapter(adapter)
                itemView.findViewById<RecyclerView>(R.id.moduleRecycler).adapter =
                        ScaleInAnimationAdapter(alphaAdapter).apply {
                            setDuration(ANIMATION_DURATION)
                            setInterpolator(OvershootInterpolator(2f))
                            setFirstOnly(true)
                        }
            }

            itemView.findViewById<RelativeLayout>(R.id.moduleClickableArea).setOnClickListener {
                // The carousel name picks the event. For example, a name beginning "best_of" sends
                // a BestOfCarouselEvent carrying the booster and BestOf.getEnumItem of that name,
                // while any other name sends the plain VB expand type.
                if (videoBooster.carouselName.startsWith("best_of")) {
                    rxBus?.send(BestOfCarouselEvent(videoBooster, BestOf.getEnumItem(videoBooster.carouselName)))
                } else {
                    rxBus?.send(
                            ExpandCarouselEventType.VB
                    )
                }
            }

        }

        private fun inflatePhoto(photoVocabs: RecommendedPhotoVocabs) {
            Timber.w("--- Photo")
            itemView.findViewById<ImageView>(R.id.moduleImage).show()
            Glide
                    .with(context)
                    .load(R.drawable.photo_vocabs)
                    .into(itemView.findViewById<ImageView>(R.id.moduleImage))

            // Same pattern as the video and career branches: a fixed drawable via Glide, the
            // title, and a description hidden when it ends up empty.
            itemView.findViewById<TextView>(R.id.moduleTitle).text = photoVocabs.title

            itemView.findViewById<TextView>(R.id.moduleDescription).text = photoVocabs.subtitle
            val isDescriptionTextEmpty = itemView.findViewById<TextView>(R.id.moduleDescription).text.isEmpty()
            if(isDescriptionTextEmpty) {
                itemView.findViewById<TextView>(R.id.moduleDescription).hide()
            } else {
                itemView.findViewById<TextView>(R.id.moduleDescription).show()
            }

            // The false argument is passed the same way to the video, skill and starter nested
            // adapters. The mixed and career adapters take no such argument.
            val adapter = PhotoVocabsAdapter(context, photoVocabs.exercises, recyclerSubject, false)
            itemView.findViewById<RecyclerView>(R.id.moduleRecycler).apply {
                this.layoutManager = PrefetchLayoutManager(this@ModuleViewHolder.context, RecyclerView.HORIZONTAL, false)
                //no changes on recycle
                val alphaAdapter = AlphaInAnimationAdapter(adapter)
                itemView.findViewById<RecyclerView>(R.id.moduleRecycler).adapter =
                        ScaleInAnimationAdapter(alphaAdapter).apply {
                            setDuration(ANIMATION_DURATION)
                            setInterpolator(OvershootInterpolator(2f))
                            setFirstOnly(true)
                        }
            }

            itemView.findViewById<RelativeLayout>(R.id.moduleClickableArea).setOnClickListener {
                // Each row type maps to a fixed expand type, here PV, and the subscriber on the
                // bus decides what expanding means.
                rxBus?.send(
                        ExpandCarouselEventType.PV
                )
            }

        }

        /**
         * Mirrors inflatePhoto with the skill drawable, SkillBoosterAdapter and the SB expand
         * type.
         */
        private fun inflateSkill(featuredSkill: FeaturedSkill) {
            itemView.findViewById<ImageView>(R.id.moduleImage).show()
            Glide
                    .with(context)
                    .load(R.drawable.skill_booster)
                    .into(itemView.findViewById<ImageView>(R.id.moduleImage))

            itemView.findViewById<TextView>(R.id.moduleTitle).text = featuredSkill.title

            itemView.findViewById<TextView>(R.id.moduleDescription).text = featuredSkill.subtitle
            val isDescriptionTextEmpty = itemView.findViewById<TextView>(R.id.moduleDescription).text.isEmpty()
            if(isDescriptionTextEmpty) {
                itemView.findViewById<TextView>(R.id.moduleDescription).hide()
            } else {
                itemView.findViewById<TextView>(R.id.moduleDescription).show()
            }
            val adapter = SkillBoosterAdapter(context, featuredSkill.exercises, recyclerSubject, false)
                itemView.findViewById<RecyclerView>(R.id.moduleRecycler).apply {
                    this.layoutManager = PrefetchLayoutManager(this@ModuleViewHolder.context, RecyclerView.HORIZONTAL, false)
                    //no changes on recycle
                    val alphaAdapter = AlphaInAnimationAdapter(adapter)
                    itemView.findViewById<RecyclerView>(R.id.moduleRecycler).adapter =
                            ScaleInAnimationAdapter(alphaAdapter).apply {
                                setDuration(ANIMATION_DURATION)
                                setInterpolator(OvershootInterpolator(2f))
                                setFirstOnly(true)
                            }
                }

            itemView.findViewById<RelativeLayout>(R.id.moduleClickableArea).setOnClickListener {
                rxBus?.send(
                        ExpandCarouselEventType.SB
                )
            }

        }

        /**
         * Mirrors inflatePhoto with the starter drawable, StarterLabsAdapter and the SL expand
         * type.
         */
        private fun inflateStarterLabs(starterLabsCarousel: StarterLabsCarousel) {
            Timber.w("--- Starter")
            itemView.findViewById<ImageView>(R.id.moduleImage).show()
            Glide
                    .with(context)
                    .load(R.drawable.starter_labs)
                    .into(itemView.findViewById<ImageView>(R.id.moduleImage))

            itemView.findViewById<TextView>(R.id.moduleTitle).text = starterLabsCarousel.title

            itemView.findViewById<TextView>(R.id.moduleDescription).text = starterLabsCarousel.subtitle
            val isDescriptionTextEmpty = itemView.findViewById<TextView>(R.id.moduleDescription).text.isEmpty()
            if(isDescriptionTextEmpty) {
                itemView.findViewById<TextView>(R.id.moduleDescription).hide()
            } else {
                itemView.findViewById<TextView>(R.id.moduleDescription).show()
            }

            val adapter =
                    StarterLabsAdapter(context, starterLabsCarousel.exercises, recyclerSubject, false)
            itemView.findViewById<RecyclerView>(R.id.moduleRecycler).apply {
                this.layoutManager = PrefetchLayoutManager(this@ModuleViewHolder.context, RecyclerView.HORIZONTAL, false)
                //no changes on recycle
                val alphaAdapter = AlphaInAnimationAdapter(adapter)
                itemView.findViewById<RecyclerView>(R.id.moduleRecycler).adapter =
                        ScaleInAnimationAdapter(alphaAdapter).apply {
                            setDuration(ANIMATION_DURATION)
                            setInterpolator(OvershootInterpolator(2f))
                            setFirstOnly(true)
                        }
            }

            itemView.findViewById<RelativeLayout>(R.id.moduleClickableArea).setOnClickListener {
                rxBus?.send(
                        ExpandCarouselEventType.SL
                )
            }

        }

        /**
         * The only branch that hides the module image by default and can change the model it is
         * given: a title mentioning video vocabs switches its type and icon.
         */
        private fun inflateMixed(mixedExercises: MixedExercises) {

            Timber.w("--- mixed")
            itemView.findViewById<ImageView>(R.id.moduleImage).hide()

            itemView.findViewById<TextView>(R.id.moduleTitle).text = mixedExercises.title.toString()

            itemView.findViewById<TextView>(R.id.moduleDescription).text = mixedExercises.subtitle
            val isDescriptionTextEmpty = itemView.findViewById<TextView>(R.id.moduleDescription).text.isEmpty()
            if(isDescriptionTextEmpty) {
                itemView.findViewById<TextView>(R.id.moduleDescription).hide()
            } else {
                itemView.findViewById<TextView>(R.id.moduleDescription).show()
            }

            // invisible rather than hide, so the title's space stays reserved in the layout. bind
            // calls show() again on the next bind.
            if (mixedExercises.title.toString().isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.moduleTitle).invisible()
            }

            // The title is lowercased before matching, so a title such as "Video Vocabs for You"
            // matches.
            if (mixedExercises.title.toString().toLowerCase().contains("video vocabs")) {

                // Mutates the bound model, so this element keeps the VV type for later binds and
                // for the click below, which reads type at click time.
                mixedExercises.type = ExpandCarouselEventType.VV
                // Set directly with setImageResource rather than through Glide, and shown again
                // after the earlier hide.
                itemView.findViewById<ImageView>(R.id.moduleImage).setImageResource(R.drawable.visual_vocab)
                itemView.findViewById<ImageView>(R.id.moduleImage).show()
            }

            // GeneralExerciseAdapter takes no boolean flag, unlike the photo, video, skill and
            // starter nested adapters.
            val adapter = GeneralExerciseAdapter(context, mixedExercises.exercises, recyclerSubject)
            itemView.findViewById<RecyclerView>(R.id.moduleRecycler).apply {
                this.layoutManager = PrefetchLayoutManager(this@ModuleViewHolder.context, RecyclerView.HORIZONTAL, false)
                //no changes on recycle
                val alphaAdapter = AlphaInAnimationAdapter(adapter)
                itemView.findViewById<RecyclerView>(R.id.moduleRecycler).adapter =
                        ScaleInAnimationAdapter(alphaAdapter).apply {
                            setDuration(ANIMATION_DURATION)
                            setInterpolator(OvershootInterpolator(2f))
                            setFirstOnly(true)
                        }
            }

            // The later show() only runs when a bus is set, so the icon stays hidden without one.
            if (rxBus == null) {
                itemView.findViewById<ImageView>(R.id.moduleNext).hide()
            }

            // Reads mixedExercises.type when clicked, so a VV switch made above is what gets sent.
            // With no bus the click does nothing.
            itemView.findViewById<RelativeLayout>(R.id.moduleClickableArea).setClickListenerWithDelay {
                rxBus?.send(
                        mixedExercises.type
                )
            }
            if (rxBus != null) {
                itemView.findViewById<ImageView>(R.id.moduleNext).show()
            }
            // The tooltip is hidden for every mixed row, so showDialog never fires from one.
            itemView.findViewById<ImageView>(R.id.moduleTooltip).hide()

        }
    }

    /**
     * Used only by update. Both callbacks compare elements with equals, so an element whose data
     * changed counts as a different item: DiffUtil reports it as a removal plus an insertion
     * rather than an in-place change.
     */
    class ModuleAdapterDiffUtils(
            private val oldList: List<Any>,
            private val newList: List<Any>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldList[oldItemPosition] == newList[newItemPosition]

        /**
         * Only reached when areItemsTheSame already returned true for the same pair, so it always
         * returns true here.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldList[oldItemPosition] == newList[newItemPosition]
    }
}
