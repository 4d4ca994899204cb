// Stand-in for the host's start (Forge on a server): constructs the mod as Forge would, then loads
// each config that it registered.
package host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import telteren.Telteren;

public class ServerStart {

    public static void main(String[] args) throws Exception {
        Path folder = Files.createDirectories(Path.of(args.length > 0 ? args[0] : "config"));
        String modId = Telteren.class.getAnnotation(Mod.class).value();
        Telteren.class.getConstructor().newInstance();
        ModLoadingContext.get().configs.forEach((spec, type) -> {
            Path file = folder.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
            spec.load(file);
            System.out.println("Loaded " + file);
        });
    }
}
