// Stand-in for the datatransport JobInfoScheduler: there is no upload job service here, so a planned
// attempt is only logged.
package work;

import android.content.Context;
import android.util.Log;

import events.EventRecord;
import storage.EventStorage;

public final class ContextTaskPlanner implements TaskPlanner {
    public final Context context;
    public final EventStorage storage;
    public final PlannerConfig config;

    public ContextTaskPlanner(Context context, EventStorage storage, PlannerConfig config) {
        this.context = context;
        this.storage = storage;
        this.config = config;
    }

    @Override
    public void schedule(EventRecord record, int attempt) {
        // Only logs; JobInfoScheduler schedules a JobScheduler job for the context's upload.
        Log.d("ContextTaskPlanner", "Upload of " + record.name() + " planned, attempt " + attempt);
    }
}
