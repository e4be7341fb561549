/*
 * Predicate over one list item together with its position in the list.
 */
package com.brinevia.geekacademy.protocol;

/**
 * Tests one list item, given with its position.
 */
public interface ItemMatcher<T> {

    boolean matches(T item, int position);
}
