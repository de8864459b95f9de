/*
 * Acts as the process-level object. MainActivity and PlaybackService both read the same graph
 * through lazyAppGraph.getValue(), so they share one playback controller and player. The image
 * loader fetches coil3 Uri values over the network and uses memory and disk caches plus a 200 ms
 * crossfade. onCreate sets the user agent for lyrics requests before any activity or service runs.
 */
package it.zaldeza.musyx.tv;

import android.app.Application;
import android.content.Context;

import coil3.ComponentRegistry;
import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.Uri;
import coil3.network.CacheStrategy;
import coil3.network.ConnectivityCheckerKt;
import coil3.network.NetworkFetcher;
import coil3.request.ImageRequests_androidKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import unnamed.ApplicationInitializer;
import unnamed.LyricsProvider;
import unnamed.MemoryCacheFactory;
import unnamed.NetworkClientFactory;

/**
 * Application that holds the app graph and a process-wide coroutine scope. It also supplies the
 * image loader through newImageLoader(Context).
 */
public final class Musyx extends Application implements SingletonImageLoader.Factory {
    public static final int stable;

    public final CoroutineScope applicationScope;

    public final Lazy lazyAppGraph;

    static {
        stable = 0;
    }

    public Musyx() {
        // A SupervisorJob keeps one child's failure from cancelling the scope or its other
        // children. Main.immediate runs work on the main thread without re-dispatching when the
        // caller is already there.
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        applicationScope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain().getImmediate()));
        ApplicationInitializer appGraphFactory = new ApplicationInitializer(this, (byte) 0);
        // LazyKt.lazy uses synchronized initialization, so the initializer runs once even if
        // several threads ask at the same time.
        lazyAppGraph = LazyKt.lazy(appGraphFactory);
    }

    @Override
    public final ImageLoader newImageLoader(Context context) {
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        ComponentRegistry.Builder components = new ComponentRegistry.Builder();
        // The fetcher is registered only for coil3 Uri and uses the default cache strategy. A
        // connectivity checker is created for each context it is given.
        NetworkFetcher.Factory fetcherFactory = new NetworkFetcher.Factory(new NetworkClientFactory((byte) 13), () -> CacheStrategy.DEFAULT, ConnectivityCheckerKt::ConnectivityChecker);
        KClass type = Reflection.getOrCreateKotlinClass(Uri.class);
        components.add(fetcherFactory, type);
        builder.components(components.build());
        MemoryCacheFactory memoryCacheFactory = new MemoryCacheFactory(context, (byte) 25);
        builder.memoryCache(memoryCacheFactory);
        // The same initializer class as the app graph's, with another byte argument, supplies the
        // disk cache. It is passed as a function, so the cache is built on demand.
        ApplicationInitializer diskCacheFactory = new ApplicationInitializer(this, (byte) 1);
        builder.diskCache((Function0) diskCacheFactory);
        ImageRequests_androidKt.crossfade(builder, 200);
        return builder.build();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity or service is created, so the user agent
        // is set before MainActivity or PlaybackService can trigger lyrics work.
        LyricsProvider.userAgent = "Musyx-TV/0.1.12 (https://code.example/player/tv-client)";
    }
}
