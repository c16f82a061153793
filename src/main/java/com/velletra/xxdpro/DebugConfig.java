/*
 * Holds a global debug switch that is off by default; Logger copies its value when Logger is
 * loaded.
 */
package com.velletra.xxdpro;

public class DebugConfig
{
    public static boolean debug = false;
}
