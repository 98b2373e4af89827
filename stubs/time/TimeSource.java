// Stand-in for the datatransport Clock; it carries nothing here.
package time;

public interface TimeSource {
}
