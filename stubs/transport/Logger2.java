// Stand-in for the datatransport Encoding: the name of the format stored events are encoded in.
package transport;

public final class Logger2 {
    public final String name;

    public Logger2(String name) {
        this.name = name;
    }
}
