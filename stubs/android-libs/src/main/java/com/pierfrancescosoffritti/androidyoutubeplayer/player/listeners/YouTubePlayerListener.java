// Stand-in for android-youtube-player's YouTubePlayerListener (com.pierfrancescosoffritti.androidyoutubeplayer,
// not served by the registry): told when the player is ready, when its state changes and, while it
// plays, its current time.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants;

public interface YouTubePlayerListener {
    void onReady();

    void onStateChange(PlayerConstants.PlayerState state);

    void onCurrentSecond(float second);
}
