// A small stand-in for the Crashlytics SDK's internal Utils (not served here): the one member the
// app calls, a task continuation that releases a waiting latch.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import java.util.concurrent.CountDownLatch;

public final class Utils {
    public static Object a(CountDownLatch latch, Task<?> task) {
        latch.countDown();
        return null;
    }
}
