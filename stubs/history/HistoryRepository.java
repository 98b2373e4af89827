// Stand-in for the datatransport SQLiteEventStore. No event database is kept here: no events are
// pending, metadata rows are handed to their reader as given, and dropped events are only logged.
package history;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import events.EventRecord;
import messages.Messages;

public final class HistoryRepository {

    public final EventLimit limit = new EventLimit(200);

    /** Reads a query result (a Cursor) or works in a database (an SQLiteDatabase). */
    public interface HistoryListener {
        Object apply(Object o);
    }

    /** One metadata entry of a stored event. */
    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public ArrayList<PendingEvent> queryEvents(SQLiteDatabase db, EventRecord record, int maxCount) {
        // Always empty here; SQLiteEventStore loads up to maxCount stored events of the context.
        return new ArrayList<>();
    }

    /** Hands the rows to the reader and closes them. */
    public static Object readMetadataRows(Cursor cursor, HistoryListener reader) {
        try {
            return reader.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public void report(long count, Messages.MessageType reason, String logSource) {
        // Only logs; SQLiteEventStore adds the count to its dropped-event table.
        Log.d("HistoryRepository", count + " events of " + logSource + " dropped: " + reason);
    }
}
