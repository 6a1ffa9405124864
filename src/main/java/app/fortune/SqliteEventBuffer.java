/*
 * Keeps analytics events in a SQLite table, EventLog, so they survive until they are flushed. The
 * constructor limits the capacity to between 5 and 256 rows, opens the database, precompiles the
 * insert and count statements and starts the worker. insert writes one event. prepareFlush reads
 * up to 40 of the oldest rows by ID into a JSON array with a matching ID list. deleteEvents then
 * removes those IDs, and trimOverflow drops the earliest-timestamped rows beyond capacity. Any
 * database failure leads to cleanup and resetSession, which close the database so that isReady
 * turns false.
 */
package app.fortune;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of the EventBuffer with sqlite as the persistent backup
 */
class SqliteEventBuffer extends EventBuffer {
    /**
     * Run in order on first creation: drop a RowCount table and two triggers if present, then
     * create EventLog and an index on timestamp for trimOverflow's ordering.
     */
    private static final String[] SQL_STATEMENTS =
    {
            "DROP TABLE IF EXISTS RowCount;",
            "DROP TRIGGER IF EXISTS test_trigger_update;",
            "DROP TRIGGER IF EXISTS test_trigger_del;",
            "CREATE TABLE IF NOT EXISTS EventLog ("
                    + "ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "TIMESTAMP INTEGER, "
                    + "TIMESTAMP_MS INTEGER, "
                    + "ETYPE INTEGER, "
                    + "SPACEID INTEGER, "
                    + "PAGEPARAMS TEXT, "
                    + "LINKDATA TEXT, "
                    + "CLICKINFO TEXT, "
                    + "LOGLEVEL INTEGER, "
                    + "RESERVED TEXT"
                    + ");",
            "CREATE INDEX IF NOT EXISTS eventlog_ts_idx ON EventLog (timestamp ASC);"
    };
    private SQLiteDatabase database = null;
    private SqliteHelper dbHelper = null;
    /**
     * Row limit used by isFull and trimOverflow; the constructor overwrites it with the clamped
     * argument.
     */
    private int capacity = 256;
    private SQLiteStatement insertStatement = null;
    private SQLiteStatement countStatement = null;
    private boolean initialized = false;

    /**
     * @param capacity the maximum number of rows for this buffer
     */
    public SqliteEventBuffer(final int capacity) {
        try {
            if (database != null) {
                SensorUtil.logDebug("dbpointer 作成済み");
                return;
            }
            this.capacity = capacity;
            // Clamps to the range 5 to 256, e.g. 3 becomes 5, 300 becomes 256 and 100 stays 100.
            if (this.capacity >= 5) {
                if (this.capacity > 256) {
                    this.capacity = 256;
                }
            } else {
                this.capacity = 5;
            }
            // Setup runs under the same lock that insert and getRowCount take, so they never see
            // half-built statements.
            synchronized (this) {
                this.dbHelper = new SqliteHelper(SensorEngine.getInstance().context);
                database = dbHelper.getWritableDatabase();
                // ID is bound to NULL so SQLite assigns it. As an INTEGER PRIMARY KEY it is the
                // rowid that deleteEvents matches.
                insertStatement = database.compileStatement(
                        "INSERT INTO EventLog (ID, TIMESTAMP, TIMESTAMP_MS, ETYPE, SPACEID, PAGEPARAMS, LINKDATA, CLICKINFO, LOGLEVEL, RESERVED) VALUES (NULL, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
                );
                countStatement = database.compileStatement(
                        "SELECT COUNT(id) FROM EventLog"
                );
                initialized = true;
            }
            running = true;
            startWorker();
        } catch (final Exception e) {
            // Leaving database null makes isReady false, so every later operation returns early.
            database = null;
            running = false;
            SensorUtil.reportException("YSSensSQLiteEventBuffer.YSSensSQLiteEventBuffer", e);
        }
    }

    private static String eventToJson(final AnalyticsEvent event) {
        JSONObject jsonObj = new JSONObject();
        return jsonObj.toString();
    }

    @Override
    public void enqueue(final AnalyticsEvent event) {
        // Events only go to the queue here; rows are written by persist/insert.
        if (queue == null || event == null) {
            return;
        }
        queue.offer(event);
    }

    @Override
    public boolean isReady() {
        if (database == null || !database.isOpen()) {
            SensorUtil.logError("SQLite not open but attempt to access made.");
            return false;
        }
        return true;
    }

