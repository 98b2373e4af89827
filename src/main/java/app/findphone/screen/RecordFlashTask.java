/*
 * Reuses PocketFlashTask's toggle and repost with a 100 ms period, so the torch changes state ten
 * times a second.
 */
package app.findphone.screen;

/**
 * Settings preview of the record flash option (stored as 1): toggles the torch every 100 ms
 * until the delayed stop removes it from SettingPhoneFragment.uiHandler.
 */
public final class RecordFlashTask extends PocketFlashTask {
    public RecordFlashTask(SettingPhoneFragment fragment) {
        super(fragment, 100);
    }
}
