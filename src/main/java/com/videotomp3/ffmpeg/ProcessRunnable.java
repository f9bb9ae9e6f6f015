/*
 * Starts a process from the given ProcessBuilder with stderr merged into stdout. It reads and
 * discards that output to the end of the stream, then waits for the exit and logs the exit code.
 * Failures to start or read are logged, not thrown, so a thread running it only sees run return.
 */
package com.videotomp3.ffmpeg;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Runs a prepared process to its end: its output is read until it closes, so the process cannot
 * block on a full pipe, and run returns once it has exited.
 */
public class ProcessRunnable implements Runnable {

    private static final String TAG = "ProcessRunnable";

    private final ProcessBuilder mProcessBuilder;

    public ProcessRunnable(ProcessBuilder processBuilder) {
        mProcessBuilder = processBuilder;
    }

    @Override
    public void run() {
        try {
            // redirectErrorStream changes the shared builder itself, so any later start from it
            // also merges the two streams.
            Process process = mProcessBuilder.redirectErrorStream(true).start();
            InputStream in = process.getInputStream();
            byte[] buffer = new byte[8192];
            while (in.read(buffer) != -1) {
                // drained only
            }
            int exit = process.waitFor();
            Log.i(TAG, "exit code: " + exit);
        } catch (IOException e) {
            Log.e(TAG, "Failed to run process", e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the thread's owner can still see it. The exit code is
            // not logged in this case.
            Thread.currentThread().interrupt();
        }
    }
}
