package net.minecraft;

import io.netty.buffer.ByteBuf;

/** Stand-in for the game's PacketByteBuf, over a Netty buffer. */
public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public class_2540 writeBoolean(boolean value) {
        buf.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }

    /** A buffer of its own over the bytes not read yet. */
    public class_2540 copy() {
        return new class_2540(buf.copy());
    }
}
