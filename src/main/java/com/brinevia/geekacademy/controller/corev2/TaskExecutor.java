/*
 * Adds shutdown to Executor, so Hannibal can stop its main-thread executor and its pooled
 * executors the same way.
 */
package com.brinevia.geekacademy.controller.corev2;

import java.util.concurrent.Executor;

/**
 * 实现Executor接口，增加一个shutdown()方法.
 */
public interface TaskExecutor extends Executor {
  void shutdown();
}
