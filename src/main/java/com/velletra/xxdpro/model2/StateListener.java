/*
 * Single-method callback interface that receives an int state through onStateChanged.
 */
package com.velletra.xxdpro.model2;

public interface StateListener {

    void onStateChanged(int state);
}
