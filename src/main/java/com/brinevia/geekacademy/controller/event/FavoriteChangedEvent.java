package com.brinevia.geekacademy.controller.event;

/**
 * A course was added to or removed from the favourites.
 */
public class FavoriteChangedEvent {
}
