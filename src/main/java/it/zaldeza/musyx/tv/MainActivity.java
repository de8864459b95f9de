/*
 * Runs the TV screen. It applies a saved language before resources load and builds the Compose UI
 * from the app graph that Musyx holds. It sends remote media keys to the shared playback
 * controller. Between onStart and onStop it keeps a media controller connection to
 * PlaybackService. While remoteInputMonitor reports active, it consumes touch-downs and key-downs
 * that are not media keys before they reach any view. pendingKeyCode carries a swallowed key from
 * its down event to its up event.
 */
package it.zaldeza.musyx.tv;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.media3.common.util.Util;
import androidx.media3.session.MediaController;
import androidx.media3.session.SessionToken;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import com.google.common.util.concurrent.ListenableFuture;

import it.zaldeza.musyx.tv.player.PlaybackService;

import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.SetsKt;

import unnamed.AppContent;
import unnamed.ComposableLambda;
import unnamed.ComposeView;
import unnamed.MusicViewModel;
import unnamed.PlaybackController;
import unnamed.PlaybackStatus;
import unnamed.PlayerCommand;
import unnamed.RemoteInputMonitor;
import unnamed.ScreenState;
import unnamed.SettingsStore;

public final class MainActivity extends ComponentActivity {

    // Keys that are never swallowed while the remote input monitor is active.
    public static final Set mediaKeyCodes = SetsKt.setOf(new Integer[]{
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
            KeyEvent.KEYCODE_HEADSETHOOK,
            KeyEvent.KEYCODE_MEDIA_PLAY,
            KeyEvent.KEYCODE_MEDIA_PAUSE,
            KeyEvent.KEYCODE_MEDIA_NEXT,
            KeyEvent.KEYCODE_MEDIA_PREVIOUS,
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,
            KeyEvent.KEYCODE_MEDIA_REWIND,
            KeyEvent.KEYCODE_VOLUME_UP,
            KeyEvent.KEYCODE_VOLUME_DOWN,
            KeyEvent.KEYCODE_VOLUME_MUTE
    });

    /**
     * Pending or connected controller for PlaybackService. It is non-null only from onStart until
     * onStop, which releases it and sets it back to null.
     */
    public ListenableFuture<MediaController> controller;

    /**
     * Key code of the last key-down that dispatchKeyEvent swallowed, or null when none is pending.
     * Only one code is held, so a second swallowed key-down overwrites the first.
     */
    public Integer pendingKeyCode;

    /**
     * Each dispatch override below asks this monitor before passing input on.
     */
    public final RemoteInputMonitor remoteInputMonitor = new RemoteInputMonitor((byte) 3);

