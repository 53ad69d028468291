// Stand-in for the game's ClientPlayNetworkHandler: applies the packets the server sends and sends
// the client's. There is no server, so a sent packet is only reported.
package net.minecraft;

public class class_634 {
    /** onBlockEntityUpdate: a vault takes the item the update carries. */
    public void method_11094(class_2622 packet) {
        if (class_310.method_1551().field_1687.method_8321(packet.method_11293()) instanceof class_9199 vault) {
            // The item is set directly here; the game reads it from the packet's NBT data.
            vault.method_56735().setDisplayItem(packet.displayItem);
        }
    }

    /** sendPacket */
    public void method_52787(class_2596 packet) {
        class_310.method_1551().report("[packet] " + packet);
    }
}
