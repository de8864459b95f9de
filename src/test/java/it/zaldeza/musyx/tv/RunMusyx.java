package it.zaldeza.musyx.tv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import it.zaldeza.musyx.tv.player.PlaybackService;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the program as the host would: starts Musyx and MainActivity under Robolectric with the
 * services at -Dmusyx.url, runs the main looper, types the keys of -Dmusyx.keys (KeyEvent names
 * without KEYCODE_, comma separated; WAIT waits a second), prints the visible texts after each
 * step with the focused one marked "> ", and saves the screen to -Dmusyx.png when given. The
 * app's saved preferences live in -Dmusyx.data between runs, as on a device. The audio device
 * plays in the app's time: a track lasts its length on the main looper's clock.
 * Run: mvn -B -o test -Dtest=RunMusyx -Dmusyx.url=http://127.0.0.1:18080 -Dmusyx.keys=WAIT,DPAD_DOWN
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp", shadows = RunMusyx.AudioDevice.class)
public class RunMusyx {
    @Test
    public void run() throws Exception {
        String url = System.getProperty("musyx.url", "http://127.0.0.1:18080");
        File saved = new File(System.getProperty("musyx.data", "target/musyx-data"));
        File prefs = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs");
        copy(saved, prefs);
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putString("api_url", url)
            .putString("auth_url", url).putString("lyrics_url", url + "/lyrics").commit();
        // The host binds MainActivity's media controller to the service.
        ServiceController<PlaybackService> service = StubHost.bindPlaybackService((Musyx) RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        step(activity, "start", 1);
        for (String key : System.getProperty("musyx.keys", "").split(",")) {
            if (key.isBlank()) continue;
            if (!key.equals("WAIT")) StubHost.press(activity, KeyEvent.keyCodeFromString("KEYCODE_" + key.trim()));
            step(activity, key.trim(), 1);
        }
        String png = System.getProperty("musyx.png");
        if (png != null) {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + png);
        }
        copy(prefs, saved);
        service.destroy();
    }

    /** Runs the main looper for the given seconds, then prints the screen. */
    private static void step(MainActivity activity, String name, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        System.out.println("--- " + name);
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println((view.isFocused() ? "> " : "  ") + ((TextView) view).getText());
        } else if (view.isFocused()) {
            System.out.println("> [" + view.getClass().getSimpleName() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void copy(File from, File to) throws Exception {
        File[] files = from.listFiles();
        if (files == null) return;
        to.mkdirs();
        for (File file : files) Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** The host's audio device: it takes the track's frames no faster than the main looper's clock plays them. */
    @Implements(AudioTrack.class)
    public static class AudioDevice extends ShadowAudioTrack {
        @RealObject private AudioTrack track;
        private long played;
        private long since = -1;

        /** The frames played by now, at the track's sample rate since play() and not while paused. */
        private long clock() {
            return played + (since < 0 ? 0 : (SystemClock.uptimeMillis() - since) * track.getSampleRate() / 1000);
        }

        @Implementation
        protected int native_write_native_bytes(ByteBuffer data, int position, int size, int format, boolean blocking) {
            int frame = track.getFormat().getFrameSizeInBytes();
            long room = Math.max(0, clock() - getPlaybackHeadPosition()) * frame;
            return super.native_write_native_bytes(data, position, (int) Math.min(size, room), format, blocking);
        }

        @Override
        @Implementation
        protected void play() {
            super.play();
            if (since < 0) since = SystemClock.uptimeMillis();
        }

        @Implementation
        protected void native_pause() {
            played = clock();
            since = -1;
        }

        @Override
        @Implementation
        protected void flush() {
            super.flush();
            played = 0;
            if (since >= 0) since = SystemClock.uptimeMillis();
        }
    }
}
