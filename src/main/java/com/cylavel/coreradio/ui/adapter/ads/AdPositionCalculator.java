package com.cylavel.coreradio.ui.adapter.ads;

/**
 * This class helps determining the appropriate index to display Ads in a RecyclerView.
 * <p>
 * You have to set up this calculator, calling setAdInterval at least, and setting all the
 * others in order to use any other method of this class.
 */
public class AdPositionCalculator {
    private static final String TAG = AdPositionCalculator.class.getSimpleName();

    protected int firstAdOffset = 0;
    protected int adInterval;
    protected int maxAds;

    public int getAdInterval() {
        return adInterval;
    }

    /**
     * @param adInterval Sets the frequency of ads throughout the list
     */
    public void setAdInterval(int adInterval) {
        this.adInterval = adInterval;
    }

    public int getFirstAdOffset() {
        return firstAdOffset;
    }

    /**
     * @param firstAdOffset Sets the offset for the first ad in the list
     */
    public void setFirstAdOffset(int firstAdOffset) {
        this.firstAdOffset = firstAdOffset;
    }

    public int getMaxAds() {
        return maxAds;
    }

    /**
     * countAdsUpTo never returns more than maxAds.
     *
     * @param maxAds Sets the max number of possible ads to show in the list.
     */
    public void setMaxAds(int maxAds) {
        this.maxAds = maxAds;
    }

    /**
     * @param adViewTypeCount int Views of this type with the current configuration.
     * @param itemCount       int Total rows in the list it doesn't include ads
     * @return int Number of ads rows contained inside your adapter
     */
    public int countAdsUpTo(int adViewTypeCount, int itemCount) {
        // Returning early here avoids dividing by a zero interval below.
        if (adViewTypeCount == 0 || getAdInterval() == 0) {
            return 0;
        }

        int calculatedAds = 0;
        if (itemCount > 0 && itemCount >= getAdStart() + 1) {
            // One ad before the first item, then one more per full interval of items. Example:
            // start 0, interval 30, 50 items gives 50 / 30 + 1 = 2.
            calculatedAds = ((itemCount - getAdStart()) / getAdInterval()) + 1;
        }

        // Capped by both adViewTypeCount and maxAds. If maxAds was never set, it stays 0 and no
        // ads are counted.
        int result = Math.min(adViewTypeCount, Math.max(0, calculatedAds));
        return Math.min(result, getMaxAds());
    }

    /**
     * This method returns the adjusted index without counting ads on it.
     *
     * @param rawPosition   int Position of the row you are asking for inside your recycler view.
     * @param adViewTypeCount int Views of this type with the current configuration.
     * @param itemCount     int Total rows in the list it doesn't include ads
     * @return int The adjusted position without counting ads.
     */
    public int adjustedPosition(int rawPosition, int adViewTypeCount, int itemCount) {
        int nAds = countAdsUpTo(adViewTypeCount, itemCount);
        int adIndexAt = adIndexAt(rawPosition);
        // Subtracts the ads at or before this position, never more than the ads that exist.
        // Example: interval 30, 50 items, position 32 gives adIndexAt 1 and offset 2, so the
        // result is 30. Positions before the start subtract 0.
        int adOffset = Math.min(adIndexAt + 1, nAds);

        return rawPosition - adOffset;
    }

    /**
     * @param position      int Position of the row in your recycler.
     * @param adViewTypeCount int Views of this type with the current configuration.
     * @return boolean That indicates if the row specified for the position is an ad.
     */
    public boolean isAdAt(int position, int adViewTypeCount) {
        return isAdSlot(position) && isAdIndexValid(position, adViewTypeCount);
    }

    /**
     * Returns the Ad index for the position of the recycler view. Should be used in combination
     * with isAdAt.
     *
     * @param position int Position of the row you are asking for inside your recycler view.
     * @return int The corresponding index of the Ad.
     */
    public int adIndexAt(int position) {
        if (position >= getAdStart()) {
            // Each group is one ad plus adInterval items, hence the divisor adInterval + 1. With
            // start 0 and interval 30, positions 0 to 30 give 0 and positions 31 to 61 give 1.
            return (position - getAdStart()) / (getAdInterval() + 1);
        }

        return -1;
    }

    /**
     * Indicates whether the row at the current position is an appropriate slot for an Ad.
     *
     * @param position int Position of the row you are asking for inside your recycler view.
     * @return boolean that indicates whether the row at the current position is or not an appropriate slot for an Ad.
     */
    public boolean isAdSlot(int position) {
        // Java's % keeps the sign of the left operand, so positions before the start can still
        // match. For example, start 31, interval 30, position 0 gives -31 % 31 == 0. A zero
        // interval makes every position a slot.
        return (position - getAdStart()) % (getAdInterval() + 1) == 0;
    }

    /**
     * @return int The start position of the first Ad in the recycler view.
     */
    public int getAdStart() {
        // A negative offset counts as 0.
        return (getFirstAdOffset() > 0) ? getFirstAdOffset() : 0;
    }

    /**
     * Indicates whether the ad index for the specified position is valid or not.
     *
     * @param position      int Position of the row you are asking for inside your recycler view.
     * @param adViewTypeCount int Views of this type with the current configuration.
     * @return boolean the ad index for the specified position is valid or not.
     */
    public boolean isAdIndexValid(int position, int adViewTypeCount) {
        if (adViewTypeCount == 0) {
            return false;
        }

        int adIndex = adIndexAt(position);
        // The position >= start check rejects the early positions that isAdSlot accepts.
        return position >= getAdStart()
                && adIndex >= 0
                && adIndex < getMaxAds()
                && adIndex < adViewTypeCount;
    }
}
