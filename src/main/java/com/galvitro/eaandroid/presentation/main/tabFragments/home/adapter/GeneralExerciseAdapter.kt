/*
 * Renders a mixed list of GeneralExerciseInfo entries, choosing one of four holder kinds per item
 * from the entry's type string. getItemViewType turns the string into a code, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder converts the entry with the
 * matching mapTo function before binding, passing the optional touch subject along. All three
 * methods must agree on each code, because bind casts the holder to the class that create chose
 * for that code. The class is open so a subclass can swap layouts while keeping the type mapping
 * and the binding.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.exercise.GeneralExerciseInfo
import com.galvitro.eaandroid.data.api.models.exercise.mapToPhotoVocabs
import com.galvitro.eaandroid.data.api.models.exercise.mapToSkillBooster
import com.galvitro.eaandroid.data.api.models.exercise.mapToStarterLab
import com.galvitro.eaandroid.data.api.models.exercise.mapToVideoBooster
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.viewHolders.PhotoVocabViewHolder
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.viewHolders.SkillBoosterViewHolder
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.viewHolders.StarterLabViewHolder
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.viewHolders.VideoBoosterViewHolder
import io.reactivex.subjects.PublishSubject

open class GeneralExerciseAdapter(
    private val context: Context,
    private var exerciseList: List<GeneralExerciseInfo>,
    private val recyclerSubject: PublishSubject<RecyclerTouchEvent>?,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These type codes are shared by the three methods, and RecyclerView also uses them to recycle
     * holders only between items with the same code.
     */
    companion object {
        private const val SKILL_BOOSTER = 0
        private const val VIDEO_BOOSTER = 1
        private const val PHOTO_VOCAB = 2
        private const val STARTER_LAB = 3
        private const val UNDETERMINED = 4

    }

    override fun getItemCount(): Int {
        return exerciseList.size
    }

    override fun getItemViewType(position: Int): Int {
        // For example, "videovocab" and "photovocab" both give PHOTO_VOCAB (2), while any unlisted
        // string gives UNDETERMINED (4).
        return when (exerciseList[position].type) {
            "skill_booster" -> SKILL_BOOSTER
            "video" -> VIDEO_BOOSTER
            "videovocab", "photovocab" -> PHOTO_VOCAB
            "starter_lab" -> STARTER_LAB
            else -> UNDETERMINED
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            SKILL_BOOSTER -> {

                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.adapter_skill_booster, parent, false
                    )

                SkillBoosterViewHolder(context, view)
            }
            VIDEO_BOOSTER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.adapter_videos, parent, false
                    )
                VideoBoosterViewHolder(context, view)
            }
            PHOTO_VOCAB -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.adapter_photos_mixed,
                        parent,
                        false
                    )

                PhotoVocabViewHolder(context, view)
            }
            STARTER_LAB -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.adapter_starter_labs, parent, false
                    )

                StarterLabViewHolder(context, view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.adapter_videos, parent, false
                    )
                VideoBoosterViewHolder(context, view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's own view type, which RecyclerView only pairs with positions
        // of the same code. Each cast relies on the class built in onCreateViewHolder for that
        // code, and a mismatch would throw ClassCastException.
        when (holder.itemViewType) {
            SKILL_BOOSTER -> {
                (holder as SkillBoosterViewHolder).bind(
                    exerciseList[position].mapToSkillBooster(),
                    recyclerSubject
                )
            }
            STARTER_LAB -> {
                (holder as StarterLabViewHolder).bind(
                    exerciseList[position].mapToStarterLab(),
                    recyclerSubject
                )
            }
            VIDEO_BOOSTER -> {
                (holder as VideoBoosterViewHolder).bind(
                    exerciseList[position].mapToVideoBooster(),
                    recyclerSubject
                )
            }
            PHOTO_VOCAB -> {
                (holder as PhotoVocabViewHolder).bind(
                    exerciseList[position].mapToPhotoVocabs(),
                    recyclerSubject
                )
            }
            else -> {
                (holder as VideoBoosterViewHolder).bind(
                    exerciseList[position].mapToVideoBooster(),
                    recyclerSubject
                )
            }
        }
    }
}
