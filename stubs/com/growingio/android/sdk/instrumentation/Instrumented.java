/* Stand-in for the GrowingIO SDK: marker that its bytecode plugin put on tracked classes and methods; means nothing here. */
package com.growingio.android.sdk.instrumentation;

public @interface Instrumented {
}
