/*
 * Loads three Work Sans faces from the app assets into shared properties that only this object can
 * set. init must run before any property is read, because until then each one is null.
 */
package com.galvitro.eaandroid.data.files

import android.content.Context
import android.graphics.Typeface

object FontsManager {
    var loraBoldTypeface: Typeface? = null
        private set
    var loraRegularTypeface: Typeface? = null
        private set
    var slaboRegularTypeface: Typeface? = null
        private set

    fun init(context: Context) {
        val assets = context.assets

        loraBoldTypeface = Typeface.createFromAsset(assets, "fonts/WorkSans-Bold.ttf")
        loraRegularTypeface = Typeface.createFromAsset(assets, "fonts/WorkSans-Regular.ttf")
        slaboRegularTypeface = Typeface.createFromAsset(assets, "fonts/WorkSans-Thin.ttf")
    }
}
