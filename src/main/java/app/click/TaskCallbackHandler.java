/*
 * A single handler class that serves four callback interfaces, each of which casts the constructor
 * payload to the type it needs. The sound-finish callback expects a PlaySoundActivity, the guarded
 * job an EventStorage, the task-complete listener a ScheduledFuture to cancel, and the
 * continuation a TaskCompletionSource that receives a task's outcome. Only the method that matches
 * the payload's type works; any other method throws ClassCastException.
 */
package app.click;

import com.galvetro.clap.finder.lostphone.whistle.R;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PlaySoundActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;
import java.util.concurrent.ScheduledFuture;

import app.binding.ActivityPlaySoundBinding;
import app.miretra.SoundPlayer;
import guard.SyncGuard;
import storage.EventStorage;

public final class TaskCallbackHandler implements SoundPlayer.Callback, SyncGuard.Job, Continuation, OnCompleteListener {
    public final Object payload;

    public TaskCallbackHandler(Object obj) {
        this.payload = obj;
    }

    @Override // app.miretra.SoundPlayer.Callback
    public final void onFinished() {
        PlaySoundActivity activity = (PlaySoundActivity) this.payload;
        activity.getBinding().imPlay.setImageResource(R.drawable.play);
        ActivityPlaySoundBinding binding = activity.getBinding();
        String string = activity.getString(R.string.play);
        binding.tvPlay.setText(string);
        activity.getBinding().imPlay2.setImageResource(R.drawable.play);
        activity.getBinding().tvPlay2.setText(activity.getString(R.string.play));
    }

    @Override
    public final Object execute() {
        return ((EventStorage) this.payload).cleanUp();
    }

    /**
     * cancel(false) stops the scheduled future from starting but does not interrupt it if it is
     * already running.
     */
    @Override
    public final void onComplete(Task task) {
        ((ScheduledFuture) this.payload).cancel(false);
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.payload;
        // The result of a successful task, or the exception of a failed one, is copied to the
        // source. The try variants leave a source that is already complete unchanged rather than
        // throwing.
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
            return null;
        }
        Exception exception = task.getException();
        Objects.requireNonNull(exception);
        taskCompletionSource.trySetException(exception);
        return null;
    }
}
