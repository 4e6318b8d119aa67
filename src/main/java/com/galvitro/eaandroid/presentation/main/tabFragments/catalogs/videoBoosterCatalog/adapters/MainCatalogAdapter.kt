/*
 * Shows a vertical list of catalog rows, each holding a horizontal carousel of video booster,
 * photo vocab or skill booster exercises, or a skeleton row while content loads. `bind` checks the
 * runtime type of each element, fills the row's title and count, and installs a nested horizontal
 * adapter over the exercises that survive a filter against
 * `SessionManager.assignmentAddedExercisesID`. Taps on a row's clickable area are sent to
 * `recyclerSubject` as a `RecyclerTouchEvent` carrying the carousel. The nested adapters get the
 * same subject. `isFirstInit` decides whether the nested adapter is wrapped in fade and scale
 * animations or set directly.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.PhotoVocabCarousel
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.SkillBoosterCarousel
import com.galvitro.eaandroid.data.api.models.VideoBoosterCarousel
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo
import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.PrefetchLayoutManager
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.PhotoVocabsAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.SkeletonAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.SkillBoosterAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.VideoBoosterAdapter
import com.cooltechworks.views.shimmer.ShimmerRecyclerView

import io.reactivex.subjects.PublishSubject

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

/**
 * `elements` is typed `Any` because it mixes the three carousel types with empty-string
 * placeholders; an element of any other type binds nothing.
 */