    @Override
    public void cleanup() {
        try {
            // Stopping, clearing and then offering one DUMMY event leaves the dummy as the only
            // item in the queue.
            running = false;
            if (queue != null) {
                queue.clear();
            }
            final AnalyticsEvent dummy = new AnalyticsEvent();
            dummy.populate(AnalyticsEvent.EventType.DUMMY, 0, null, null, null);
            this.enqueue(dummy);
            // Closed only if still open; nulling the fields afterwards makes isReady false from
            // then on.
            if (database != null && database.isOpen()) {
                database.close();
            }
            initialized = false;
            database = null;
            dbHelper = null;
        } catch (final Exception e) {
            SensorUtil.reportException("YSSensSQLiteEventBuffer.cleanup", e);
        }
    }

    @Override
    public void prepareFlush(
            final JSONArray events,
            final ArrayList<Integer> ids,
            final int size
    ) {
        try {
            if (!isReady()) {
                return;
            }
            // Ordering by ID means the oldest inserted rows come first.
            final Cursor cur = database.rawQuery("SELECT ID, TIMESTAMP, TIMESTAMP_MS, ETYPE, SPACEID, PAGEPARAMS, LINKDATA, CLICKINFO, LOGLEVEL, RESERVED FROM EventLog ORDER BY ID ASC", null);
            if (cur == null) {
                return;
            }
            cur.moveToFirst();
            int i = 0;
            // Caps one batch at 40 rows; the size argument does not limit it.
            while (!cur.isAfterLast() && i < 40) {
                final long id = cur.getLong(0);
                final long time = cur.getLong(1);
                final int millis = cur.getInt(2);
                final long evtype = cur.getLong(3);
                final long space = cur.getLong(4);
                final long loglevel = cur.getLong(8);
                final String pageParams = cur.getString(5);
                final String linkParams = cur.getString(6);
                final String clickParam = cur.getString(7);
                final String reserved = cur.getString(9);
                // reserved is parsed only so that malformed JSON is reported; its content is not
                // put into the rebuilt event.
                if (reserved != null) {
                    try {
                        new JSONObject(reserved);
                    } catch (final JSONException e) {
                        SensorUtil.reportException("YSSensSQLiteEventBuffer.prepareToFlush(1st)", e);
                    }
                }
                // An ordinal outside the enum's range, e.g. negative, falls back to EVENT instead
                // of failing on values()[].
                int eventTypeIdx = (int) evtype;
                if (eventTypeIdx < 0 || eventTypeIdx > AnalyticsEvent.EventType.values().length - 1) {
                    eventTypeIdx = AnalyticsEvent.EventType.EVENT.ordinal();
                }
                final JsonParams pp = JsonParams.parse(pageParams);
                final ParamMapList lp = ParamMapList.fromJson(linkParams);
                final EventParams cp = EventParams.fromJson(clickParam);
                final AnalyticsEvent e = new AnalyticsEvent();
                e.populate(AnalyticsEvent.EventType.values()[eventTypeIdx], space, pp, lp, cp);
                e.timeSeconds = String.valueOf(time);
                e.timeMillis = String.valueOf(millis);
                // events and ids grow together, so entry n of ids is the row behind entry n of
                // events, ready for deleteEvents.
                events.put(e.toJson());
                ids.add((int) id);
                i++;
                cur.moveToNext();
            }
            cur.close();
            // No rows read means nothing remains to send, so flushPending is cleared.
            if (i == 0) {
                flushPending = false;
            }
        } catch (final Exception e2) {
            // Any failure in reading tears the buffer down and clears the session store.
            this.cleanup();
            this.resetSession();
            SensorUtil.reportException("YSSensSQLiteEventBuffer.prepareToFlush(2nd)", e2);
        }
    }

    @Override
    public void resetSession() {
        session.clearStore();
    }

