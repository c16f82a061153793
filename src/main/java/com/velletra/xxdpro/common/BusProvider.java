/*
 * Hands out one shared Otto bus. ThreadEnforcer.ANY lets any thread register or post on it, and
 * getBus always returns that same instance.
 */
package com.velletra.xxdpro.common;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public class BusProvider
{
    private static final Bus BUS = new Bus();

    private static final Bus UI_BUS = new Bus(ThreadEnforcer.ANY);

    public static Bus getBus()
    {
        return UI_BUS;
    }
}
