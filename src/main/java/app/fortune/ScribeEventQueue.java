/*
 * Binds a scribe event queue to a given sender and flush size. Loading, scheduling and callbacks
 * come from ScribeQueueBase; getSender returns the sender this queue flushes through.
 */
package app.fortune;

import android.content.Context;

import com.twitter.sdk.android.core.internal.scribe.ScribeFilesSender;

import java.util.concurrent.ScheduledExecutorService;

class ScribeEventQueue extends ScribeQueueBase<ScribeEvent> {

    private final EventSender sender;

    public ScribeEventQueue(Context context,
                            ScheduledExecutorService queueExecutor,
                            EventCallback callback,
                            ScribeConfig config,
                            ScribeFilesSender sender) {
        super(context, queueExecutor, callback);
        this.sender = sender;
        // flushSize is the only config field read here; the other config fields are not used by
        // this queue.
        setFlushSize(config.flushSize);
    }

    @Override
    public EventSender getSender() {
        return this.sender;
    }
}
