/*
 * Base class for event buffers. Producers hand events to a blocking queue, and one worker thread
 * drains it, persists each event into the subclass's storage, and decides when to ask the shared
 * SensorEngine to flush. Subclasses supply the storage operations. Their cleanup stops the loop by
 * clearing running and queueing a DUMMY event so the waiting poll returns.
 */
package app.fortune;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

abstract class EventBuffer {
    protected static final TimeUnit timeUnit = TimeUnit.MILLISECONDS;
    protected Thread worker = null;
    /**
     * Volatile because cleanup can clear it from another thread, and the worker checks it on each
     * pass.
     */
    protected volatile boolean running = true;
    /**
     * True while the worker loop runs, and set back to false when the thread ends.
     */
    protected volatile boolean flushing = false;

    protected BlockingQueue<AnalyticsEvent> queue = null;
    protected SensorEngine session = null;
    /**
     * Set by subclass persist when an event is stored, letting the worker flush later even on
     * passes where no event arrives.
     */
    protected boolean flushPending = false;

    public EventBuffer() {
        queue = new LinkedBlockingQueue<>();
        session = SensorEngine.getInstance();
    }

    /**
     * Compares the current time in seconds with the session's last send time. For example, now
     * 1000 and last send 940 give 60, so isIdleFor(60) is true and isIdleFor(61) is false.
     */
    private boolean isIdleFor(long seconds) {
        boolean timeElapsed = false;
        long elapsedTime = (System.currentTimeMillis() / 1000) - session.getLastSendTime();
        if (elapsedTime >= seconds)
            timeElapsed = true;

        return timeElapsed;
    }

    /**
     * Each call starts a new thread. Flush frequency and session timeout are read once when the
     * Runnable is created, so later changes to them do not reach a running worker.
     */
    public void startWorker() {
        worker = new Thread(
                new Runnable() {
                    private long flushFrequency = session.getFlushFrequency();
                    private long sessionTimeout = session.getSessionTimeout();

                    @Override
                    public void run() {
                        try {
                            AnalyticsEvent event = null;
                            while(running) {
                                flushing = true;
                                // Wait up to flushFrequency seconds (at least one second) for an event
                                try {
                                    event = queue.poll(
                                            flushFrequency >= 1 ? flushFrequency*1000 : 1000,
                                            timeUnit
                                    );
                                } catch(Exception e) {
                                    SensorUtil.logError(SensorUtil.stackTraceOf(e));
                                }
                                // A timeout or a DUMMY wake-up flushes only when events are
                                // pending and the session has been idle past both the session
                                // timeout and the flush interval.
                                if (event == null || event.type == AnalyticsEvent.EventType.DUMMY) {
                                    // If there is no item, but if pending flush, and idle then flush
                                    if (flushPending && isIdleFor(sessionTimeout) && isIdleFor(flushFrequency)) {
                                        session.flush();
                                    }
                                } else {
                                    persist(event);
                                    // After persisting, a flush happens right away only if the
                                    // network is up and the flush interval has passed since the
                                    // last send.
                                    if (session.isNetworkAvailable() && isIdleFor(flushFrequency)) {
                                        session.flush();
                                    }
                                    // When storage is full, the worker flushes if the network is
                                    // available and otherwise drops the oldest overflow.
                                    if (isFull()) {
                                        if (!session.isNetworkAvailable()) {
                                            trimOverflow();
                                        } else {
                                            session.flush();
                                        }
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            // Any Throwable ends the loop for good, and both the buffer and the
                            // session store are cleared.
                            SensorUtil.reportException("YSSensEventBuffer.startQueueThread.thread.run", e);
                            cleanup();
                            resetSession();
                        }
                        flushing = false;
                    }
                }
        );
        worker.start();
    }

    /**
     * persist is called only from the worker thread. enqueue may be called from any thread, since
     * it goes through the blocking queue.
     */
    public abstract void persist(AnalyticsEvent event);
    public abstract void enqueue(AnalyticsEvent event);
    public abstract boolean isReady();
    public abstract void cleanup();
    public abstract boolean isFull();
    public abstract void trimOverflow();
    public abstract void prepareFlush(JSONArray flushEvents, ArrayList<Integer> eventKeys, int postLimit);
    public abstract void resetSession();

    public abstract void deleteEvents(ArrayList<Integer> eventKeys);
}
