package it.zaldeza.musyx.tv.player;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import androidx.media3.session.MediaSessionService;

import it.zaldeza.musyx.tv.MainActivity;
import it.zaldeza.musyx.tv.Musyx;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.MusicViewModel;
import unnamed.av1;
import unnamed.dg2;
import unnamed.dn;
import unnamed.f70;
import unnamed.g70;
import unnamed.hm1;
import unnamed.iu1;
import unnamed.iv1;
import unnamed.ju1;
import unnamed.k51;
import unnamed.kn2;
import unnamed.ms2;
import unnamed.nu1;
import unnamed.pu1;
import unnamed.zx2;

/**
 * Owns a single media session backed by the player from the app graph.
 */
public final class PlaybackService extends MediaSessionService {

    public pu1 mediaSession;

    @Override
    public final pu1 l(nu1 controllerInfo) {
        // Every controller gets the same session. This is null before onCreate and after
        // onDestroy.
        return mediaSession;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // SINGLE_TOP brings an existing MainActivity forward instead of stacking another one.
        // FLAG_IMMUTABLE is required from API 31.
        PendingIntent sessionActivity = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Object sizeLimitsHolder = ju1.l;
        int stable = Musyx.stable;
        Context applicationContext = getApplicationContext();
        zx2 rawPlayer = ((MusicViewModel) ((Musyx) applicationContext).lazyAppGraph.getValue()).playbackController.player;
        ju1 builder = new ju1(this, rawPlayer);
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 31) {
            hm1.e(sessionActivity.isActivity());
        }
        sessionActivity.getClass();
        builder.d = sessionActivity;
        // The builder may be built only once. The flag is checked false, then set.
        hm1.o(!builder.k);
        builder.k = true;
        Object sessionLock = pu1.c;
        int intValue = (Integer) iv1.F.get();
        Context context = builder.a;
        // Below API 27 the size is raised to at least 320dp in pixels. For example, at density 2.0
        // that is 640 px.
        if (sdk < 27) {
            intValue = Math.max(intValue,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320.0F, context.getResources().getDisplayMetrics()));
        }
        dn baseLoader = builder.g;
        if (baseLoader == null) {
            f70 dataSourceLoader = new f70(context);
            // The value is derived from the size. For example, 512 gives 1023.
            dataSourceLoader.o = intValue * 2 - 1;
            baseLoader = builder.g = new g70(dataSourceLoader);
        }
        dn loader = new f70(baseLoader, intValue);
        builder.g = loader;
        if (sdk == 29) {
            // Bitmap size limits derived from the display, computed once and shared.
            AtomicReference sizeLimitsRef = ju1.l;
            k51 sizeLimits = (k51) sizeLimitsRef.get();
            if (sizeLimits == null) {
                Display defaultDisplay = context.getSystemService(WindowManager.class).getDefaultDisplay();
                Point size = new Point();
                defaultDisplay.getSize(size);
                Point realSize = new Point();
                defaultDisplay.getRealSize(realSize);
                int y = realSize.y;
                int x = realSize.x;
                // Swaps the axes while keeping the same decor insets. Real 1920x1080 with size
                // 1920x1032 gives rotated 1080x1872.
                int rotatedWidth = y - (x - size.x);
                int rotatedHeight = x - (y - size.y);
                Point rotatedSize = new Point(rotatedWidth, rotatedHeight);
                // Each limit is a sixth of the larger side. With the example above this gives 320
                // and 312.
                int[] limits = {Math.max(size.x / 6, size.y / 6), Math.max(rotatedSize.x / 6, rotatedSize.y / 6)};
                sizeLimits = new k51(2, limits);
                // A concurrent first call may compute the limits twice. Both results are equal, so
                // the last set wins harmlessly.
                sizeLimitsRef.set(sizeLimits);
            }
            loader = builder.g = new ms2(loader, sizeLimits, (byte) 2);
        }
        builder.g = new av1(loader, (byte) 5);
        PendingIntent activity = builder.d;
        Bundle sessionExtras = builder.f;
        dn bitmapLoader = builder.g;
        dg2 sessionPlayer = builder.b;
        kn2 firstButtons = builder.h;
        kn2 secondButtons = builder.i;
        kn2 thirdButtons = builder.j;
        iu1 callback = builder.c;
        Bundle tokenExtras = builder.e;
        mediaSession = new pu1(context, sessionPlayer, activity, firstButtons, secondButtons, thirdButtons, callback, tokenExtras, sessionExtras, bitmapLoader);
    }

    @Override
    public final void onDestroy() {
        pu1 session = this.mediaSession;
        if (session != null) {
            try {
                // The shared session map is changed only under pu1.c, the same lock read before
                // building.
                synchronized (pu1.c) {
                    pu1.d.remove(session.a.i);
                }
                session.a.s();
            } catch (Exception e) {
                // Release failures are ignored.
            }
        }
        // Cleared even when release threw, so l() never returns a released session.
        this.mediaSession = null;
        super.onDestroy();
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        pu1 session = this.mediaSession;
        dg2 sessionPlayer;
        if (session != null) {
            iv1 impl = session.a;
            impl.w();
            sessionPlayer = impl.t.n;
        } else {
            sessionPlayer = null;
        }
        // Keep running only while the session player is active and has items.
        if (sessionPlayer != null && sessionPlayer.z() && sessionPlayer.W0() != 0) {
            return;
        }
        // A null session or an idle or empty player stops the service.
        stopSelf();
    }
}
