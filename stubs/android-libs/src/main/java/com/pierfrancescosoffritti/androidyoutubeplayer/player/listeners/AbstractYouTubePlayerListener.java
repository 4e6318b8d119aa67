// Stand-in for android-youtube-player's AbstractYouTubePlayerListener (com.pierfrancescosoffritti.androidyoutubeplayer,
// not served by the registry): a YouTubePlayerListener that ignores every call, to override in part.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants;

public abstract class AbstractYouTubePlayerListener implements YouTubePlayerListener {

    @Override
    public void onReady() {
    }

    @Override
    public void onStateChange(PlayerConstants.PlayerState state) {
    }

    @Override
    public void onCurrentSecond(float second) {
    }
}
