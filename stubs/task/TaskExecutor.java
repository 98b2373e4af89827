// Stand-in for Play Core's task executor type (renamed task.TaskExecutor).
package task;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
