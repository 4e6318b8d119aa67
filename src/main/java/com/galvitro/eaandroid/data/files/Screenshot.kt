package com.galvitro.eaandroid.data.files

import android.content.Context
import android.graphics.Point
import android.view.View

object Screenshot {

    /**
     * The view's top-left corner in screen pixels.
     */
    fun getLocationOnScreen(view: View, context: Context): Point {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Point(location[0], location[1])
    }
}
