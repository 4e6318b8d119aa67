/*
 * Pairs a fragment with its title; both fields can be reassigned.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.adapter

import androidx.fragment.app.Fragment

class FragmentDetails(
    var fragment: Fragment,
    var fragmentTitle: String
)
