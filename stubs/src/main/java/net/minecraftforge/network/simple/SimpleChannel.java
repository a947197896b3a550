// Stand-in for Forge 47, which is not served here: see shared/HOST.md.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** One in-process connection between the client and a server player. */
public class SimpleChannel {
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final Map<Integer, IndexedMessageCodec.MessageHandler<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, IndexedMessageCodec.MessageHandler<?>> byType = new HashMap<>();
    private ServerPlayer connected;

    public SimpleChannel(Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    /** Connects the player when both predicates accept the version its client reports. */
    public boolean connect(ServerPlayer player, String clientVersion) {
        boolean accepted = clientAcceptedVersions.test(clientVersion) && serverAcceptedVersions.test(clientVersion);
        connected = accepted ? player : null;
        return accepted;
    }

    /** The class registered under the id, or null. */
    public Class<?> messageType(int index) {
        IndexedMessageCodec.MessageHandler<?> handler = byIndex.get(index);
        return handler == null ? null : handler.type();
    }

    public <M> IndexedMessageCodec.MessageHandler<M> registerMessage(int index, Class<M> messageType,
            BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        IndexedMessageCodec.MessageHandler<M> handler = new IndexedMessageCodec.MessageHandler<>(index, messageType, encoder, decoder, messageConsumer);
        byIndex.put(index, handler);
        byType.put(messageType, handler);
        return handler;
    }

    public <M> void sendToServer(M message) {
        deliver(message, connected);
    }

    /** Delivers to the client only when the target is the connected player. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // A target other than the connected player gets nothing here, while Forge sends to
        // whichever player the target names.
        if (connected == null || target.target() == connected) {
            deliver(message, null);
        }
    }

    private void deliver(Object message, ServerPlayer sender) {
        IndexedMessageCodec.MessageHandler<?> handler = byType.get(message.getClass());
        if (connected == null || handler == null) {
            throw new IllegalStateException("no connection, or " + message.getClass() + " is not registered");
        }
        FriendlyByteBuf buf = new FriendlyByteBuf();
        handler.encode(message, buf);
        // The message is encoded, decoded and handled at once on the calling thread here, while
        // Forge sends the bytes over the connection and handles them on the receiving side.
        byIndex.get(buf.m_130242_()).receive(buf, sender);
    }
}
