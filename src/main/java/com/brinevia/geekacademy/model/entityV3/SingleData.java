package com.brinevia.geekacademy.model.entityV3;

/**
 * Payload of the "my courses" actions; no screen reads its fields yet.
 */
public class SingleData {
}
