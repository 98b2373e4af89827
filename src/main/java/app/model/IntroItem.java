/*
 * Immutable pair of int ids for one intro page, set once and read back through two getters.
 */
package app.model;

/**
 * One intro page: its picture and its title text.
 */
public final class IntroItem {
    public final int imageId;
    /**
     * Final and public, so the getters return the same values as direct field reads.
     */
    public final int title;

    public IntroItem(int imageId, int title) {
        this.imageId = imageId;
        this.title = title;
    }

    public int getImageId() {
        return imageId;
    }

    public int getTitle() {
        return title;
    }
}
