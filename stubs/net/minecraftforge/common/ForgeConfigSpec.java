// Stand-in for Forge's ForgeConfigSpec: only the members that the mod calls, plus load() for the
// host. NightConfig does the TOML reading, checking and writing.
package net.minecraftforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public class ForgeConfigSpec {

    private final ConfigSpec checks = new ConfigSpec();
    // Dotted paths of sections and values, in the order they were defined
    private final Map<String, String> comments = new LinkedHashMap<>();
    private final List<String> keys = new ArrayList<>();
    private CommentedConfig values;

    // Reads the file (created when missing), puts the default in place of each missing or invalid
    // value and saves it back with its comments, keys in the order they were defined.
    public void load(Path path) {
        CommentedFileConfig read = CommentedFileConfig.of(path);
        read.load();
        checks.correct(read);
        // sync(), or save() may return before the file is written
        CommentedFileConfig file = CommentedFileConfig.builder(path).sync().preserveInsertionOrder()
                .build();
        for (String key : keys) {
            file.set(key, read.get(key));
        }
        comments.forEach(file::setComment);
        file.save();
        values = file;
    }

    public class ConfigValue<T> {
        private final String path;

        ConfigValue(String path) {
            this.path = path;
        }

        public T get() {
            if (values == null) {
                throw new IllegalStateException("Config is not loaded yet: " + path);
            }
            return values.get(path);
        }
    }

    public class IntValue extends ConfigValue<Integer> {
        IntValue(String path) {
            super(path);
        }
    }

    public class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path) {
            super(path);
        }
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> sections = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            path(name);
            sections.add(name);
            return this;
        }

        public Builder pop() {
            sections.remove(sections.size() - 1);
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            String key = value(name);
            spec.checks.define(key, defaultValue, defaultValue.getClass()::isInstance);
            return spec.new ConfigValue<>(key);
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return spec.new BooleanValue(define(name, (Boolean) defaultValue).path);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            String key = value(name);
            spec.checks.defineInRange(key, defaultValue, min, max);
            return spec.new IntValue(key);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            String key = value(name);
            spec.checks.defineList(key, defaultValue, elementValidator);
            return spec.new ConfigValue<>(key);
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            return defineList(name, defaultValue, elementValidator);
        }

        public ForgeConfigSpec build() {
            return spec;
        }

        // The pending comment belongs to the next push or define
        private String path(String name) {
            String path = sections.isEmpty() ? name : String.join(".", sections) + "." + name;
            if (comment != null) {
                spec.comments.put(path, comment);
                comment = null;
            }
            return path;
        }

        private String value(String name) {
            String key = path(name);
            spec.keys.add(key);
            return key;
        }
    }
}
