// Stand-in for the game (Minecraft 1.20.1), which is not served here: see shared/HOST.md.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.world.item.ItemStack;

/** Bytes written and read back in order. */
public class FriendlyByteBuf {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] in = new byte[0];
    private int read;

    private int next() {
        if (read >= in.length) {
            in = out.toByteArray();
        }
        return in[read++] & 0xFF;
    }

    /** A VarInt: seven bits a byte, the high bit set while more follow. */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            out.write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        out.write(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            int b = next();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    /** The count, 0 for the empty stack, then the id's length and UTF-8 bytes. */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        m_130130_(stack.m_41613_());
        if (!stack.m_41619_()) {
            byte[] id = stack.id().getBytes(StandardCharsets.UTF_8);
            m_130130_(id.length);
            out.write(id, 0, id.length);
        }
        return this;
    }

    public ItemStack m_130267_() {
        int count = m_130242_();
        if (count == 0) {
            return ItemStack.f_41583_;
        }
        byte[] id = new byte[m_130242_()];
        for (int i = 0; i < id.length; i++) {
            id[i] = (byte) next();
        }
        return new ItemStack(new String(id, StandardCharsets.UTF_8), count);
    }
}
