/*
 * Names the app's exercise kinds and gives each one an icon. Each constant overrides exerciseIcon
 * with a getter that returns a drawable resource ID, evaluated on each read rather than stored in
 * a field.
 */
package com.galvitro.eaandroid.domain.models.enums

import com.galvitro.eaandroid.R

enum class ExerciseType {
    VIDEO_BOOSTER {
        override val exerciseIcon: Int
            get() = R.drawable.video_booster
    },
    SKILL_BOOSTER {
        override val exerciseIcon: Int
            get() = R.drawable.skill_booster
    },
    PHOTO_VOCAB {
        override val exerciseIcon: Int
            get() = R.drawable.photo_vocabs
    },
    STARTER_LAB {
        override val exerciseIcon: Int
            get() = R.drawable.starter_labs
    },
    GAME_ZONE {
        override val exerciseIcon: Int
            get() = R.drawable.game_zone_finish_logo
    },
    VIDEO {
        override val exerciseIcon: Int
            get() = R.drawable.video
    },
    HANZI {
        override val exerciseIcon: Int
            get() = R.drawable.letter_h
    },
    VISUAL_VOCAB{
        override val exerciseIcon: Int
            get() = R.drawable.visual_vocab
    },
    /**
     * Uses the same skill_booster drawable as SKILL_BOOSTER, so both show one icon.
     */
    VISUAL_SKILL_BOOSTER{
        override val exerciseIcon: Int
            get() = R.drawable.skill_booster
    };

    /**
     * An Int drawable resource ID, not a Drawable; callers resolve it through Android resources.
     */
    abstract val exerciseIcon: Int
}
