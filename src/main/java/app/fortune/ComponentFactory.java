package app.fortune;

import android.content.Context;
import android.os.Build;

import java.util.concurrent.ExecutorService;

/**
 * Assembles an ImageLoader from its parts, giving each part that is still null a default in
 * build(). The thread pool, single-thread executor, memory cache and data store feed a LoadEngine.
 * The cache and bitmap pool are also handed to the loader directly, so both the engine and the
 * loader use the same cache instance.
 */
public class ComponentFactory {

    private final Context context;
    private ExecutorService threadPool;
    private ExecutorService serialExecutor;
    private BitmapPool bitmapPool;
    private MemoryCache memoryCache;
    private LoadEngine engine;
    private DataStore.Factory dataFetcher;
    private DecodeFormat priority;

    public ComponentFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    ImageLoader build() {
        if (threadPool == null) {
            // The max with 1 keeps the pool at one thread or more even if the runtime reports zero
            // processors.
            final int cores = Math.max(1, Runtime.getRuntime().availableProcessors());
            threadPool = new FixedSizeExecutor(cores);
        }
        if (serialExecutor == null) {
            serialExecutor = new FixedSizeExecutor(1);
        }
        final MemorySizes memorySizeUtil = new MemorySizes(context);
        if (bitmapPool == null) {
            // Below Honeycomb a legacy pool is used. Otherwise the pool is capped by a size
            // computed from the device's memory.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                bitmapPool = new LegacyBitmapPool();
            } else {
                int maxSize = memorySizeUtil.getBitmapPoolSize();
                bitmapPool = new SizedBitmapPool(maxSize);
            }
        }
        if (memoryCache == null) {
            memoryCache = new SizedMemoryCache(memorySizeUtil.getMemoryCacheSize());
        }
        if (dataFetcher == null) {
            dataFetcher = new ContextDataStoreFactory(context);
        }
        // This must come after the memoryCache and dataFetcher defaults, because the engine
        // captures those instances at construction.
        if (engine == null) {
            engine = new LoadEngine(memoryCache, dataFetcher, serialExecutor, threadPool);
        }
        if (priority == null) {
            priority = DecodeFormat.DEFAULT;
        }
        return new ImageLoader(engine, memoryCache, bitmapPool, context, priority);
    }
}
