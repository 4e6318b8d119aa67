// Stand-in for card-stack-view's Direction (com.yuyakaido.android.cardstackview, not served by the
// registry): the way a card leaves the stack, and the sets of ways a stack accepts.
package com.yuyakaido.android.cardstackview;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum Direction {
    Left, Right, Top, Bottom;

    public static final List<Direction> HORIZONTAL = Collections.unmodifiableList(Arrays.asList(Left, Right));
    public static final List<Direction> VERTICAL = Collections.unmodifiableList(Arrays.asList(Top, Bottom));
    public static final List<Direction> FREEDOM = Collections.unmodifiableList(Arrays.asList(values()));
}
