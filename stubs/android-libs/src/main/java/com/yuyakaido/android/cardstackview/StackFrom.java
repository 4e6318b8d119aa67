// Stand-in for card-stack-view's StackFrom (com.yuyakaido.android.cardstackview, not served by the
// registry): the side the cards under the top card peek out from (None: straight behind it).
package com.yuyakaido.android.cardstackview;

public enum StackFrom {
    None, Top, Bottom
}
