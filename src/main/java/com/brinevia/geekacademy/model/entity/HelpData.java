package com.brinevia.geekacademy.model.entity;

/**
 * Help page answer as read by the commandV3 layer; the same shape as CommonHelpEntity.
 */
public class HelpData extends CommonHelpEntity {
}
