// Stand-in for the datatransport SchedulerConfig; it carries nothing here.
package work;

public interface PlannerConfig {
}
