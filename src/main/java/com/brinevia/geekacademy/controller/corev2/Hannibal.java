/*
 * Runs a request's FetchCommand off the main thread and posts the Response back to the main thread
 * through Request.deliver. It also reads a BundleHolder's Bundle on a higher-priority worker pool
 * and hands it back on the main thread. A shared instance is counted through acquire and release,
 * while create and destroy manage a private one. Every entry point and both delivery steps check
 * initialized. After destroy has shut down the executors, new work and results still in flight are
 * logged and dropped. For performAsync, the order is onStart on the caller's thread, then execute
 * on the async pool, then deliver on the main thread.
 */
package com.brinevia.geekacademy.controller.corev2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.thread.AsyncUtils;
import com.brinevia.geekacademy.component.thread.BusinessThreadPool;
import com.brinevia.geekacademy.component.thread.PoolFactory;
import com.brinevia.geekacademy.component.thread.PriorityTask;

import static com.brinevia.geekacademy.component.debug.Enum.Developer.CHAOBIN;
import static com.brinevia.geekacademy.component.debug.Enum.Module.LOG;

/**
 * Hannibal
 * <p/>
 * <p/>
 * Hannibal provides two ways for Async execution:
 * {@link #performAsync(Request)}
 * <code>
 * hannibal.performAsync(request);
 * </code>
 *
 * <p/>
 * and {@link #fetchBundle(BundleHolder)}
 * <code>
 * hannibal.fetchBundle(holder);
 * </code>
 *
 * <p/>
 * <br>
 * Results are delivered on the main thread. A request without a callback gets an {@link EmptyCallback}.
 *
 */
public class Hannibal {
  /**
   * The first %s is this Hannibal and the second is the skipped request or holder; these lines go
   * to the debug log.
   */
  static final String REQUEST_SKIPPED_FORMAT = "Hannibal has been released, requests will be skipped:\n%s,####%s";

  static final String CALLBACK_SKIPPED_FORMAT = "Hannibal has been released, callback will be skipped:\n%s,####%s";

  /**
   * The instance handed out by acquire; its executors are built on the first acquire and rebuilt
   * after a destroy.
   */
  static final Hannibal INSTANCE = new Hannibal();

  /**
   * The value passed to executorFor; ASYNC and WORKER pick the two pools, and MAIN or null picks
   * the main-thread executor.
   */
  public static enum TYPE {
    ASYNC, MAIN, WORKER
  }

  /**
   * The number of acquire calls not yet matched by release; reaching exactly zero destroys the
   * shared instance.
   */
  private volatile int refCount;

  /**
   * Set by initExecutors and cleared by destroy; it gates every public call and every result
   * delivery.
   */
  private boolean initialized = false;

  private Hannibal() {
  }

  /**
   * The async pool is LOW_IO at normal priority, and the worker pool used for bundles is HIGH_IO
   * at maximum priority.
   */
  private void initExecutors() {
    mainExecutor = new MainThreadExecutor();
    asyncExecutor = new BackgroundExecutor(AsyncUtils.Business.LOW_IO, "default");
    workerExecutor = new BackgroundExecutor(AsyncUtils.Business.HIGH_IO, "worker", AsyncUtils.Priority
            .MAX_PRIORITY);
    initialized = true;
  }

  /**
   * Executors are built whenever the shared instance is not initialized. For example, acquire,
   * acquire, release leaves the count at 1 and the instance running; a further release brings it
   * to 0 and destroys it, and the next acquire rebuilds it.
   */
  public static Hannibal acquire() {

    if (!INSTANCE.initialized) {
      synchronized (INSTANCE) {
        INSTANCE.initExecutors();
      }
    }

    INSTANCE.refCount++;

    return INSTANCE;
  }

  public static void release(Hannibal hannibal) {
    if (--hannibal.refCount == 0) {
      destroy(hannibal);
    }
  }

  /**
   * Builds an uncounted instance with its own executors; the caller must pass it to destroy,
   * because release only acts on the count.
   */
  public static Hannibal create() {
    Hannibal hannibal = new Hannibal();
    hannibal.initExecutors();
    return hannibal;
  }

  /**
   * A null argument is ignored, and a second call does nothing because initialized is already
   * false.
   */
  public static void destroy(Hannibal hannibal) {
    if (hannibal != null) {
      if (hannibal.initialized) {
        hannibal.shutdownExecutors();
        hannibal.initialized = false;
      }
    }
  }

  /**
   * Perform the network request synchronously.
   *
   * @param request The request to be performed.
   * @return Result of the request, or null if Hannibal has been released.
   */
  public Response perform(Request<?> request) {
    if (!initialized) {
      JkLogger.logDebug(CHAOBIN, LOG,
                        String.format(REQUEST_SKIPPED_FORMAT, this.toString
                                      (),
                                      request.toString()));
      return null;
    }

    // Runs on the caller's thread and bypasses the callback entirely; the caller reads the
    // returned Response.
    return request.getController().execute(request.getContext(), request);
  }