    public void insert(final AnalyticsEvent event) {
        synchronized (this) {
            try {
                // Returns without writing once cleanup has closed the database.
                if (!isReady() || insertStatement == null) return;
                // Binding indices follow the column order after ID: 1 TIMESTAMP up to 9 RESERVED.
                insertStatement.bindLong(1, Long.valueOf(event.timeSeconds));
                insertStatement.bindLong(2, Long.valueOf(event.timeMillis));
                insertStatement.bindLong(3, event.type.ordinal());
                insertStatement.bindLong(4, Long.valueOf(event.eventTime));
                // A missing part is stored as an empty string, not NULL.
                final String ppJson = (event.pageParams == null) ? "" : (event.pageParams.toJsonString());
                final String lpJson = (event.linkViews == null) ? "" : event.linkViews.toJsonArray().toString();
                final String cpJson = (event.clickInfo == null) ? "" : event.clickInfo.toJsonString();
                insertStatement.bindString(5, ppJson);
                insertStatement.bindString(6, lpJson);
                insertStatement.bindString(7, cpJson);
                insertStatement.bindString(9, eventToJson(event));
                insertStatement.executeInsert();
                // Marks that rows exist to flush; prepareFlush clears it when it reads none.
                flushPending = true;
                SensorUtil.logDebug("SQLite への INSERT 完了");
            } catch (final SQLException e) {
                this.cleanup();
                this.resetSession();
                SensorUtil.reportException("YSSensSQLiteEventBuffer.appendToDB", e);
            }
        }
    }

    @Override
    public void deleteEvents(final ArrayList<Integer> ids) {
        try {
            if (!isReady()) {
                return;
            }
            // For example, ids [3, 7] gives "rowid IN (3,7)".
            final String whereClause = "rowid IN (" + SensorUtil.joinWith(ids, ',') + ")";
            database.delete("EventLog", whereClause, null);
        } catch (final Exception e) {
            this.cleanup();
            this.resetSession();
            SensorUtil.reportException("YSSensSQLiteEventBuffer.delete", e);
        }
    }

    @Override
    public boolean isFull() {
        // getRowCount gives 0 when the database is not ready, so isFull is then false.
        return this.getRowCount() >= capacity;
    }

    @Override
    public void trimOverflow() {
        try {
            if (!isReady()) {
                return;
            }
            // For example, 260 rows with capacity 256 gives diff 4, and the 4 rows with the
            // earliest timestamps are deleted.
            final int diff = this.getRowCount() - capacity;
            if (diff <= 0) {
                return;
            }
            final String whereClause = "rowid IN (SELECT rowid FROM EventLog ORDER BY timestamp ASC LIMIT " + diff + ")";
            database.delete("EventLog", whereClause, null);
        } catch (final Exception e) {
            this.cleanup();
            this.resetSession();
            SensorUtil.reportException("YSSensSQLiteEventBuffer.trim", e);
        }
    }

    @Override
    public void persist(final AnalyticsEvent event) {
        this.insert(event);
    }

    /**
     * Synchronized with insert so that a count does not overlap a write on the shared database.
     */
    int getRowCount() {
        synchronized (this) {
            if (!isReady() || countStatement == null) {
                return 0;
            }
            long cnt;
            try {
                cnt = countStatement.simpleQueryForLong();
            } catch (final SQLiteException e) {
                SensorUtil.reportException("YSSensSQLiteEventBuffer.getRowCount", e);
                return 0;
            }
            // The count is cast to int; it is kept near capacity by trimOverflow.
            return (int) cnt;
        }
    }

    static class SqliteHelper extends SQLiteOpenHelper {
        private Context context;

        public SqliteHelper(final Context context) {
            // Opens the database file "YSmartSensor" at schema version 1.
            super(context, "YSmartSensor", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(final SQLiteDatabase db) {
            // Creates the schema from SQL_STATEMENTS, then sets "makedb" to "1" in the private
            // preferences.
            for (int i = 0; i < SQL_STATEMENTS.length; ++i) {
                db.execSQL(SQL_STATEMENTS[i]);
            }
            // Records in preferences that the database file has been created.
            final SharedPreferences sharedPrefs = context.getSharedPreferences("yssens_preferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString("makedb", "1");
            // SharedPreferences.Editor.apply exists only from API 9, so older devices use the
            // synchronous commit.
            if (Build.VERSION.SDK_INT < 9) {
                editor.commit();
            } else {
                editor.apply();
            }
        }

        @Override
        public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
            // Only the RowCount table and the two triggers are dropped; EventLog and its rows are
            // kept.
            db.execSQL("DROP TABLE IF EXISTS RowCount;");
            db.execSQL("DROP TRIGGER IF EXISTS test_trigger_update;");
            db.execSQL("DROP TRIGGER IF EXISTS test_trigger_del;");
        }
    }
}
