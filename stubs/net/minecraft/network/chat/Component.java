// Stand-in for Minecraft 1.20.1's text, rendered through assets/fsweep/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Component {
    private static Map<?, ?> lang;
    final String key;
    final String text;
    final Object[] args;
    final List<Component> siblings = new ArrayList<>();

    Component(String key, String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    public static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, null, new Object[0]);
    }

    public static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, null, args);
    }

    public static MutableComponent m_237113_(String text) {
        return new MutableComponent(null, text, new Object[0]);
    }

    public static MutableComponent m_237119_() {
        return m_237113_("");
    }

    public String getString() {
        StringBuilder out = new StringBuilder(key == null ? text : translate());
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    private String translate() {
        if (lang == null) {
            lang = new Gson().fromJson(new InputStreamReader(Component.class.getResourceAsStream(
                "/assets/fsweep/lang/en_us.json"), StandardCharsets.UTF_8), Map.class);
        }
        Object[] rendered = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            rendered[i] = args[i] instanceof Component component ? component.getString() : args[i];
        }
        Object format = lang.get(key);
        // Uses full String.format, where Minecraft accepts only %s, %n$s and %%.
        return format == null ? key : String.format((String) format, rendered);
    }
}
