/*
 * Lists the six CEFR levels from A1 to C2, each tied to a color resource. Declaration order gives
 * ordinals 0 to 5, so enum comparison follows level order.
 */
package com.galvitro.eaandroid.domain.models.enums

import com.galvitro.eaandroid.R

enum class GradesEnum {
    A1 {
        override
        val gradeColor: Int
            get() = R.color.cefr_a1
    },
    A2 {
        override
        val gradeColor: Int
            get() = R.color.cefr_a2
    },
    B1 {
        override
        val gradeColor: Int
            get() = R.color.cefr_b1
    },
    B2 {
        override
        val gradeColor: Int
            get() = R.color.cefr_b2
    },
    C1 {
        override
        val gradeColor: Int
            get() = R.color.cefr_c1
    },
    C2 {
        override
        val gradeColor: Int
            get() = R.color.cefr_c2
    };

    /**
     * A color resource ID, not an ARGB value; it must be resolved through a Context before
     * drawing.
     */
    abstract val gradeColor: Int
}
