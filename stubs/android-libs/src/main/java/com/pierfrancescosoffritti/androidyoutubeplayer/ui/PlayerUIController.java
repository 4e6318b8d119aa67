// Stand-in for android-youtube-player's PlayerUIController (com.pierfrancescosoffritti.androidyoutubeplayer,
// not served by the registry): chooses which buttons the player's controls show. The stand-in
// player draws no controls, so there is nothing to show or hide.
package com.pierfrancescosoffritti.androidyoutubeplayer.ui;

public class PlayerUIController {

    public void showYouTubeButton(boolean show) {
    }

    public void showFullscreenButton(boolean show) {
    }

    public void showBufferingProgress(boolean show) {
    }
}
