/*
 * Reuses the blink task's toggle and repost with a 100 ms period, giving a full on-off cycle every
 * 200 ms.
 */
package app.clap;

import com.galvetro.clap.finder.lostphone.whistle.services.PocketRemovalService;

/**
 * Pocket alarm flash: strobes the torch, 100 ms on and 100 ms off, until the service removes it from its handler.
 */
public final class FlashStrobeTask extends FlashBlinkTask {
    public FlashStrobeTask(PocketRemovalService service) {
        super(service, 100);
    }
}
