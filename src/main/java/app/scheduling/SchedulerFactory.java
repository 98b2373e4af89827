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
    public final ValueProvider<BackendRegistry> eventStoreProvider;
    public final ValueProvider<TaskPlanner> storeProvider;
    public final ValueProvider<EventStorage> signalerProvider;
    public final ValueProvider<SyncGuard> uploaderProvider;

    /**
     * The store provider is a ModuleFactory, and its get() result is cast to TaskPlanner. It must
     * therefore be built with kind 0.
     */
    public SchedulerFactory(ValueProvider executorProvider, ValueProvider eventStoreProvider, ModuleFactory storeProvider, ValueProvider signalerProvider, ValueProvider uploaderProvider) {
        this.executorProvider = executorProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.storeProvider = storeProvider;
        this.signalerProvider = signalerProvider;
        this.uploaderProvider = uploaderProvider;
    }

    /**
     * A new DefaultScheduler is built on every call, and each provider is read once per call. No
     * instance is kept here.
     */
    @Override
    public final Object get() {
        return new DefaultScheduler((Executor) this.executorProvider.get(), (BackendRegistry) this.eventStoreProvider.get(), (TaskPlanner) this.storeProvider.get(), (EventStorage) this.signalerProvider.get(), (SyncGuard) this.uploaderProvider.get());
    }
}