    @Override
    public final void attachBaseContext(Context base) {
        // The saved settings are read through the passed-in base because this activity has no
        // context of its own until super.attachBaseContext runs.
        String savedLanguage = new SettingsStore(base).load().settings.language.code;

        // A null code keeps the system configuration unchanged.
        if (savedLanguage == null) {
            super.attachBaseContext(base);
            return;
        }

        // The configuration is copied so the resources of base are not changed in place.
        // Locale.setDefault also changes the process-wide default used by formatting outside
        // resources.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        Locale locale = Locale.forLanguageTag(savedLanguage);
        Locale.setDefault(locale);
        configuration.setLocale(locale);

        // The resources of this activity come from the derived context, so strings resolve in the
        // saved language.
        super.attachBaseContext(base.createConfigurationContext(configuration));
    }

    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent ev) {
        remoteInputMonitor.isRemoteInputActive();
        return super.dispatchGenericMotionEvent(ev);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The key-up matching a swallowed key-down is swallowed too.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            int keyCode = event.getKeyCode();
            Integer pending = pendingKeyCode;
            // Example: a swallowed DPAD_CENTER down sets pendingKeyCode to 23, and its up clears
            // it and returns true. An up with a different code falls through. The check below acts
            // only on ACTION_DOWN, so that up reaches super.
            if (pending != null && keyCode == pending.intValue()) {
                pendingKeyCode = null;
                return true;
            }
        }

        // Codes in mediaKeyCodes pass through, so playback and volume keys keep working while the
        // monitor is active.
        if (remoteInputMonitor.isRemoteInputActive() && event.getAction() == KeyEvent.ACTION_DOWN) {
            Integer keyCode = event.getKeyCode();
            if (!mediaKeyCodes.contains(keyCode)) {
                pendingKeyCode = event.getKeyCode();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is consumed. The later events of the same gesture still go to super.
        if (remoteInputMonitor.isRemoteInputActive() && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context applicationContext = getApplicationContext();
        // The cast requires the application class to be Musyx. The first getValue builds the app
        // graph.
        MusicViewModel app = (MusicViewModel) ((Musyx) applicationContext).lazyAppGraph.getValue();
        // Loading starts only while the screen is still Loading, so recreating the activity does not
        // load again.
        if (Objects.equals(app.screen(), ScreenState.Loading.INSTANCE)) {
            app.ensureLoaded();
        }
        AppContent content = new AppContent(app, this, (byte) 0);
        ComposableLambda composable = new ComposableLambda(1361872677, true, content);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Reuse an existing compose view, otherwise install a new one with the view-tree owners set.
        View firstChild = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingView;
        if (firstChild instanceof ComposeView) {
            existingView = (ComposeView) firstChild;
        } else {
            existingView = null;
        }
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(composable);
            return;
        }
        ComposeView composeView = new ComposeView(this);
        composeView.setParentCompositionContext(null);
        composeView.setContent(composable);
        View decorView = getWindow().getDecorView();
        // Each owner is set only when none is present, so an existing owner is never overwritten.
        // They are set before setContentView attaches the view, so the composition can find them
        // in the view tree.
        if (ViewTreeLifecycleOwner.get(decorView) == null) {
            ViewTreeLifecycleOwner.set(decorView, this);
        }
        if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
            ViewTreeViewModelStoreOwner.set(decorView, this);
        }
        if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
            ViewTreeSavedStateRegistryOwner.set(decorView, this);
        }
        setContentView(composeView, layoutParams);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        Context applicationContext = getApplicationContext();
        PlaybackController playback = ((MusicViewModel) ((Musyx) applicationContext).lazyAppGraph.getValue()).playbackController;
        // Only keys that dispatchKeyEvent let through arrive here. Each handled case returns true,
        // so the system does not act on that key again.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                playback.playPause();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                playback.setPlayWhenReady(true);
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                // PAUSE toggles only while playback is Playing, so a pause key never starts
                // playback. PLAY sets playWhenReady directly, so it never pauses.
                if (playback.getState().status == PlaybackStatus.Playing) {
                    playback.playPause();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                playback.seekToNext();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                playback.withPlayer(new PlayerCommand(playback, (byte) 4));
                return true;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                // Rewind and fast-forward call seekBy with the same magnitude, 10000, in opposite
                // directions.
                playback.seekBy(-10000L);
                return true;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                playback.seekBy(10000L);
                return true;
            default:
                // Navigation keys and any other keys keep the default handling.
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The token points at PlaybackService, whose onGetSession returns the session built on the
        // shared player.
        SessionToken sessionToken = new SessionToken(this, new ComponentName(this, PlaybackService.class));
        Bundle connectionHints = Bundle.EMPTY;
        MediaController.Listener listener = new MediaController.Listener() {};
        Looper looper = Util.getCurrentOrMainLooper();
        // buildAsync returns right away. The future is stored so onStop can release it whether or
        // not the connection has finished. The listener overrides nothing, so no controller
        // callbacks are handled here.
        ListenableFuture<MediaController> future = new MediaController.Builder(this, sessionToken)
                .setConnectionHints(connectionHints).setListener(listener).setApplicationLooper(looper).buildAsync();
        controller = future;
    }

    @Override
    public final void onStop() {
        ListenableFuture<MediaController> current = controller;
        if (current != null) {
            // releaseFuture cancels the future if the connection is still pending, and releases
            // the controller if it is connected.
            MediaController.releaseFuture(current);
        }
        // Clearing the field means a later onStop without a matching onStart releases nothing a
        // second time.
        controller = null;
        super.onStop();
    }
}
