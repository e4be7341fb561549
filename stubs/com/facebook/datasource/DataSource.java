// Stand-in for Fresco's DataSource (small Fresco replacement): the outcome of one image request,
// reported to subscribers on the executor they give.
package com.facebook.datasource;

import java.util.concurrent.Executor;

public interface DataSource<T> {

    boolean isFinished();

    boolean hasResult();

    boolean hasFailed();

    T getResult();

    Throwable getFailureCause();

    boolean close();

    void subscribe(DataSubscriber<T> dataSubscriber, Executor executor);
}
