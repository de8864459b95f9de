package it.zaldeza.musyx.tv;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

import unnamed.ApplicationInitializer;
import unnamed.LyricsProvider;
import unnamed.MemoryCacheFactory;
import unnamed.NetworkClientFactory;
import unnamed.b93;
import unnamed.ca3;
import unnamed.cm2;
import unnamed.d23;
import unnamed.dz;
import unnamed.fp0;
import unnamed.gn1;
import unnamed.hn2;
import unnamed.jj3;
import unnamed.k60;
import unnamed.k91;
import unnamed.l41;
import unnamed.l42;
import unnamed.m41;
import unnamed.mj;
import unnamed.mo1;
import unnamed.n5;
import unnamed.pe0;
import unnamed.ra0;
import unnamed.tf;
import unnamed.u30;
import unnamed.ul3;
import unnamed.yj1;
import unnamed.zu;

/**
 * Application that holds the app graph and a process-wide coroutine scope. It also supplies the
 * image loader through a(Context).
 */
public final class Musyx extends Application implements d23 {
    public static final int stable;

    public final u30 applicationScope;

    public final ca3 lazyAppGraph;

    static {
        stable = 0;
    }

    public Musyx() {
        b93 job = yj1.a();
        ra0 defaultDispatcher = pe0.a;
        applicationScope = jj3.c(k91.c0(job, gn1.a.s));
        ApplicationInitializer appGraphFactory = new ApplicationInitializer(this, (byte) 0);
        // The graph is not built in the constructor. Activities and the service reach it through
        // lazyAppGraph.getValue().
        lazyAppGraph = new ca3(appGraphFactory);
    }

    /**
     * Builds a new loader on each call. Only the fetcher list gets an entry; the interceptor,
     * mapper, keyer and decoder lists stay empty.
     */
    @Override
    public final cm2 a(Context context) {
        tf builder = new tf(context);
        ArrayList interceptors = new ArrayList<>();
        ArrayList mappers = new ArrayList<>();
        ArrayList keyers = new ArrayList<>();
        ArrayList fetchers = new ArrayList<>();
        ArrayList decoders = new ArrayList<>();
        l42 fetcherFactory = new l42(new NetworkClientFactory((byte) 13));
        zu type = hn2.a(ul3.class);
        fetchers.add(new n5(fetcherFactory, type, (byte) 11));
        builder.e = new dz(mo1.a0(interceptors), mo1.a0(mappers), mo1.a0(keyers), mo1.a0(fetchers), mo1.a0(decoders));
        MemoryCacheFactory memoryCacheFactory = new MemoryCacheFactory(context, (byte) 25);
        // Memory and disk caches are given as factories rather than built here.
        builder.c = new ca3(memoryCacheFactory);
        ApplicationInitializer diskCacheFactory = new ApplicationInitializer(this, (byte) 1);
        builder.d = new ca3(diskCacheFactory);
        mj firstKey = l41.a;
        mj secondKey = m41.a;
        k60 crossfade = new k60(200);
        fp0 extras = (fp0) builder.f;
        mj key = m41.a;
        extras.a.put(key, crossfade);
        return builder.b();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set once per process at startup, before any activity or service runs.
        LyricsProvider.userAgent = "Musyx-TV/0.1.12 (https://code.example/player/tv-client)";
    }
}
