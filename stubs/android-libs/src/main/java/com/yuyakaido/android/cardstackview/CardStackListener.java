// Stand-in for card-stack-view's CardStackListener (com.yuyakaido.android.cardstackview, not served
// by the registry): told as the top card is dragged, swiped away or let go, and as cards come to and
// leave the top of the stack.
package com.yuyakaido.android.cardstackview;

import android.view.View;

public interface CardStackListener {
    void onCardDragging(Direction direction, float ratio);

    void onCardSwiped(Direction direction);

    void onCardRewound();

    void onCardCanceled();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);
}