class MainCatalogAdapter(private val context: Context,
                         private var elements: MutableList<Any>,
                         private val recyclerSubject : PublishSubject<RecyclerTouchEvent>,
                         private val user: User,
                         private val isFirstInit: Boolean? = true,
                         private val shimmerLayoutReference : Int? = R.layout.adapter_skeleton
): RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Placeholder rows count too, so the list has its full length while carousels are still
     * loading.
     */
    override fun getItemCount(): Int {
        return elements.size
    }

    /**
     * Every row inflates the same layout, since `getItemViewType` is not overridden and the
     * default is 0; the row kinds differ only in what `bind` puts into it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ModuleViewHolder(context, LayoutInflater.from(parent.context).inflate(R.layout.adapter_main_catalog, parent, false))
    }

    /**
     * The cast cannot fail because `onCreateViewHolder` only ever creates `ModuleViewHolder`.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ModuleViewHolder).bind(elements[position])
    }

    /**
     * `view!!` throws if a null view is passed in.
     */
    inner class ModuleViewHolder(val context: Context, view: View?) : RecyclerView.ViewHolder(view!!)
    {
        /**
         * The branches are tried in order and at most one runs; the empty-string check is last, so
         * carousel objects never reach it.
         */
        fun bind(item : Any){
            itemView.apply {
                if (item is VideoBoosterCarousel){
                    initVideoBoosterCarouselViews(item, user)

                    // One event object is made per bind and reused for every tap on this row; each
                    // tap sets the click state and payload again before emitting the same
                    // instance.
                    val recyclerEvent = RecyclerTouchEvent()
                    findViewById<View>(R.id.mainCatalogClickableArea).setOnClickListener {
                        recyclerEvent.setClick()
                        recyclerEvent.payload = item
                        recyclerSubject.onNext(recyclerEvent)
                    }
                }
                else if (item is PhotoVocabCarousel) {
                    // Same wiring as the video branch, with the photo vocab carousel as payload.
                    initPhotoVocabsCarouselViews(item)

                    val recyclerEvent = RecyclerTouchEvent()
                    findViewById<View>(R.id.mainCatalogClickableArea).setOnClickListener {
                        recyclerEvent.setClick()
                        recyclerEvent.payload = item
                        recyclerSubject.onNext(recyclerEvent)
                    }
                }

                else if (item is SkillBoosterCarousel) {
                    // Same wiring again, with the skill booster carousel as payload.
                    initSkillBoosterCarouselViews(item)

                    val recyclerEvent = RecyclerTouchEvent()
                    findViewById<View>(R.id.mainCatalogClickableArea).setOnClickListener {
                        recyclerEvent.setClick()
                        recyclerEvent.payload = item
                        recyclerSubject.onNext(recyclerEvent)
                    }
                }
                else if (item == "")
                {
                    // Clearing the listener stops a recycled row that last showed a carousel from
                    // emitting that old carousel while it shows the skeleton.
                    findViewById<View>(R.id.mainCatalogClickableArea).setOnClickListener(null)
                    showShimmerLayout()
                }
            }
        }

        fun initVideoBoosterCarouselViews(carousel : VideoBoosterCarousel, user: User){
            // `nid` is converted to Long to match the ID set; for example, nids 5, 7 and 9 with 7
            // in the set leave two exercises, and the count reads "2". An empty result still
            // builds a row with count "0".
            val listFilteredExercises: MutableList<VideoBoosterInfo> = carousel.exercises.filter { it.nid.toLong() !in SessionManager.assignmentAddedExercisesID }.toMutableList()
            itemView.findViewById<TextView>(R.id.mainCatalogTitle).text = carousel.carouselName
            itemView.findViewById<TextView>(R.id.mainCatalogNumber).text = listFilteredExercises.size.toString()
            // Hides the loading title that `showShimmerLayout` made visible if this view was a
            // placeholder before.
            itemView.findViewById<View>(R.id.mainCatalogLoadingTitle).hide()
            val videoBoosterAdapter = VideoBoosterAdapter(context, listFilteredExercises, recyclerSubject, false)
            // A new layout manager is set on every bind, which replaces the plain
            // `LinearLayoutManager` that the skeleton installs.
            itemView.findViewById<ShimmerRecyclerView>(R.id.catalogRecycler).layoutManager = PrefetchLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // `!!` throws if the caller passed null explicitly instead of relying on the default
            // of true.
            if(isFirstInit!!)
            {
                val alphaAdapter = AlphaInAnimationAdapter(videoBoosterAdapter);
                initAnimation(alphaAdapter)
            }
            else
            {
                itemView.findViewById<ShimmerRecyclerView>(R.id.catalogRecycler).adapter = videoBoosterAdapter
            }
        }

        /**
         * Same steps as the video carousel: filter, set title and count, hide the loading title,
         * then build the nested adapter.
         */
        fun initPhotoVocabsCarouselViews(carousel : PhotoVocabCarousel){
            val listFilteredExercises : MutableList<PhotoVocabsInfo> = carousel.exercises.filter { it.nid.toLong() !in SessionManager.assignmentAddedExercisesID }.toMutableList()
            itemView.findViewById<TextView>(R.id.mainCatalogTitle).text = carousel.carouselName
            itemView.findViewById<TextView>(R.id.mainCatalogNumber).text = listFilteredExercises.size.toString()
            itemView.findViewById<View>(R.id.mainCatalogLoadingTitle).hide()
            val photoVocabsAdapter = PhotoVocabsAdapter(context, listFilteredExercises, recyclerSubject, false)
            itemView.findViewById<ShimmerRecyclerView>(R.id.catalogRecycler).layoutManager = PrefetchLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            if(isFirstInit!!)
            {
                val alphaAdapter = AlphaInAnimationAdapter(photoVocabsAdapter);
                initAnimation(alphaAdapter)
            }
            else
            {
                itemView.findViewById<ShimmerRecyclerView>(R.id.catalogRecycler).adapter = photoVocabsAdapter
            }
        }

        /**
         * Same steps as the other two carousel kinds, for skill booster exercises.
         */
        fun initSkillBoosterCarouselViews(carousel : SkillBoosterCarousel){
            val listFilteredExercises : MutableList<SkillBoosterInfo> = carousel.exercises.filter { it.nid.toLong() !in SessionManager.assignmentAddedExercisesID }.toMutableList()
            itemView.findViewById<TextView>(R.id.mainCatalogTitle).text = carousel.carouselName
            itemView.findViewById<TextView>(R.id.mainCatalogNumber).text = listFilteredExercises.size.toString()
            itemView.findViewById<View>(R.id.mainCatalogLoadingTitle).hide()
            val skillBoosterAdapter = SkillBoosterAdapter(context, listFilteredExercises, recyclerSubject, false)
            itemView.findViewById<ShimmerRecyclerView>(R.id.catalogRecycler).layoutManager = PrefetchLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            if(isFirstInit!!)
            {
                val alphaAdapter = AlphaInAnimationAdapter(skillBoosterAdapter);
                initAnimation(alphaAdapter)
            }
            else
            {
                itemView.findViewById<ShimmerRecyclerView>(R.id.catalogRecycler).adapter = skillBoosterAdapter
            }
        }

        /**
         * The four empty strings give the skeleton adapter four placeholder cards. The title and
         * count are blanked so text from a recycled carousel row does not show over the shimmer.
         */
        fun showShimmerLayout(){
            val skeletonAdapter = SkeletonAdapter(context, mutableListOf("", "", "", ""), true)
            itemView.findViewById<ShimmerRecyclerView>(R.id.catalogRecycler).apply {
                adapter = skeletonAdapter
                layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
                // Makes the nested recycler visible through the project's `show` extension.
                this.show()
            }
            itemView.findViewById<TextView>(R.id.mainCatalogTitle).text = ""
            itemView.findViewById<TextView>(R.id.mainCatalogNumber).text = ""
            itemView.findViewById<View>(R.id.mainCatalogLoadingTitle).show()
        }

        /**
         * The scale adapter wraps the alpha adapter, so items both fade and scale in; the scale
         * adapter is installed last and becomes the recycler's adapter.
         */
        fun initAnimation(alphaAdapter: AlphaInAnimationAdapter)
        {
            val scaleAdapter = ScaleInAnimationAdapter(alphaAdapter);
            // The duration is one second per item.
            scaleAdapter.setDuration(1000);
            // Overshoot with tension 2 lets items grow slightly past full size before they settle.
            scaleAdapter.setInterpolator(OvershootInterpolator(2f));
            // With first-only set, each position animates only the first time it appears, not
            // again when scrolled back into view.
            scaleAdapter.setFirstOnly(true);
            itemView.findViewById<ShimmerRecyclerView>(R.id.catalogRecycler).adapter = scaleAdapter
        }
    }
}
