/*
 * Persisted state event that reports a copied-file count and an internal2external direction flag,
 * both as public fields that anyone can write.
 */
package com.brinevia.geekacademy.controller.event;

import com.brinevia.geekacademy.controller.command.persist.SimplePersistStateEvent;

public class ScanAndMoveFileEvent extends SimplePersistStateEvent<Void> {

    private static final long serialVersionUID = 8161797008506922259L;

    public int copiedCount;

    public boolean internal2external;

}
