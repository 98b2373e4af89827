// Stand-in for the datatransport TransportRuntime; only its name is used, for the scheduler's logger.
package runtime;

public final class TransportRuntime {
}
