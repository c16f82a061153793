package com.velletra.xxdpro.util;

/**
 * Turns command frames into hex text and typed hex back into bytes.
 */
public class ByteFormatter
{
    /**
     * Two upper-case hex digits a byte, with no separator: {0x0D, 0x0A} gives "0D0A".
     */
    public static String format(byte[] bytes)
    {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }

    /**
     * Reads two hex digits a byte; white space is skipped. A character that is not a hex digit
     * throws NumberFormatException.
     */
    public static byte[] toBytes(String hex)
    {
        String digits = hex.replaceAll("\\s", "");
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
