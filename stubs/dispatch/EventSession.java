// Stand-in for the datatransport Uploader: only the store it reports dropped events to.
package dispatch;

import history.HistoryRepository;

public final class EventSession {
    public final HistoryRepository reporter;

    public EventSession(HistoryRepository reporter) {
        this.reporter = reporter;
    }
}
