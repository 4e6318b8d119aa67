/*
 * Holds a carousel of mixed exercises tagged with an event type, and can write the same two info
 * texts onto every exercise it holds.
 */
package com.galvitro.eaandroid.data.api.models.welcomeResponse

import com.galvitro.eaandroid.data.api.models.exercise.GeneralExerciseInfo
import com.galvitro.eaandroid.domain.models.busEvents.ExpandCarouselEventType

class MixedExercises (
        var type: ExpandCarouselEventType = ExpandCarouselEventType.RECENT_ACTIVITY,
                     var title: Any = "",
                     var subtitle: String = "",
                     var exercises_number: Int = 0,
                     var exercises: List<GeneralExerciseInfo> = ArrayList()
        ) {

        /**
         * Changes each exercise object in place, replacing any earlier info1 and info2; on an
         * empty list nothing changes.
         */
        fun setInfoToExercises(info1: String, info2: String){
                exercises.forEach {
                        it.info1 = info1
                            it.info2 = info2
                }
        }

}
