// Stand-in for the host's options: the attack and use key mappings.
package net.minecraft.client;

public class Options {
    public final KeyMapping keyAttack = new KeyMapping();
    public final KeyMapping keyUse = new KeyMapping();
}
