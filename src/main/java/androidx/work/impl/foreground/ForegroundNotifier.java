package androidx.work.impl.foreground;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;

public final class ForegroundNotifier implements Runnable {
    public final SystemForegroundDispatcher processor;
    public final WorkDatabase database;
    public final String workSpecId;

    public ForegroundNotifier(SystemForegroundDispatcher processor, WorkDatabase workDatabase, String str) {
        this.processor = processor;
        this.database = workDatabase;
        this.workSpecId = str;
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
        synchronized (this.processor.mLock) {
            this.processor.mWorkSpecById.put(this.workSpecId, workSpec);
            this.processor.mTrackedWorkSpecs.add(workSpec);
            SystemForegroundDispatcher dispatcher = this.processor;
            dispatcher.mConstraintsTracker.replace(dispatcher.mTrackedWorkSpecs);
        }
    }
}
