// Stand-in for Forge's ModConfig: only the config type that the mod names.
package net.minecraftforge.fml.config;

public class ModConfig {

    public enum Type {
        COMMON
    }
}
