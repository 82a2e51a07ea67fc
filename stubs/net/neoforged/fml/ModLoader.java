// Stand-in for the loader: does for the mod on the class path what the game's loader does on a client.
package net.neoforged.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class ModLoader {
    private static ModContainer loaded;

    public static synchronized ModContainer load() throws Exception {
        if (loaded != null) {
            return loaded;
        }
        ClassLoader classLoader = ModLoader.class.getClassLoader();
        Path toml = Path.of(classLoader.getResource("META-INF/neoforge.mods.toml").toURI());
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(toml));
        modId.find();
        Path root = toml.getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (name.endsWith(".class")) {
                    classes.add(Class.forName(name.replace('/', '.').replace(".class", ""), false, classLoader));
                }
            }
        }

        ModContainer container = new ModContainer(modId.group(1));
        Class<?> modClass = classes.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId.group(1)))
                .findFirst().orElseThrow();
        // Needs a constructor taking only the container; the game's loader also injects the mod
        // bus and side.
        modClass.getConstructor(ModContainer.class).newInstance(container);
        for (Class<?> c : classes) {
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            // Registers only subscribers that list the client side; the game's loader compares
            // with the side it runs on.
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? container.getEventBus() : NeoForge.EVENT_BUS).register(c);
            }
        }
        container.getEventBus().post(new RegisterClientTooltipComponentFactoriesEvent());
        loaded = container;
        return container;
    }
}
