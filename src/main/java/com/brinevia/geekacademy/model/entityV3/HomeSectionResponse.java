package com.brinevia.geekacademy.model.entityV3;

/**
 * A home section read back from the local cache; its data is re-typed by the caller.
 */
public class HomeSectionResponse extends ApiResponse<Object> {
}
