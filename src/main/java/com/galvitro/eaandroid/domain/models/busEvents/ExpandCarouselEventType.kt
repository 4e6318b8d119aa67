package com.galvitro.eaandroid.domain.models.busEvents

/**
 * Type of carousel item that has been clicked to expand fully.
 */
enum class ExpandCarouselEventType(val type: String) {
    /**
     * Each type string is distinct, so it maps back to exactly one constant.
     */
    VB("vb"),
    SB("sb"),
    SL("sl"),
    PV("pv"),
    RECENT_ACTIVITY("ra"),
    SUGGESTED_EXERCISES("se"),
    BEST_OF_VB("best_of_vb"),
    CAREER_TRACK("career_track"),
    VV("vv"),
}
