package androidx.work.impl.foreground;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;

public final class ForegroundNotifier implements Runnable {
    public final SystemForegroundDispatcher dispatcher;
    public final WorkDatabase database;
    public final String workSpecId;

    public ForegroundNotifier(SystemForegroundDispatcher dispatcher, WorkDatabase workDatabase, String workSpecId) {
        this.dispatcher = dispatcher;
        this.database = workDatabase;
        this.workSpecId = workSpecId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WorkSpec workSpec = this.database.workSpecDao().getWorkSpec(this.workSpecId);
        // Returns without touching the dispatcher when no spec is found for the id or it has no
        // constraints.
        if (workSpec == null || !workSpec.hasConstraints()) {
            return;
        }
        // Both collections are written under the dispatcher's lock, and the constraints tracker
        // receives the tracked specs only after both writes, inside the same lock.
        synchronized (this.dispatcher.mLock) {
            this.dispatcher.mWorkSpecById.put(this.workSpecId, workSpec);
            this.dispatcher.mTrackedWorkSpecs.add(workSpec);
            this.dispatcher.mConstraintsTracker.replace(this.dispatcher.mTrackedWorkSpecs);
        }
    }
}
