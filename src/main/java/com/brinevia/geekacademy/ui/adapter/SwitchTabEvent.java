/*
 * Event whose result carries the tab type string given to the constructor.
 */
package com.brinevia.geekacademy.ui.adapter;

import com.brinevia.geekacademy.controller.event.SimpleStateEvent;

public class SwitchTabEvent extends SimpleStateEvent {
    public SwitchTabEvent(String type) {
        setResult(type);
    }
}
