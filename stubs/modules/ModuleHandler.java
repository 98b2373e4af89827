// Stand-in for a datatransport module dependency a ModuleClient is built with; it carries nothing here.
package modules;

public interface ModuleHandler {
}
