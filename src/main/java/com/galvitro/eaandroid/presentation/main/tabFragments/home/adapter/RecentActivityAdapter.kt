/*
 * Reuses GeneralExerciseAdapter's type mapping and binding for a list of exercises, but inflates
 * catalog-style layouts and passes an isViewOnly flag, false by default, to every holder. Only
 * onCreateViewHolder is overridden. The inherited getItemViewType produces the codes it switches
 * on, and the inherited onBindViewHolder casts the holders it returns.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.exercise.GeneralExerciseInfo
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.viewHolders.PhotoVocabViewHolder
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.viewHolders.SkillBoosterViewHolder
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.viewHolders.StarterLabViewHolder
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.viewHolders.VideoBoosterViewHolder
import io.reactivex.subjects.PublishSubject

class RecentActivityAdapter(
    private val context: Context,
    private var exerciseList: List<GeneralExerciseInfo>,
    private val recyclerSubject: PublishSubject<RecyclerTouchEvent>?,
    private val isViewOnly: Boolean = false,
) :
    GeneralExerciseAdapter(context, exerciseList, recyclerSubject) {

    /**
     * These codes must keep the same values as the parent's private constants. The parent's
     * getItemViewType emits those values, and this class cannot reference them directly.
     */
    companion object {
        private const val SKILL_BOOSTER = 0
        private const val VIDEO_BOOSTER = 1
        private const val PHOTO_VOCAB = 2
        private const val STARTER_LAB = 3
        private const val UNDETERMINED = 4

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Each branch must create the same holder class as the parent's branch for that code,
        // because the inherited bind casts by code.
        return when (viewType) {
            SKILL_BOOSTER -> {

                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.adapter_skill_catalog, parent, false
                    )

                SkillBoosterViewHolder(context, view, isViewOnly)
            }
            VIDEO_BOOSTER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.adapter_videos_catalog, parent, false
                    )
                VideoBoosterViewHolder(context, view, isViewOnly)
            }
            // Both photo and video vocab entries arrive here under code 2.
            PHOTO_VOCAB -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.adapter_photo_catalog,
                        parent,
                        false
                    )

                PhotoVocabViewHolder(context, view, isViewOnly)
            }
            STARTER_LAB -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.adapter_starter_catalog, parent, false
                    )

                StarterLabViewHolder(context, view, isViewOnly)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.adapter_videos_catalog, parent, false
                    )
                VideoBoosterViewHolder(context, view, isViewOnly)
            }
        }
    }
}
