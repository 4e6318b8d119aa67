/*
 * Shows one icon per exercise in a row and then marks the completed ones. setNumberExercises
 * inflates the icons into the icons container of the view_status layout. setProgress then swaps
 * the icon at each true index to the verified drawable, so it must run after the icons exist.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails.students

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.LinearLayoutCompat

import com.galvitro.eaandroid.R

class StatusCheckmarkView : RelativeLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The layout is inflated with no parent and then added, so its root becomes a child of
        // this RelativeLayout.
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_status, null)
        addView(view)
    }

    var view: View

    fun setProgress(progresses: List<Boolean>) {
        val checkLayout = view.findViewById<LinearLayoutCompat>(R.id.icons)

        // Index i of progresses maps to child i of icons; a false entry leaves that icon as it was
        // inflated.
        for (i in progresses.indices) {
            if (progresses[i]) {
                val view = checkLayout.getChildAt(i)
                (view as ImageView).setImageResource(R.drawable.verified)
            }
        }
    }

    fun setNumberExercises(quantity: Int) {
        val checkLayout = view.findViewById<LinearLayoutCompat>(R.id.icons)

        for (i in 0 until quantity) {
            // The last icon uses the no_right variant; e.g. quantity 3 inflates two plain checks
            // and then one no_right check.
            if (i == quantity - 1) {
                LayoutInflater.from(context).inflate(
                    R.layout.mission_student_engage_check_no_right,
                    checkLayout
                )
            } else {
                LayoutInflater.from(context).inflate(
                    R.layout.mission_student_engage_check,
                    checkLayout
                )
            }
        }

        checkLayout.requestLayout()
    }
}
