// Stand-in for android-youtube-player's YouTubePlayerInitListener (com.pierfrancescosoffritti.androidyoutubeplayer,
// not served by the registry): given the player once the view has made it.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;

public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer youTubePlayer);
}
