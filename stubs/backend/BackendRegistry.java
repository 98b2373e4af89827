// Stand-in for the datatransport BackendRegistry: finds the upload backend registered under a name.
package backend;

public interface BackendRegistry {
    Backend get(String name);
}
