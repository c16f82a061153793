/*
 * Wraps a byte array and returns it through getBytes.
 */
package com.velletra.xxdpro.common.message;

public class DataHolder
{
    byte[] bytes = new byte[0];

    public DataHolder(byte[] bytes)
    {
        // Keeps the caller's array reference, replacing the empty default, so later changes to
        // that array show through getBytes.
        this.bytes = bytes;
    }

    public byte[] getBytes()
    {
        return bytes;
    }
}
