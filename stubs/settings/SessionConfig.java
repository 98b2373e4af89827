// Stand-in for Firebase's event publisher that a session is built with; it carries nothing here.
package settings;

public final class SessionConfig {
}
