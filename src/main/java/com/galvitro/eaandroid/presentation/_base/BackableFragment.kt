/*
 * Makes the fragment's root view focusable and its key listener, so a released back key runs the
 * subclass's onBackButtonPressed. Subclasses must call super.onViewCreated, or no key events
 * arrive.
 */
package com.galvitro.eaandroid.presentation._base

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Manage back button press and run onBackButton overridden method
 */
abstract class BackableFragment : Fragment(), View.OnKeyListener {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without focusable-in-touch-mode, requestFocus fails in touch mode and the view never
        // receives key events.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener(this)
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent?): Boolean {
        event?.let {
            // Only the key release triggers handling, so one press runs onBackButtonPressed once.
            if (it.action != KeyEvent.ACTION_UP) {
                return false
            }
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    onBackButtonPressed()
                    return true
                }
                else -> {}
            }
        }

        return false
    }

    /**
     * To get the event when back button is pressed
     * */
    abstract fun onBackButtonPressed()
}
