/*
 * Exposes the app graph's shared player through a Media3 session. onCreate builds one session
 * whose activity intent reopens MainActivity. onGetSession hands that session to every controller,
 * including the one MainActivity connects in onStart. onDestroy releases the session and clears
 * it. onTaskRemoved stops the service unless the player is set to play and holds items.
 */
package it.zaldeza.musyx.tv.player;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.media3.common.Player;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;

import it.zaldeza.musyx.tv.MainActivity;
import it.zaldeza.musyx.tv.Musyx;

import unnamed.MusicViewModel;

public final class PlaybackService extends MediaSessionService {

    public MediaSession mediaSession;

    @Override
    public final MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        // The same session is returned to every controller. It is null before onCreate and after
        // onDestroy.
        return mediaSession;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // FLAG_IMMUTABLE is required for pending intents on newer Android versions. SINGLE_TOP
        // reuses MainActivity when it is already on top instead of stacking a new copy.
        PendingIntent sessionActivity = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Context applicationContext = getApplicationContext();
        // This is the same player that MainActivity's key handling controls, so remote keys and
        // session commands act on one playback.
        Player player = ((MusicViewModel) ((Musyx) applicationContext).lazyAppGraph.getValue()).playbackController.player;
        MediaSession.Builder builder = new MediaSession.Builder(this, player);
        builder.setSessionActivity(sessionActivity);
        mediaSession = builder.build();
    }

    @Override
    public final void onDestroy() {
        MediaSession session = this.mediaSession;
        if (session != null) {
            try {
                session.release();
            } catch (Exception e) {
                // Release failures are ignored.
            }
        }
        // Cleared even when release threw, so onGetSession never returns a released
        // session.
        this.mediaSession = null;
        super.onDestroy();
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        MediaSession session = this.mediaSession;
        Player sessionPlayer;
        if (session != null) {
            sessionPlayer = session.getPlayer();
        } else {
            sessionPlayer = null;
        }
        // Keep running only while the session player is active and has items.
        if (sessionPlayer != null && sessionPlayer.getPlayWhenReady() && sessionPlayer.getMediaItemCount() != 0) {
            return;
        }
        stopSelf();
    }
}
