/*
 * Selection modes read by FlipCardViewGroup: one checked card, or several.
 */
package com.brinevia.platform.view.flipcard;

public enum FlipCardMode {
    FLIPCARDMODE_SINGLE, FLIPCARDMODE_MULTIPLE
}
