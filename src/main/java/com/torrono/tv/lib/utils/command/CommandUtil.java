package com.torrono.tv.lib.utils.command;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CommandUtil {

    public interface ResultCallback {
        void onResult(String line);

        void onExecCmdEnd();
    }

    /**
     * Runs the command and hands each output line to the callback; blocks until the command ends,
     * and stops it when the calling thread is interrupted.
     */
    public static void execCmd(String cmd, ResultCallback callback) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Polls instead of blocking in readLine, so an interrupt also stops a command that
            // never ends (logcat without -d).
            while (!Thread.currentThread().isInterrupted()) {
                if (reader.ready()) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    callback.onResult(line);
                } else if (!process.isAlive()) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        callback.onResult(line);
                    }
                    break;
                } else {
                    Thread.sleep(50);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
            callback.onExecCmdEnd();
        }
    }
}
