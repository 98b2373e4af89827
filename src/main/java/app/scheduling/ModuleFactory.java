/*
 * One class serves two provider interfaces over the same four dependencies. get() treats them as
 * ValueProviders and builds a ContextTaskPlanner when kind is 0, or a WorkRunner for any other
 * kind. create() treats them as Creators, needs the first to be a ContextModule, and builds a
 * ModuleClient whatever kind is. Dependencies are resolved on every call, and each call constructs
 * a new object.
 */
package app.scheduling;

import android.content.Context;

import java.util.concurrent.Executor;

import app.di.ScopedProvider;
import guard.SyncGuard;
import inject.ValueProvider;
import lazy.Creator;
import modules.ContextModule;
import modules.ModuleClient;
import modules.ModuleConfig;
import modules.ModuleHandler;
import modules.ModuleState;
import storage.EventStorage;
import time.TimeSource;
import work.ContextTaskPlanner;
import work.PlannerConfig;
import work.TaskPlanner;
import work.WorkRunner;

// Builds one of several objects from four dependencies; kind selects which one get() builds.
public final class ModuleFactory implements ScopedProvider, Creator {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ModuleFactory(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object get() {
        // Only 0 is matched; kind 1 or any other value reaches default and builds a WorkRunner, so
        // the dependencies must then be executor, storage, planner and guard, in that order.
        switch (this.kind) {
            case 0:
                Context context = (Context) ((ValueProvider) this.first).get();
                EventStorage storage = (EventStorage) ((ValueProvider) this.second).get();
                PlannerConfig config = (PlannerConfig) ((ValueProvider) this.third).get();
                // The fourth dependency is requested but not passed on.
                TimeSource timeSource = (TimeSource) ((ValueProvider) this.fourth).get();
                return new ContextTaskPlanner(context, storage, config);
            default:
                return new WorkRunner((Executor) ((ValueProvider) this.first).get(), (EventStorage) ((ValueProvider) this.second).get(), (TaskPlanner) ((ValueProvider) this.third).get(), (SyncGuard) ((ValueProvider) this.fourth).get());
        }
    }

    @Override
    public final Object create() {
        // The first dependency is asked for its context directly; the other three are created anew
        // on each call.
        return new ModuleClient(((ContextModule) ((Creator) this.first)).getContext(), (ModuleConfig) ((Creator) this.second).create(), (ModuleState) ((Creator) this.third).create(), (ModuleHandler) ((Creator) this.fourth).create());
    }
}
