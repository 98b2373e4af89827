// Stand-in for the datatransport TransportScheduleCallback: told null on success, else the error.
package transport;

public interface ScheduleCallback {
    void onSchedule(Exception error);
}
