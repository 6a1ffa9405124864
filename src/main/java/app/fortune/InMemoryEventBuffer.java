/*
 * Keeps events in an insertion-ordered map, keyed by an increasing sequence number, with a
 * capacity clamped to 5..256. The inherited worker thread, started by the constructor, stores
 * events through persist and reads flush batches through prepareFlush. After a send, deleteEvents
 * removes the sent keys. Any internal failure calls cleanup and resetSession, after which events
 * is null and the buffer stays inactive.
 */
package app.fortune;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;

class InMemoryEventBuffer extends EventBuffer {
    /**
     * Insertion order equals sequence order, so iteration runs oldest first, which both
     * trimOverflow and prepareFlush rely on.
     */
    private LinkedHashMap<Integer, AnalyticsEvent> events;
    private int sequenceCounter;
    private static final int DEFAULT_CAPACITY = 256;
    private int capacity = DEFAULT_CAPACITY;

    /**
     * Clamping examples: 3 becomes 5 and 1000 becomes 256. The worker is started last, after the
     * map exists, because it may persist into the map at once.
     */
    public InMemoryEventBuffer(int capacity) {
        try {
            this.capacity = capacity;
            if (this.capacity < 5) {
                this.capacity = 5;
            } else if (this.capacity > DEFAULT_CAPACITY) {
                this.capacity = DEFAULT_CAPACITY;
            }
            synchronized (this) {
                this.events = new LinkedHashMap<>(this.capacity);
                this.sequenceCounter = 0;
            }
            this.running = true;
            startWorker();
        } catch (Exception e) {
            cleanup();
            this.running = false;
            SensorUtil.reportException("YSSensInMemoryEventBuffer", e);
        }
    }

    @Override
    public void enqueue(AnalyticsEvent event) {
        if (queue != null && event != null)
            queue.offer(event);
    }

    @Override
    public boolean isReady() {
        return (this.events != null);
    }
    @Override
    public void cleanup() {
        try {
            // running is cleared before the DUMMY event is queued, so the woken worker sees false
            // and exits. After this, isReady is false and persist does nothing.
            this.running = false;
            if (this.queue != null) this.queue.clear();
            // Wake the worker thread so it notices running is false
            AnalyticsEvent dummyEvent = new AnalyticsEvent();
            dummyEvent.populate(AnalyticsEvent.EventType.DUMMY, 0, null, null, null);
            enqueue(dummyEvent);
            synchronized (this) {
                this.events = null;
                this.sequenceCounter = 0;
            }
        } catch (Exception e) {
            SensorUtil.reportException("YSSensInMemoryEventBuffer.cleanup", e);
        }
    }

    @Override
    public void prepareFlush(JSONArray flushEvents, ArrayList<Integer> eventKeys, int postLimit) {
        try {
            if (this.events == null || flushEvents == null || eventKeys == null) {
                // With no storage or no output arrays, nothing is pending, so the worker stops
                // trying to flush until the next persist.
                flushPending = false;
                return;
            }
            int count = 0;
            synchronized (this) {
                for(Map.Entry<Integer, AnalyticsEvent> entry : this.events.entrySet()) {
                    flushEvents.put(entry.getValue().toJson());
                    eventKeys.add(entry.getKey());
                    if (++count >= 40) break;
                }
            }
        } catch (Exception e) {
            cleanup();
            resetSession();
            SensorUtil.reportException("YSSensInMemoryEventBuffer.prepareToFlush", e);
        }
    }

    @Override
    public void resetSession() {
        session.clearStore();
    }

    @Override
    public void deleteEvents(ArrayList<Integer> eventKeys) {
        try {
            synchronized (this) {
                for (Integer eventKey : eventKeys) {
                    this.events.remove(eventKey);
                }
            }
        } catch (Exception e) {
            cleanup();
            resetSession();
            SensorUtil.reportException("YSSensInMemoryEventBuffer.delete", e);
        }
    }

    @Override
    public boolean isFull() {
        return (this.events != null && this.events.size() >= this.capacity);
    }

    @Override
    public void trimOverflow() {
        try {
            synchronized (this) {
                if (this.events != null) {
                    int overflow = this.events.size() - this.capacity;
                    if (overflow > 0) {
                        Iterator<Integer> keys = this.events.keySet().iterator();
                        int count = 0;
                        while (keys.hasNext() && count < overflow) {
                            keys.next();
                            keys.remove();
                            count++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            cleanup();
            resetSession();
            SensorUtil.reportException("YSSensInMemoryEventBuffer.trim", e);
        }
    }
    
    @Override
    public void persist(AnalyticsEvent event) {
        try {
            synchronized (this) {
                if (this.events != null && event != null) {
                    // Keys start at 1 and increase by one for each stored event.
                    this.events.put(++sequenceCounter, event);
                    flushPending = true;
                }
            }
        } catch (Exception e) {
            cleanup();
            resetSession();
            SensorUtil.reportException("YSSensInMemoryEventBuffer.persist", e);
        }
    }
}
