package com.galvitro.eaandroid.presentation._common.extension

import android.content.res.Resources

/**
 * Density-independent pixels to pixels, with the display's density.
 */
fun getPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

@JvmName("toPx")
fun Int.getPx(): Int = getPx(this)

/**
 * Pixels to density-independent pixels, with the display's density.
 */
fun getDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()

@JvmName("toDp")
fun Int.getDp(): Int = getDp(this)