  /**
   * Perform the network request asynchronously.
   *
   * @param request  The request to be performed.
   */
  public void performAsync(final Request<?> request) {

    if (!initialized) {
      JkLogger.logDebug(CHAOBIN, LOG,
                        String.format(REQUEST_SKIPPED_FORMAT, this.toString
                                      (),
                                      request.toString()));
      return;
    }


    // Called on the caller's thread before queuing, so the callback sees the start before any
    // result. getCallback fills in an EmptyCallback if none is set.
    request.getCallback().onStart();

    executorFor(TYPE.ASYNC).execute(new Runnable() {
      @Override
      public void run() {
        Response response;

        // Any Throwable from the controller is turned into a Response that has an error but no
        // entity, and Request.deliver reports it through onException.
        try {
          response = request.getController().execute(request.getContext(), request);
          deliverResponse(response, request);
        } catch (Throwable e) {
          e.printStackTrace();
          response = new Response().setError(e);
          deliverResponse(response, request);
        }
      }
    });


  }


  /**
   * Ask the {@link BundleHolder} to fetch the inside Bundle asynchronously.
   * The implementation of {@link BundleHolder} is responsible for parsing the Bundle out.
   *
   * @param holder The {@link BundleHolder} waiting for a parsed Bundle.
   */
  public void fetchBundle(final BundleHolder holder) {
    if (!initialized) {
      JkLogger.logDebug(CHAOBIN, LOG,
                        String.format(REQUEST_SKIPPED_FORMAT, this.toString
                                      (),
                                      holder.toString()));
      return;
    }


    // getBundle, where the holder may do its parsing, runs on the worker pool and not on the
    // caller's thread.
    executorFor(TYPE.WORKER).execute(new Runnable() {
      @Override
      public void run() {
        try {
          Bundle bundle = holder.getBundle();
          deliverBundle(bundle, holder);
        } catch (Exception e) {
          e.printStackTrace();
          // When getBundle throws, the holder still receives setBundle, with an empty Bundle.
          deliverBundle(new Bundle(), holder);
        }
      }
    });
  }

  private void deliverBundle(final Bundle bundle, final BundleHolder holder) {

    // Checked again because destroy may have run while the worker task was executing, and by then
    // the main executor has been shut down.
    if (!initialized) {
      JkLogger.logDebug(CHAOBIN, LOG,
                        String.format(CALLBACK_SKIPPED_FORMAT, this
                                      .toString(),
                                      holder.toString()));
      return;
    }


    getMainExecutor().execute(new Runnable() {
      @Override
      public void run() {
        holder.setBundle(bundle);
      }
    });
  }

  private void deliverResponse(final Response response, final Request<?> request) {
    // Same check as deliverBundle: a response that finishes after destroy is logged and never
    // reaches the callback.
    if (!initialized) {
      JkLogger.logDebug(CHAOBIN, LOG,
                        String.format(CALLBACK_SKIPPED_FORMAT, this
                                      .toString(),
                                      request.toString()));
      return;
    }

    getMainExecutor().execute(new Runnable() {
      @Override
      public void run() {
        request.deliver(response);
      }
    });
  }

  /**
   * Clears the main-thread runnables not yet run, then shuts down both pools; tasks that are
   * already running are not interrupted here.
   */
  private void shutdownExecutors() {
    mainExecutor.shutdown();
    asyncExecutor.shutdown();
    workerExecutor.shutdown();
  }

  private TaskExecutor mainExecutor;

  private TaskExecutor asyncExecutor;

  private TaskExecutor workerExecutor;

  private TaskExecutor executorFor(TYPE type) {
    // ASYNC.equals(type) is used rather than type.equals, so a null type falls through to the main
    // executor instead of throwing.
    return TYPE.ASYNC.equals(type) ? asyncExecutor : TYPE.WORKER.equals(type) ? workerExecutor : mainExecutor;
  }

  private TaskExecutor getMainExecutor() {
    return mainExecutor;
  }


  /**
   * Posts to a Handler on the main Looper. shutdown removes every runnable this handler has posted
   * that has not yet run.
   */
  static class MainThreadExecutor implements TaskExecutor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(@NonNull Runnable runnable) {
      handler.post(runnable);
    }

    @Override
    public void shutdown() {
      handler.removeCallbacksAndMessages(null);
    }
  }

  /**
   * Takes its pool from PoolFactory by business and name, and wraps each runnable in a
   * PriorityTask carrying this executor's fixed priority; shutdown shuts that pool down.
   */
  static class BackgroundExecutor implements TaskExecutor {
    BusinessThreadPool executor;

    AsyncUtils.Priority priority;

    public BackgroundExecutor(AsyncUtils.Business business, String name) {
      this(business, name, AsyncUtils.Priority.NORM_PRIORITY);
    }

    public BackgroundExecutor(AsyncUtils.Business business, String name, AsyncUtils.Priority priority) {
      executor = PoolFactory.getInstance().getThreadPool(business, name);
      this.priority = priority;
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
      executor.execute(new PriorityTask(runnable, priority));
    }

    @Override
    public void shutdown() {
      executor.shutdown();
    }
  }

}
