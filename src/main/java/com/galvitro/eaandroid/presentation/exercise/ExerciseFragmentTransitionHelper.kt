/*
 * Singleton that swaps exercise fragments into one container, using a FragmentManager and a
 * container id stored by initHelper. initHelper must run before any open call, or the lateinit
 * manager throws.
 */
package com.galvitro.eaandroid.presentation.exercise

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object ExerciseFragmentTransitionHelper {

    private var layoutTabId: Int = 0
    private lateinit var fragmentManager: FragmentManager

    fun initHelper(layoutTabId: Int, fragmentManager: FragmentManager) {
        this.layoutTabId = layoutTabId
        this.fragmentManager = fragmentManager
    }

    fun initFragment(fragment: Fragment) {
        openNewExerciseFragment(fragment)
    }

    /**
     * None of these transactions is added to the back stack, and commit schedules each one to run
     * asynchronously.
     */
    fun openNewExerciseFragment(fragment: Fragment) {
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(this.layoutTabId, fragment).show(fragment).commit()
    }

    /**
     * Tags by the fragment's simple class name. If a fragment with that tag already exists, the
     * container is replaced; otherwise the new one is added over the current contents.
     */
    fun openNewExerciseFragmentWithTag(fragment: Fragment) {
        val fragmentTag = fragment.javaClass.simpleName

        if (fragmentManager.findFragmentByTag(fragmentTag) != null) {
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(this.layoutTabId, fragment, fragmentTag).show(fragment).commit()
        } else {
            val transaction = fragmentManager.beginTransaction()
            transaction.add(this.layoutTabId, fragment, fragmentTag).show(fragment).commit()
        }
    }

    fun popAndOpenNewExerciseFragment(fragment: Fragment) {
        // Pops synchronously, so the back stack is already updated before the replacing
        // transaction is committed.
        fragmentManager.popBackStackImmediate()
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(this.layoutTabId, fragment).show(fragment).commit()
    }


}
