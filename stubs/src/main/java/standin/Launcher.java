// Part of the stand-in: the launcher does the host's part. It loads the mod as Forge does, runs an integrated
// server with a flat example world at 20 ticks a second, and runs the commands typed on standard input as Dev.
package standin;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.Stream;

import com.google.gson.*;

import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.BlockPos;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

import software.bernie.geckolib.cache.GeckoLibCache;

public final class Launcher {
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();
    private static boolean loaded;

    private final MinecraftServer server = new MinecraftServer();

    private Launcher() {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(this.server.getCommands().getDispatcher()));
    }

    public static void main(String[] args) throws Exception {
        Launcher game = start();
        ServerPlayer dev = game.buildExampleWorld();
        System.out.println("Dev is at home, Alex out in the open; type commands as Dev, end of input quits.");
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add));
        reader.setDaemon(true);
        reader.start();
        for (long next = System.currentTimeMillis(); reader.isAlive() || !lines.isEmpty(); next += 50L) {
            for (String line = lines.poll(); line != null; line = lines.poll()) {
                System.out.println("> " + line);
                game.run(dev, line.trim());
            }
            game.tick(1);
            Thread.sleep(Math.max(0L, next + 50L - System.currentTimeMillis()));
        }
    }

    // Loads the mod once per JVM, then starts a server with an empty flat overworld, its commands registered.
    public static synchronized Launcher start() throws Exception {
        if (!loaded) {
            loadMod();
            loaded = true;
        }
        return new Launcher();
    }

    // As Forge: mods.toml, the @Mod class, @EventBusSubscriber classes, registry events, attributes, resources, renderers
    private static void loadMod() throws Exception {
        String toml = Resources.read("META-INF/mods.toml").orElseThrow(() -> new IllegalStateException("No META-INF/mods.toml: there is no mod to load"));
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(toml);
        if (!toml.contains("modLoader=\"javafml\"") || !id.find()) {
            throw new IllegalStateException("mods.toml names no javafml mod");
        }
        String modId = id.group(1);
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.begin(modBus);
        List<Class<?>> classes = modClasses();
        classes.stream().filter(type -> type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId)).getConstructor().newInstance();
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        // Forge fires RegisterEvent for every registry; only these three get one here, in this
        // order.
        for (ForgeRegistry<?> registry : List.of(ForgeRegistries.ITEMS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.SOUND_EVENTS)) {
            modBus.post(new RegisterEvent(registry));
        }
        EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
        modBus.post(attributes);
        DefaultAttributes.putAll(attributes.getAttributes());
        loadClientResources(modId);
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(renderers);
        renderers.getProviders().forEach((type, provider) -> RENDERERS.put(type, provider.create(new EntityRendererProvider.Context())));
        System.out.println("Loaded " + modId);
    }

    // The client's resource load; each missing resource is reported
    @SuppressWarnings("unchecked")
    private static void loadClientResources(String namespace) {
        if (!Resources.exists("pack.mcmeta")) {
            Reports.warn("Missing pack.mcmeta in mod " + namespace);
        }
        Resources.read("assets/" + namespace + "/lang/en_us.json").ifPresent(json -> Language.inject(new Gson().fromJson(json, Map.class)));
        List<String> names = new ArrayList<>();
        ForgeRegistries.ENTITY_TYPES.getKeys().forEach(key -> names.add(ForgeRegistries.ENTITY_TYPES.getValue(key).getDescriptionId()));
        ForgeRegistries.ITEMS.getKeys().forEach(key -> names.add(ForgeRegistries.ITEMS.getValue(key).getDescriptionId()));
        // Minecraft logs nothing for a missing translation and just shows the key; each one is
        // reported here.
        names.stream().filter(key -> !Language.has(key)).forEach(key -> Reports.warn("Missing translation for " + key));
        JsonObject sounds = JsonParser.parseString(Resources.read("assets/" + namespace + "/sounds.json").orElse("{}")).getAsJsonObject();
        for (ResourceLocation event : ForgeRegistries.SOUND_EVENTS.getKeys()) {
            if (!sounds.has(event.getPath())) {
                Reports.warn("Missing sound for event: " + event);
                continue;
            }
            sounds.getAsJsonObject(event.getPath()).getAsJsonArray("sounds").forEach(sound -> {
                ResourceLocation file = new ResourceLocation(sound.getAsString());
                if (!Resources.exists(Resources.assetPath(new ResourceLocation(file.getNamespace(), "sounds/" + file.getPath() + ".ogg")))) {
                    Reports.warn("File " + file + ".ogg does not exist, cannot add it to event " + event);
                }
            });
        }
        GeckoLibCache.loadAll(Set.of(namespace));
    }

    private static List<Class<?>> modClasses() throws Exception {
        Path root = Path.of(Launcher.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (String name : files.map(file -> root.relativize(file).toString().replace('\\', '/')).filter(name -> name.endsWith(".class")).toList()) {
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, Launcher.class.getClassLoader()));
            }
        }
        return classes;
    }

    public MinecraftServer server() {
        return this.server;
    }

    public ServerLevel level() {
        return this.server.overworld();
    }

    public ServerPlayer join(String name, BlockPos pos, int permissionLevel) {
        ServerPlayer player = new ServerPlayer(this.level(), name, permissionLevel);
        player.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, 0.0F, 0.0F);
        this.level().m_7967_(player);
        return player;
    }

    public int run(ServerPlayer player, String line) {
        return this.server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
    }

    @SuppressWarnings("unchecked")
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            this.server.tickServer();
            // Minecraft renders on the client once per frame with an interpolating partial tick;
            // here each entity the level returns is rendered once per server tick at 0, on the
            // same thread, with no view culling.
            for (Entity entity : this.level().m_8583_()) {
                EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) RENDERERS.get(entity.getType());
                if (renderer != null) {
                    renderer.render(entity, 0.0F);
                }
            }
        }
    }

    /**
     * A closed 5 by 5 house of planks (a glass window north, a doorway east, a chest and a bed)
     * with Dev, an operator, inside and his respawn point at the bed; Alex out in the open 80
     * blocks east; the day just begun.
     */
    public ServerPlayer buildExampleWorld() {
        ServerLevel level = this.level();
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-3, 64, -3), new BlockPos(3, 67, 3))) {
            if (Math.abs(pos.m_123341_()) == 3 || Math.abs(pos.m_123343_()) == 3 || pos.m_123342_() == 67) {
                level.setBlock(pos, Blocks.f_50705_.defaultBlockState());
            }
        }
        level.setBlock(new BlockPos(0, 65, -3), Blocks.f_50058_.defaultBlockState());
        level.setBlock(new BlockPos(3, 64, 0), Blocks.f_50016_.defaultBlockState());
        level.setBlock(new BlockPos(3, 65, 0), Blocks.f_50016_.defaultBlockState());
        level.setBlock(new BlockPos(-2, 64, -2), Blocks.f_50087_.defaultBlockState());
        level.setBlock(new BlockPos(-2, 64, 2), Blocks.f_50066_.defaultBlockState());
        level.setDayTime(0L);
        ServerPlayer dev = this.join("Dev", new BlockPos(0, 64, 0), 4);
        dev.setRespawnPosition(Level.f_46428_, new BlockPos(-2, 64, 2));
        this.join("Alex", new BlockPos(80, 64, 0), 0);
        return dev;
    }
}
