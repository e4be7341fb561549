package com.brinevia.geekacademy.model.entity;

/**
 * Help page answer; the same shape as CommonHelpEntity.
 */
public class HelpResponse extends CommonHelpEntity {
}
