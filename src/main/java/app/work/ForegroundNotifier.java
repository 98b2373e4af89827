package app.work;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import q2.p_2;
import q2.r_2;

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
        p_2 workSpec = ((r_2) this.database.n()).i(this.workSpecId);
        // Returns without touching the dispatcher when no spec is found for the id or b() is
        // false.
        if (workSpec == null || !workSpec.b()) {
            return;
        }
        // Both collections are written under the dispatcher's lock f, and k.b receives j only
        // after both writes, inside the same lock.
        synchronized (this.processor.f) {
            this.processor.i.put(this.workSpecId, workSpec);
            this.processor.j.add(workSpec);
            SystemForegroundDispatcher dispatcher = this.processor;
            dispatcher.k.b(dispatcher.j);
        }
    }
}
