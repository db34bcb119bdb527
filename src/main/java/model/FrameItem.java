/*
 * Immutable value holder for one grid cell, set once in the constructor. The second trio of
 * getters only forwards to the first, so both naming schemes read the same three fields.
 */
package model;

/**
 * One grid item: its drawable, its type (which picks the cell size and the screen it opens) and
 * its lock flag (1 locked, 0 free). FramesActivity and BackgroundsActivity read the same three
 * values under different names.
 */
public class FrameItem {

    private int image;
    private int type;
    private int rewardFlag;

    /**
     * No checks: any int is stored as given.
     */
    public FrameItem(int image, int type, int rewardFlag) {
        this.image = image;
        this.type = type;
        this.rewardFlag = rewardFlag;
    }

    public int getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public int getRewardFlag() {
        return rewardFlag;
    }

    public int getImageResId() {
        return getImage();
    }

    public int getViewType() {
        return getType();
    }

    public int getLockState() {
        return getRewardFlag();
    }
}
