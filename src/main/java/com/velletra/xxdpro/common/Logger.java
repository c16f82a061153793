/*
 * Thin wrapper over android.util.Log that drops every message unless logging was on when the class
 * loaded. The public debug, info and error methods all feed into log. log fills in a default tag,
 * turns the message into text, appends any throwable's message and picks the Log call by level.
 */
package com.velletra.xxdpro.common;

import android.util.Log;

import com.velletra.xxdpro.DebugConfig;

public class Logger {


    /**
     * This is read once during class initialisation, so setting DebugConfig.debug after Logger is
     * first used has no effect.
     */
    private static boolean enabled = DebugConfig.debug;

    private static final int VERBOSE = 1;
    private static final int INFO = 2;
    private static final int DEBUG = 3;
    private static final int WARN = 4;
    private static final int ERROR = 5;

    public static void debug(String logTag, Object message) {
        log(logTag, message, null, DEBUG);
    }

    public static void info(String logTag, Object message) {
        log(logTag, message, null, INFO);
    }

    public static void error(String logTag, Object message) {
        log(logTag, message, null, ERROR);
    }

    public static void log(String logTag, Object message, Throwable throwable, int logLevel) {

        if (enabled) {
            // A null tag alone is replaced with "RCL". The throwable's message is appended with no
            // separator, so "write failed" plus "timeout" logs "write failedtimeout".
            if (logTag == null && message == null) {
                return;
            }

            String msg = "";
            if (logTag == null) {
                logTag = "RCL";
            }

            if (message != null) {
                msg = message.toString();
            }

            if (throwable != null) {
                msg = msg + throwable.getMessage();
            }

            // Any level other than the five constants matches no case and logs nothing.
            switch (logLevel) {
                case VERBOSE:
                    Log.v(logTag, msg);
                    break;
                case DEBUG:
                    Log.d(logTag, msg);
                    break;
                case INFO:
                    Log.i(logTag, msg);
                    break;
                case WARN:
                    Log.w(logTag, msg);
                    break;
                case ERROR:
                    Log.e(logTag, msg);
                    break;
            }
        }
    }
}
