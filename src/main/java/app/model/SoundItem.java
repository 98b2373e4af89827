/*
 * Mutable holder for one sound entry. Both constructors assign the given values straight to the
 * public fields.
 */
package app.model;

/**
 * One alert sound of the sound lists: its asset path (soundId), its pictures, its name and the raw
 * sound passed on as animationID.
 */
public final class SoundItem {
    public String soundId;
    public int image;
    public int nameSound;
    public int avatar;
    public int animationId;

    public SoundItem(String soundId, int image, int nameSound, int avatar, int animationId) {
        this.soundId = soundId;
        this.image = image;
        this.nameSound = nameSound;
        this.avatar = avatar;
        this.animationId = animationId;
    }

    /**
     * This constructor leaves avatar and animationId at 0, so code reading them from such an item
     * gets 0.
     */
    public SoundItem(int image, int nameSound, String soundId) {
        this.image = image;
        this.nameSound = nameSound;
        this.soundId = soundId;
    }
}
