/*
 * Marks the mod entry class with its id; construction runs ConfigHandler.register.
 */
package telteren;

import net.minecraftforge.fml.common.Mod;

@Mod(Telteren.MODID)
public class Telteren {

    public static final String MODID = "telteren";

    public Telteren() {
        ConfigHandler.register();
    }
}
