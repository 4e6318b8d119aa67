/*
 * Drives the shared check-answer button of an exercise screen, keeping its label and a State value
 * in step so that one click handler can branch through verifyStateType. initWithLayout binds the
 * view, resets to CHECK and hides it, and it must come before any other call because every view
 * access asserts non-null. setNext and setCheckAnswer change label and state together;
 * setButtonText and the GOTO setters change only what they name.
 */
package com.galvitro.eaandroid.utils.views

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.language.interfaceStrings.InterfaceTranslations
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show

class CheckAnswerButtonManager {
    private var view: View? = null
    private var buttonState = State.CHECK
    /**
     * Read from SessionManager once, when the manager is constructed, so later changes to the
     * session strings are not seen unless this is reassigned.
     */
    var interfaceLanguageStrings: InterfaceTranslations = SessionManager.strings

    fun setLayout(view: View) {
        this.view = view
    }

    fun hideButton() {
        view!!.hide()
    }

    fun showButton() {
        view!!.show()
    }

    fun initWithLayout(view: View) {
        setLayout(view)
        setStateToCheck()
        hideButton()
    }


    /**
     * A null hide throws, and hide only ever hides; it never shows the button again.
     */
    fun setNext(hide: Boolean? = false) {
        if (hide!!)
            hideButton()
        // The bound view must contain checkAnswerBtn, or this line throws.
        view!!.findViewById<AppCompatButton>(R.id.checkAnswerBtn).text = interfaceLanguageStrings.next
        setStateToNext()
    }


    fun setCheckAnswer(hide: Boolean? = false) {
        if (hide!!)
            hideButton()
        view!!.findViewById<AppCompatButton>(R.id.checkAnswerBtn).text =
            interfaceLanguageStrings.checkAnswer
        setStateToCheck()
    }

    /**
     * Changes only the label and leaves buttonState as it was.
     */
    fun setButtonText(buttonText: String, hide: Boolean? = false) {
        if (hide!!)
            hideButton()
        view!!.findViewById<AppCompatButton>(R.id.checkAnswerBtn).text =
            buttonText
    }


    private fun setStateToNext() {
        buttonState = State.NEXT
    }

    private fun setStateToCheck() {
        buttonState = State.CHECK
    }

    fun setStateToGoto() {
        buttonState = State.GOTO
    }

    fun setStateToGotoWithText(buttonText: String) {
        setButtonText(buttonText)
        buttonState = State.GOTO
    }

    fun ifButtonStateIsGoTo(): Boolean {
        return buttonState == State.GOTO
    }

    /**
     * Runs exactly one of the three callbacks, chosen by the current state.
     */
    fun verifyStateType(checkFunction: () -> Unit, nextFunction: () -> Unit, gotoFunction: () -> Unit) {
        when (buttonState) {
            State.CHECK -> {
                checkFunction()
            }
            State.NEXT -> {
                nextFunction()
            }
            State.GOTO -> {
                gotoFunction()
            }
        }
    }

    /**
     * For points 10 the label reads "+10 " followed by the localized points word, and the label
     * then slides away.
     */
    fun showPoints(points: Int) {
        view!!.findViewById<TextView>(R.id.exercisePoints).text = "+" + points + " " +
                interfaceLanguageStrings.points
        Utils.viewSlideAndGoneAnimator(view!!.findViewById<TextView>(R.id.exercisePoints))
    }
}
