/*
 * Timer task that holds the VocalService it was built with; its run method, called on each
 * scheduled tick, never reads that reference.
 */
package app.clap;

import com.galvetro.clap.finder.lostphone.whistle.services.VocalService;

import java.util.TimerTask;

public final class VocalTimerTask extends TimerTask {
    public final VocalService service;

    public VocalTimerTask(VocalService vocalService) {
        super();
        this.service = vocalService;
    }

    @Override
    public final void run() {
        // Each tick does no work.
    }
}
