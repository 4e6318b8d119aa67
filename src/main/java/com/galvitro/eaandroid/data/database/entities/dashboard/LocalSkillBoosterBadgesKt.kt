@file:JvmName("LocalSkillBoosterBadgesKt")

package com.galvitro.eaandroid.data.database.entities.dashboard

import com.galvitro.eaandroid.data.api.models.BadgeUrl

// Copies the raw badge URL payload into the typed badge_url list when present
fun LocalSkillBoosterBadges.convertRawBadges(){
    // Changes the skill booster objects inside tracks in place and returns nothing.
    for (t in tracks){
        for (b in t.skill_boosters){
            if (b.badge_url_raw.toString().isNotEmpty()){
                // The cast throws ClassCastException unless badge_url_raw holds a MutableList.
                b.badge_url = b.badge_url_raw as MutableList<BadgeUrl>
            }
        }
    }
}
