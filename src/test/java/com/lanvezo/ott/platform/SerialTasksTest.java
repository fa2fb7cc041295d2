/*
 * Checks two helpers: a SerialRunnable can run again after an earlier one threw, and a runnable
 * posted to SerialThreadHandler while its thread starts is not lost. The second test uses
 * reflection to swap the handler's private mCache list for one whose clear() briefly releases the
 * cache's lock. It uses ThreadMXBean lock info to make sure the poster is blocked on that lock
 * before run() begins draining.
 */
package com.lanvezo.ott.platform;

import com.lanvezo.ott.utils.SerialRunnable;
import com.lanvezo.ott.utils.SerialThreadHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.management.LockInfo;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The serial helpers of 002_ott's utils. */
@RunWith(RobolectricTestRunner.class)
public class SerialTasksTest {

    @Test
    public void serialRunnableRunsAgainAfterATaskThrew() {
        try {
            new SerialRunnable("first") {
                @Override
                public void runAtomic() {
                    throw new IllegalStateException("work failed");
                }
            }.run();
            // Reached only if run() swallowed the task's exception.
            fail("the task's exception is not passed on");
        } catch (IllegalStateException expected) {
        }

        // An array lets the anonymous class set the flag.
        final boolean[] ran = { false };
        new SerialRunnable("second") {
            @Override
            public void runAtomic() {
                ran[0] = true;
            }
        }.run();
        assertTrue(ran[0]);
    }

    /**
     * A runnable posted while the thread is starting: its post has seen no handler yet and waits for the
     * cache while run() sets the handler and drains the cache.
     */
    @Test
    public void runnablePostedWhileTheThreadDrainsItsCacheRuns() throws Exception {
        final SerialThreadHandler handler = new SerialThreadHandler();
        final CountDownLatch ran = new CountDownLatch(1);
        final Thread poster = new Thread(new Runnable() {
            public void run() {
                handler.postRunnable(new Runnable() {
                    public void run() {
                        ran.countDown();
                    }
                });
            }
        });
        final List<Runnable> cache = new ArrayList<Runnable>() {
            @Override
            public void clear() {
                super.clear();
                // run() has drained the cache: let the waiting post go on.
                try {
                    // wait releases the cache's monitor, which the looper thread holds, so the
                    // blocked poster can take it and finish its post. The loop polls every 10 ms
                    // until the poster ends.
                    while (poster.isAlive()) {
                        wait(10);
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        };
        Field f = SerialThreadHandler.class.getDeclaredField("mCache");
        f.setAccessible(true);
        f.set(handler, cache);

        Thread looper = new Thread(new Runnable() {
            public void run() {
                // Taking the cache's lock first makes the poster's post block on it before any
                // handler is set.
                synchronized (cache) {
                    poster.start();
                    // Spins until the poster is BLOCKED on this very lock, so its post is surely
                    // waiting when run() starts.
                    while (!waitsFor(poster, cache)) {
                        Thread.yield();
                    }
                    handler.run();
                }
            }
        });
        looper.start();
        try {
            assertTrue(ran.await(5, TimeUnit.SECONDS));
        } finally {
            // Stops the thread even when the assert fails, so the looper thread can end.
            handler.stopThread();
            looper.join(5000);
        }
    }

    private static boolean waitsFor(Thread t, Object lock) {
        // Compares identity hash codes, since LockInfo gives only the class name and hash of the
        // lock, not the object.
        LockInfo info = ManagementFactory.getThreadMXBean().getThreadInfo(t.getId()).getLockInfo();
        return t.getState() == Thread.State.BLOCKED && null != info
                && info.getIdentityHashCode() == System.identityHashCode(lock);
    }
}
