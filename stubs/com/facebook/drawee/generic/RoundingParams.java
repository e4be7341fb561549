// Stand-in for Fresco's RoundingParams (small Fresco replacement); a(boolean) is the shrunk name of
// setRoundAsCircle.
package com.facebook.drawee.generic;

/**
 * Only the circle flag is kept here; Fresco's RoundingParams also holds corner radii, border and
 * overlay colour.
 */
public class RoundingParams {

    private boolean roundAsCircle;

    public RoundingParams a(boolean roundAsCircle) {
        this.roundAsCircle = roundAsCircle;
        return this;
    }

    public boolean getRoundAsCircle() {
        return roundAsCircle;
    }
}
