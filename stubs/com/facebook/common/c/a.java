// Stand-in for Fresco's CallerThreadExecutor under the shrunk name the code calls
// (com.facebook.common.c.a.a() = CallerThreadExecutor.getInstance()): runs each task at once on the
// calling thread. Part of the small Fresco replacement.
package com.facebook.common.c;

import java.util.concurrent.Executor;

public class a implements Executor {

    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
