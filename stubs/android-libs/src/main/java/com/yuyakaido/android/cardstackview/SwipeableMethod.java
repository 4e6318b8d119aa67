// Stand-in for card-stack-view's SwipeableMethod (com.yuyakaido.android.cardstackview, not served
// by the registry): whether cards leave by swipe() calls (Automatic), by finger drags (Manual), both
// or neither.
package com.yuyakaido.android.cardstackview;

public enum SwipeableMethod {
    AutomaticAndManual, Automatic, Manual, None;

    boolean canSwipeAutomatically() {
        return this == AutomaticAndManual || this == Automatic;
    }

    boolean canSwipeManually() {
        return this == AutomaticAndManual || this == Manual;
    }
}
