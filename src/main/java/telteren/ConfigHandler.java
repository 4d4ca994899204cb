/*
 * Declares a Forge COMMON config spec for proximity chat radii and colours, per-player display
 * names, /prefix permission and formatting, and whisper, fade and weather settings. A static
 * initializer builds every entry once through a single builder, grouped into chat, prefix and
 * immersion sections, and stores each handle in a static field. register() must then hand the
 * built spec to the mod loading context so Forge can load the file and back those handles with
 * real values. Other code reads a setting through its handle's get(), which only returns file
 * values once Forge has loaded the config.
 */
package telteren;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class ConfigHandler {

    /**
     * Built last in the static block, after every value is defined, so it covers all the handles
     * declared below.
     */
    public static final ForgeConfigSpec COMMON_SPEC;

    // Prefix command config
    public static ForgeConfigSpec.ConfigValue<String> PREFIX_PERMISSION;
    /**
     * Non-final like the other prefix handles, yet assigned only once, inside the static block.
     */
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> PREFIX_WHITELIST;
    public static ForgeConfigSpec.ConfigValue<String> PREFIX_FORMAT;
    public static ForgeConfigSpec.ConfigValue<String> PREFIX_DEFAULT_COLOR;

    // Normal Proximity Chat radius
    public static final ForgeConfigSpec.IntValue CHAT_RADIUS;

    // Quiet Mode radius
    public static final ForgeConfigSpec.IntValue QUIET_RADIUS;

    // Chat colors
    public static final ForgeConfigSpec.ConfigValue<String> PROXIMITY_COLOR;
    public static final ForgeConfigSpec.ConfigValue<String> GLOBAL_COLOR;

    // Display Names
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> DISPLAY_NAMES;

    // --- Immersive chat settings ---
    public static final ForgeConfigSpec.IntValue WHISPER_CLEAR_RADIUS;
    public static final ForgeConfigSpec.IntValue WHISPER_FADE_RADIUS;
    public static final ForgeConfigSpec.IntValue FADE_START_RADIUS;
    public static final ForgeConfigSpec.IntValue FADE_END_RADIUS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_WEATHER_CHAT;
    public static final ForgeConfigSpec.IntValue SNOW_ELEVATION_THRESHOLD;

    static {
        // One builder serves every section, so each push needs its matching pop before the next
        // section starts, or later keys would nest under the wrong table.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // Keys defined until the matching pop sit under the chat table, for example chat.radius
        // and chat.quietRadius.
        builder.comment("Proximity Chat Settings")
               .push("chat");

        // Forge checks the loaded value against 5–500, so an entry such as 1000 is corrected back
        // to the default 50 rather than used.
        CHAT_RADIUS = builder
                .comment("Radius in blocks for proximity chat.\nPlayers within this distance can hear each other.\nDefault: 50, Range: 5\u2013500")
                .defineInRange("radius", 50, 5, 500);

        QUIET_RADIUS = builder
                .comment("Radius in blocks for quiet mode.\nPlayers in quiet mode only speak within this smaller range.\nDefault: 10, Range: 2\u2013100")
                .defineInRange("quietRadius", 10, 2, 100);

        PROXIMITY_COLOR = builder
                .comment("Color for proximity chat messages.\nValid values: any ChatFormatting constant (e.g., GRAY, AQUA, BLUE).\nIf invalid, falls back to GRAY.")
                .define("proximityColor", "AQUA");

        GLOBAL_COLOR = builder
                .comment("Color for global chat messages.\nValid values: any ChatFormatting constant (e.g., GOLD, RED, YELLOW).\nIf invalid, falls back to GOLD.")
                .define("globalColor", "GOLD");

        // Entries stay raw strings; the validator only checks that each element is a String, so
        // the UUID=prefix layout is not checked here.
        DISPLAY_NAMES = builder
                .comment("List of player display names in format UUID=prefix+nickname using & color codes.\nExample: 00000000-0000-0000-0000-000000000000=&6[VIP] &bCoolGuy")
                .defineListAllowEmpty(
                        "displayNames",
                        new ArrayList<>(),
                        o -> o instanceof String
                );

        builder.pop();

        // ---------------------------
        // Prefix Command Settings
        // ---------------------------
        builder.comment("Prefix Command Settings")
               .push("prefix");

        PREFIX_PERMISSION = builder
                .comment("Who can use /prefix.\nOptions:\n - OP_ONLY: only server operators\n - ALL: everyone\n - WHITELIST: only ops + players listed in prefixWhitelist")
                .define("prefixPermission", "OP_ONLY");

        // Uses the same element check as displayNames, so any String is accepted as a name.
        PREFIX_WHITELIST = builder
                .comment("Players allowed to use /prefix if prefixPermission = WHITELIST.\nList player names here.")
                .defineList("prefixWhitelist", new ArrayList<>(), o -> o instanceof String);

        // Stored as plain text; nothing here checks for the %s placeholder, so a value without it
        // still loads.
        PREFIX_FORMAT = builder
                .comment("Format string for prefixes.\nUse %s as a placeholder for the tag.\nExample: \"[%s]\" \u2192 [VIP]")
                .define("prefixFormat", "[%s]");

        PREFIX_DEFAULT_COLOR = builder
                .comment("Default color for prefixes if player does not specify one.\nValid values: any ChatFormatting constant (e.g., blue, red, gold).\nIf invalid, falls back to BLUE.")
                .define("prefixDefaultColor", "blue");

        builder.pop();

        // ---------------------------
        // Immersive / Whisper Settings
        // ---------------------------
        builder.push("immersion");

        // Each radius is bounded on its own, and no check here ties the whisper, fade start and
        // fade end values to one another.
        WHISPER_CLEAR_RADIUS = builder
                .comment("Radius for clear whispers")
                .defineInRange("whisperClearRadius", 10, 1, 100);

        WHISPER_FADE_RADIUS = builder
                .comment("Radius for faded whispers")
                .defineInRange("whisperFadeRadius", 20, 1, 100);

        FADE_START_RADIUS = builder
                .comment("Radius where fading begins")
                .defineInRange("fadeStartRadius", 30, 1, 200);

        FADE_END_RADIUS = builder
                .comment("Radius where fading ends")
                .defineInRange("fadeEndRadius", 60, 1, 200);

        ENABLE_WEATHER_CHAT = builder.comment("Enable weather effects in chat")
                .define("enableWeatherChat", true);

        // Bounded to 64–320, which keeps the default 150 inside the allowed range.
        SNOW_ELEVATION_THRESHOLD = builder.comment("Y-level above which precipitation is treated as snow (default 150)")
                .defineInRange("snowElevationThreshold", 150, 64, 320);

        builder.pop();

        // Fixes the entries defined so far into the spec that register() passes to Forge.
        COMMON_SPEC = builder.build();
    }

    public static void register() {
        // Registers the spec as a COMMON config; until Forge loads that file, reading the handles
        // gives no file values.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, COMMON_SPEC);
    }
}
