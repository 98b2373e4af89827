// Stand-in for the datatransport's dagger factory interface: makes an instance on each call.
package lazy;

public interface Creator {
    Object create();
}
