/*
 * Holds the one switch that every Logger level flag copies.
 */
package com.brinevia.geekacademy.ui.view.video;

public class DebugFlags {
    public static final boolean ENABLED = true;

    public DebugFlags() {
    }
}
