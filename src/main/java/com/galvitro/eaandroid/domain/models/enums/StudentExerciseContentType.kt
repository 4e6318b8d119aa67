/*
 * Translates student content type names into the app's ExerciseType names and icons. The constant
 * names differ from ExerciseType ones, for example VIDEOBOOSTER against VIDEO_BOOSTER, so
 * appExerciseType supplies the matching ExerciseType name as a String that, for example,
 * ExerciseType.valueOf can take.
 */
package com.galvitro.eaandroid.domain.models.enums

import com.galvitro.eaandroid.R

enum class StudentExerciseContentType {
    VIDEOBOOSTER {
        override val appExerciseType: String
            get() = ExerciseType.VIDEO_BOOSTER.name
        override val exerciseIcon: Int
            get() = R.drawable.video_booster
    },
    SKILL_BOOSTER {
        override val appExerciseType: String
            get() = ExerciseType.SKILL_BOOSTER.name
        override val exerciseIcon: Int
            get() = R.drawable.skill_booster
    },
    PHOTOVOCAB {
        override val appExerciseType: String
            get() = ExerciseType.PHOTO_VOCAB.name
        override val exerciseIcon: Int
            get() = R.drawable.photo_vocabs
    },
    STARTER_LAB {
        override val appExerciseType: String
            get() = ExerciseType.STARTER_LAB.name
        override val exerciseIcon: Int
            get() = R.drawable.starter_labs
    },
    /**
     * VIDEO maps onto VIDEO_BOOSTER, taking its type name and icon.
     */
    VIDEO {
        override val appExerciseType: String
            get() = ExerciseType.VIDEO_BOOSTER.name
        override val exerciseIcon: Int
            get() = R.drawable.video_booster
    };

    /**
     * Built from ExerciseType.name, so renaming an ExerciseType constant changes this value.
     */
    abstract val appExerciseType : String
    abstract val exerciseIcon : Int
}
