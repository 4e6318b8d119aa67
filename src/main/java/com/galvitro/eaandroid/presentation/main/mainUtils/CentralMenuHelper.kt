package com.galvitro.eaandroid.presentation.main.mainUtils

import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show

/**
 * The HIDDEN tag makes the hide stick, so showIfNotHidden will not bring this view back.
 */
fun View.markAsHiddenAndHide() {
    this.tag = OptionState.HIDDEN
    this.hide()
}

/**
 * Shows the view unless markAsHiddenAndHide tagged it HIDDEN. Any other tag, including null, shows
 * it.
 */
fun View.showIfNotHidden() {
    if (this.tag != OptionState.HIDDEN) this.show()
}

/**
 * Each setOption helper shows the icon, records its option in the view tag and sets the matching
 * drawable. Setting an option replaces a HIDDEN tag.
 */
fun ImageView.setOptionVB() {
    this.show()
    this.tag = OptionState.VB
    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_booster))
}

fun ImageView.setOptionSB() {
    this.show()
    this.tag = OptionState.SB
    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.skill_booster))
}

fun ImageView.setOptionPV() {
    this.show()
    this.tag = OptionState.PV
    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.photo_vocabs))
}

fun ImageView.setOptionSL() {
    this.show()
    this.tag = OptionState.SL
    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.starter_labs))
}

fun ImageView.setOptionCareerTracks() {
    this.show()
    this.tag = OptionState.CAREER
    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_career_track))
}

fun ImageView.setOptionFavorites() {
    this.show()
    this.tag = OptionState.FAVORITES
    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_favorite_no_margin))
}

fun ImageView.setOptionPinyin() {
    this.show()
    this.tag = OptionState.PINYIN
    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pinyin))
}

fun ImageView.setOptionHanzi() {
    this.show()
    this.tag = OptionState.HANZI
    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_hanzi))
}

fun ImageView.setOptionVisualVocabs() {
    this.show()
    this.tag = OptionState.VV
    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.visual_vocab))
}

/**
 * Uses the same drawable as setOptionSB, so only the tag tells the two apart.
 */
fun ImageView.setOptionVisualSkillBooster() {
    this.show()
    this.tag = OptionState.VSB
    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.skill_booster))
}

fun ImageView.setOptionLSF() {
    this.show()
    this.tag = OptionState.VSB
    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.lsf))
}
