package com.brinevia.geekacademy.model.entity;

/**
 * An API log record read back from its file.
 */
public class ApiLogEntry extends ApiLog {
}
