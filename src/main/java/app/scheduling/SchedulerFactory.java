/*
 * Provider that builds a new DefaultScheduler on each get(), resolving its five providers in
 * constructor order. Nothing is cached, so two calls give two schedulers, each holding whatever
 * the providers returned at that moment.
 */
package app.scheduling;

import java.util.concurrent.Executor;

import backend.BackendRegistry;
import app.di.ScopedProvider;
import guard.SyncGuard;
import inject.ValueProvider;
import storage.EventStorage;
import work.TaskPlanner;

// Builds a DefaultScheduler from its providers.
public final class SchedulerFactory implements ScopedProvider {
    public final ValueProvider<Executor> executorProvider;
    public final ValueProvider<BackendRegistry> backendRegistryProvider;
    public final ValueProvider<TaskPlanner> workSchedulerProvider;
    public final ValueProvider<EventStorage> eventStoreProvider;
    public final ValueProvider<SyncGuard> guardProvider;

    /**
     * The work scheduler provider is a ModuleFactory, and its get() result is cast to TaskPlanner.
     * It must therefore be built with kind 0.
     */
    public SchedulerFactory(ValueProvider executorProvider, ValueProvider backendRegistryProvider, ModuleFactory workSchedulerProvider, ValueProvider eventStoreProvider, ValueProvider guardProvider) {
        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.guardProvider = guardProvider;
    }

    @Override
    public final Object get() {
        // Each result is cast to its dependency type, so a provider returning another type fails
        // here with ClassCastException, not at construction.
        return new DefaultScheduler((Executor) this.executorProvider.get(), (BackendRegistry) this.backendRegistryProvider.get(), (TaskPlanner) this.workSchedulerProvider.get(), (EventStorage) this.eventStoreProvider.get(), (SyncGuard) this.guardProvider.get());
    }
}
