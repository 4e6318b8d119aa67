/*
 * Inflates the activity_wrapper layout once, at construction, without a parent view, hence the
 * suppressed InflateParams lint warning.
 */
package com.galvitro.eaandroid.presentation.main.assessments

import android.annotation.SuppressLint
import android.view.View
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation.main.tabFragments.fragmentWrapper.WrapperActivity

class WrapperView(private val activity: WrapperActivity) {
    @SuppressLint("InflateParams")
    val layout = View.inflate(activity, R.layout.activity_wrapper, null)!!
}
