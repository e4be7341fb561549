package com.brinevia.geekacademy.component.debug;

/**
 * 日志入口
 * 其它日志接口的超集
 */
public interface Logger extends TextLogger, ThrowableLogger, MessageLogger {
}
