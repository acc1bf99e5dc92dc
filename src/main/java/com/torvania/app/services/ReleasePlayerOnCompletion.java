/*
 * Releases each MediaPlayer it is attached to as soon as playback completes, so that player cannot
 * be used afterward.
 */
package com.torvania.app.services;

import android.media.MediaPlayer;

public final class ReleasePlayerOnCompletion implements MediaPlayer.OnCompletionListener {

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }
}
