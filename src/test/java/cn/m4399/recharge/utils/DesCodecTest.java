/*
 * Checks that DesCodec turns text into upper-case hex and back, that unreadable input comes back
 * unchanged, and that null gives null either way.
 */
package cn.m4399.recharge.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DesCodecTest {

    @Test
    public void encodesToUpperCaseHexAndDecodesBack() {
        String encoded = DesCodec.encode("开心跳跳乐 v1");
        // Output must be whole groups of 16 hex digits, which is 8 bytes each.
        assertTrue(encoded, encoded.matches("([0-9A-F]{16})+"));
        assertEquals("开心跳跳乐 v1", DesCodec.decode(encoded));
    }

    @Test
    public void unreadableInputComesBackUnchanged() {
        // Neither a string of odd length nor a lone well-formed 16-digit hex group decodes; both
        // are returned as given.
        assertEquals("ABC", DesCodec.decode("ABC"));
        assertEquals("0123456789ABCDEF", DesCodec.decode("0123456789ABCDEF"));
        assertNull(DesCodec.encode(null));
        assertNull(DesCodec.decode(null));
    }
}
