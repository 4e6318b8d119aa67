package com.galvitro.eaandroid.presentation.main.tabFragments.fragmentWrapper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Holds one container and manager. initHelper must run before any open, or the lateinit manager
 * throws.
 */
object WrapperTransitionManager {

    private var layoutTabId: Int = 0
    private lateinit var fragmentManager: FragmentManager

    fun initHelper(layoutTabId: Int, fragmentManager: FragmentManager) {
        this.layoutTabId = layoutTabId
        this.fragmentManager = fragmentManager
    }

    /**
     * OPEN NORMAL FRAGMENT METHODS
     */
    fun openNormalFragment(fragment: Fragment, name: String) {
        openNormalFragmentNoAnimation(fragment, name)
    }

    private fun openNormalFragmentNoAnimation(fragment: Fragment, name: String) {
        // commit() is asynchronous, so a fragment from a pending add is not yet found by tag. When
        // the tag exists, replace() removes every fragment in the container and adds this one
        // under the same tag.
        if (fragmentManager.findFragmentByTag(name) == null) {
            fragmentManager
                    .beginTransaction()
                    .setCustomAnimations(0, 0)
                    .add(layoutTabId, fragment, name)
                    .show(fragment)
                    .commit()
        } else {
            fragmentManager
                    .beginTransaction()
                    .setCustomAnimations(0, 0)
                    .replace(layoutTabId, fragment, name)
                    .show(fragment)
                    .commit()
        }
    }
}
