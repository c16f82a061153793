/*
 * Bus event made of an int code and optional text. The one-argument constructor leaves data null.
 */
package com.velletra.xxdpro.common.message;

public class MessageEvent
{
    private int code;

    private String data;

    public MessageEvent(int code)
    {
        this.code = code;
    }

    public MessageEvent(int code, String data)
    {
        this.code = code;
        this.data = data;
    }

    public int getCode()
    {
        return code;
    }

    public String getData()
    {
        return data;
    }
}
