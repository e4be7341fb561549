package com.brinevia.geekacademy.model.entity;

/**
 * Series follow answer; the same shape as FavoriteResult.
 */
public class SeriesFavoriteResponse extends FavoriteResult {
}
