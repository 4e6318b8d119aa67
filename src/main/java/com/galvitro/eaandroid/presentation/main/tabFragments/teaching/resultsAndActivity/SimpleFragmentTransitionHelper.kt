/*
 * Places fragments into one container view through a FragmentManager, keyed by tag. initHelper
 * must run first, because every other method reads the lateinit manager and throws before it is
 * set. After that, openFragment adds a fragment when its tag is new and replaces the container's
 * contents when that tag is already known.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class SimpleFragmentTransitionHelper() {
  private var layoutTabId = 0
  private lateinit var fragmentManager: FragmentManager

  fun initHelper(layoutTabId: Int, fragmentManager: FragmentManager) {
    this.layoutTabId = layoutTabId
    this.fragmentManager = fragmentManager
  }

  fun initFragment(fragment: Fragment) = openFragment(fragment)


  /**
   * The tag is the class's simple name, so a second instance of the same class is treated as
   * already present and goes through replace, which swaps out whatever the container holds.
   */
  fun openFragment(fragment: Fragment) {
    val fragmentTag = fragment::class.java.simpleName

    if (this.fragmentManager.findFragmentByTag(fragmentTag) == null) {
      this.fragmentManager
        .beginTransaction()
        .add(layoutTabId, fragment, fragmentTag)
        .show(fragment)
        .commit()
    } else {
      this.fragmentManager
        .beginTransaction()
        .replace(layoutTabId, fragment, fragmentTag)
        .show(fragment)
        .commit()
    }
  }

  /**
   * Same add-or-replace flow, but the caller's tag lets separate instances of one class be told
   * apart.
   */
  fun openFragment(fragment: Fragment, tagName: String) {
    val fragmentTag = tagName

    if (this.fragmentManager.findFragmentByTag(fragmentTag) == null) {
      this.fragmentManager
        .beginTransaction()
        .add(layoutTabId, fragment, fragmentTag)
        .show(fragment)
        .commit()
    } else {
      this.fragmentManager
        .beginTransaction()
        .replace(layoutTabId, fragment, fragmentTag)
        .show(fragment)
        .commit()
    }
  }

  fun replaceFragment(fragment: Fragment) {
    this.fragmentManager
        .beginTransaction()
        .replace(layoutTabId, fragment)
        .show(fragment)
        .commit()
  }
}
