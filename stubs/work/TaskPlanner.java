// Stand-in for the datatransport WorkScheduler: plans an upload attempt for a transport context.
package work;

import events.EventRecord;

public interface TaskPlanner {
    void schedule(EventRecord record, int attempt);
}
