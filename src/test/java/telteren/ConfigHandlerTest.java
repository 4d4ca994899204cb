/*
 * Checks that host startup writes a commented default config on first run, reads edited values,
 * and replaces invalid ones with defaults. Each test either writes a TOML file into a temporary
 * folder or leaves it absent. It then runs startup against that folder and checks both the saved
 * text and the values ConfigHandler returns.
 */
package telteren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigHandlerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String start(String toml) throws Exception {
        // Startup builds the name as mod id, dash, lowercased config type and ".toml", so
        // "telteren" and COMMON give this file.
        Path file = folder.getRoot().toPath().resolve("telteren-common.toml");
        // A null argument leaves the file absent, so startup creates it from defaults.
        if (toml != null) {
            Files.writeString(file, toml);
        }
        host.ServerStart.main(new String[] {folder.getRoot().toString()});
        // Returns the file as startup rewrote it, after corrections.
        return Files.readString(file);
    }

    @Test
    public void firstStartWritesDefaults() throws Exception {
        String saved = start(null);
        assertTrue(saved.startsWith("#Proximity Chat Settings\n[chat]\n\t#Radius in blocks for proximity chat.\n"));
        // The indexOf comparisons check that sections are saved in the order they were defined.
        assertTrue(saved.indexOf("\tradius = 50\n") < saved.indexOf("#Prefix Command Settings\n[prefix]"));
        assertTrue(saved.indexOf("[immersion]") < saved.indexOf("\tsnowElevationThreshold = 150\n"));
        assertEquals(50, (int) ConfigHandler.CHAT_RADIUS.get());
        assertEquals("OP_ONLY", ConfigHandler.PREFIX_PERMISSION.get());
        assertEquals(true, ConfigHandler.ENABLE_WEATHER_CHAT.get());
    }

    @Test
    public void editedValuesAreRead() throws Exception {
        start("[chat]\nradius = 120\nglobalColor = \"RED\"\n[prefix]\nprefixPermission = \"ALL\"\n"
                + "prefixWhitelist = [\"Alex\", \"Sam\"]\n"
                + "[immersion]\nwhisperFadeRadius = 5\nenableWeatherChat = false\n");
        assertEquals(120, (int) ConfigHandler.CHAT_RADIUS.get());
        assertEquals("RED", ConfigHandler.GLOBAL_COLOR.get());
        assertEquals("ALL", ConfigHandler.PREFIX_PERMISSION.get());
        assertEquals(List.of("Alex", "Sam"), ConfigHandler.PREFIX_WHITELIST.get());
        assertEquals(5, (int) ConfigHandler.WHISPER_FADE_RADIUS.get());
        assertEquals(false, ConfigHandler.ENABLE_WEATHER_CHAT.get());
    }

    @Test
    public void invalidValuesFallBackToDefaults() throws Exception {
        // Values 501 and 1 fall outside their ranges, the list holds a number, and "yes" is not a
        // boolean, while 320 is accepted.
        String saved = start("[chat]\nradius = 501\nquietRadius = 1\ndisplayNames = [\"a\", 3]\n"
                + "[immersion]\nenableWeatherChat = \"yes\"\nsnowElevationThreshold = 320\n");
        assertEquals(50, (int) ConfigHandler.CHAT_RADIUS.get());
        assertEquals(10, (int) ConfigHandler.QUIET_RADIUS.get());
        assertEquals(List.of(), ConfigHandler.DISPLAY_NAMES.get());
        assertEquals(true, ConfigHandler.ENABLE_WEATHER_CHAT.get());
        assertEquals(320, (int) ConfigHandler.SNOW_ELEVATION_THRESHOLD.get());
        // The trailing tab shows that another value follows radius in its section.
        assertTrue(saved.contains("\tradius = 50\n\t"));
        assertTrue(saved.contains("\tdisplayNames = []\n"));
        assertTrue(saved.contains("\tenableWeatherChat = true\n"));
    }
}
