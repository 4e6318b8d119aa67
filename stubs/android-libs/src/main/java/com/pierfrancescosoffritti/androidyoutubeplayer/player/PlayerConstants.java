// Stand-in for android-youtube-player's PlayerConstants (com.pierfrancescosoffritti.androidyoutubeplayer,
// not served by the registry): the states a player reports.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

public final class PlayerConstants {

    public enum PlayerState {
        UNSTARTED, VIDEO_CUED, PLAYING, PAUSED, ENDED
    }

    private PlayerConstants() {
    }
}
