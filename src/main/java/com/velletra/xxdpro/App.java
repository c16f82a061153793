/*
 * Application subclass that stores itself in a static context field once onCreate runs.
 */
package com.velletra.xxdpro;

import android.app.Application;
import android.content.Context;

public class App extends Application
{
    private static Context context;

    @Override
    public void onCreate()
    {
        super.onCreate();
        context = this;
    }
}
