// Stand-in for the game's client main, playing Fabric Loader's part too. It applies the mixins that
// fabric.mod.json names and runs again inside the class loader that applies them; there it creates
// and calls the entrypoints that fabric.mod.json names, sets a scene (the player about three blocks
// before an active trial vault, a trial key in slot 9), then runs the commands typed one a line and
// prints what the game would show or send. Each frame hands the vaults in view to the vault
// renderer, then draws the open screen, else the HUD.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.impl.launch.HostClassLoader;
import net.fabricmc.loader.impl.launch.HostMixinService;
import net.minecraft.class_11909;
import net.minecraft.class_11975;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3959;
import net.minecraft.class_437;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9197;
import net.minecraft.class_9199;
import net.minecraft.class_9206;
import net.minecraft.class_9214;
import net.minecraft.class_9779;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.MixinService;

public final class Main {
    /** The scene's vault. */
    public static final class_2338 VAULT = new class_2338(0, 65, 3);
    private static final List<String> VAULT_STATES = List.of("inactive", "active", "unlocking", "ejecting");
    private static final class_9779 TICK_COUNTER = new class_9779() { };
    private static final class_9214 VAULT_RENDERER = new class_9214();
    /** Half the field of view's height (70 degrees) and the window's width to height. */
    private static final double HALF_VIEW = Math.tan(Math.toRadians(35));
    /**
     * Fixed here; the game takes the width over the height of its own window.
     */
    private static final double ASPECT = 16.0 / 9.0;
    /** How far block entities are rendered. */
    private static final double RENDER_DISTANCE = 64;
    private static final String HELP = String.join("\n",
            "Commands, one a line:",
            "  key V|H|B           press a bound key",
            "  tick [n]            n client ticks, each followed by one frame",
            "  display ID|empty    the vault now shows this item",
            "  state inactive|active|unlocking|ejecting     ominous true|false",
            "  give SLOT ID|empty  put an item into an inventory slot",
            "  look X Y Z          turn the player toward a point            move X Y Z",
            "  click X Y    scroll X Y AMOUNT    type TEXT    esc           on the open screen",
            "  f1                  hide or show the HUD",
            "  show                what the last frame drew",
            "  quit");

    private static class_332 lastFrame = new class_332();
    private static int mouseX;
    private static int mouseY;

    private Main() {
    }

    /**
     * The arguments are only handed on, where the game's main parses them into its launch options.
     */
    public static void main(String[] args) throws Exception {
        if (!(Main.class.getClassLoader() instanceof HostClassLoader)) {
            launch(args);
            return;
        }
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        class_310 client = start();
        System.out.println("The player stands before an active trial vault at " + VAULT
                + " with a trial key in slot 9.\n" + HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            try {
                run(client, line.trim());
            } catch (IllegalArgumentException | IllegalStateException e) {
                System.out.println(e.getMessage() != null ? e.getMessage() : HELP);
            } catch (IndexOutOfBoundsException e) {
                System.out.println(HELP);
            }
        }
    }

    /**
     * Fabric Loader's part: the mixin library started for the client side with the configs that
     * fabric.mod.json names, then main again, inside the class loader that applies them.
     */
    private static void launch(String[] args) throws IOException, ReflectiveOperationException {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (JsonElement config : modJson().getAsJsonArray("mixins")) {
            // Each entry is read as a plain config name; fabric.mod.json may also give an object
            // with a config and an environment, which getAsString cannot read.
            Mixins.addConfiguration(config.getAsString());
        }
        HostMixinService service = (HostMixinService) MixinService.getService();
        service.startDefaultPhase();
        Thread.currentThread().setContextClassLoader(service.classLoader);
        Class.forName(Main.class.getName(), true, service.classLoader).getMethod("main", String[].class)
                .invoke(null, (Object) args);
    }

    private static JsonObject modJson() throws IOException {
        try (Reader in = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Starts the game: the item registry, the mod's entrypoints, then the scene. */
    public static class_310 start() throws IOException, ReflectiveOperationException {
        Objects.requireNonNull(class_1802.field_8162);
        JsonObject entrypoints = modJson().getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        class_304.keys().forEach(key -> System.out.println("[key] " + key));
        class_310 client = class_310.method_1551();
        setScene(client);
        return client;
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        // Only a class with a no-argument constructor works here; Fabric also takes objects with
        // an adapter and a value, and Class::member references.
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** Sets the scene anew: world, player and inventory, no screen, the HUD shown. */
    public static void setScene(class_310 client) {
        client.field_1687 = new class_638();
        client.field_1687.setBlockState(VAULT, new class_2680(new class_9197())
                .method_11657(class_9197.field_48857, class_9206.field_48900)
                .method_11657(class_9197.field_50171, false));
        client.field_1724 = new class_746();
        client.field_1724.setPos(new class_243(0.5, 64, 0.5));
        client.field_1724.lookAt(class_243.method_24953(VAULT));
        client.field_1724.method_31548().setStack(9, new class_1799(class_1802.field_47315));
        client.field_1761 = new class_636();
        client.field_1755 = null;
        client.field_1765 = null;
        client.field_1690.field_1842 = false;
    }

    /** One client tick: the crosshair target within reach, then the end-of-tick callbacks. */
    public static void tick(class_310 client) {
        class_746 player = client.field_1724;
        class_243 eye = player.method_33571();
        class_243 reachEnd = eye.method_1019(player.method_5828(1.0F).method_1021(player.method_55754()));
        // Only blocks are traced here, with the player's block reach; the game also picks entities
        // within reach.
        client.field_1765 = client.field_1687.method_17742(new class_3959(eye, reachEnd,
                class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player));
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    /**
     * One frame: the vaults in view through the vault renderer, as the world render does, then the
     * open screen, else the HUD callbacks. Gives what it drew.
     */
    public static class_332 frame(class_310 client, int mouseX, int mouseY) {
        class_243 eye = client.field_1724.method_33571();
        class_243 look = client.field_1724.method_5828(1.0F);
        for (class_2586 entity : client.field_1687.blockEntities()) {
            // Only the vault's centre is tested, so a vault half in view is skipped; the game
            // culls by whole chunk sections against the frustum.
            if (entity instanceof class_9199 vault && inView(eye, look, class_243.method_24953(vault.method_11016()))) {
                VAULT_RENDERER.method_74398(vault, new class_11975(), 1.0F, eye, null);
            }
        }
        class_332 context = new class_332();
        // An open screen replaces the HUD here, where the game draws the HUD beneath the screen.
        if (client.field_1755 != null) {
            client.field_1755.method_25394(context, mouseX, mouseY, 0.0F);
        } else {
            HudRenderCallback.EVENT.invoker().onHudRender(context, TICK_COUNTER);
        }
        return context;
    }

    /** Whether a point is ahead of the eye within the render distance and inside the view's frustum. */
    private static boolean inView(class_243 eye, class_243 look, class_243 point) {
        class_243 to = point.method_1020(eye);
        double squaredDistance = to.method_1026(to);
        double ahead = to.method_1026(look);
        double aside = to.method_1026(new class_243(-look.field_1350, 0, look.field_1352).method_1029());
        double up = Math.sqrt(Math.max(0, squaredDistance - ahead * ahead - aside * aside));
        return ahead > 0 && squaredDistance <= RENDER_DISTANCE * RENDER_DISTANCE
                && up <= ahead * HALF_VIEW && Math.abs(aside) <= ahead * HALF_VIEW * ASPECT;
    }

    private static void run(class_310 client, String line) throws InterruptedException {
        String[] words = line.split("\\s+");
        class_746 player = client.field_1724;
        switch (words[0]) {
            case "" -> { }
            case "key" -> {
                if (client.field_1755 != null) {
                    throw new IllegalStateException("The open screen has the keyboard: esc first.");
                }
                class_304.onKeyPressed(Character.toUpperCase(words[1].charAt(0)));
            }
            case "tick" -> {
                int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < ticks; i++) {
                    tick(client);
                    // One frame follows each tick here; the game draws frames on their own clock,
                    // often several a tick.
                    lastFrame = frame(client, mouseX, mouseY);
                    Thread.sleep(50);
                }
            }
            case "display" -> display(client, item(words[1]));
            case "state" -> setVault(client, class_9197.field_48857, class_9206.values()[VAULT_STATES.indexOf(words[1])]);
            case "ominous" -> setVault(client, class_9197.field_50171, Boolean.parseBoolean(words[1]));
            case "give" -> player.method_31548().setStack(Integer.parseInt(words[1]),
                    item(words.length > 2 ? words[2] : "empty"));
            case "look" -> player.lookAt(point(words));
            case "move" -> player.setPos(point(words));
            case "click" -> {
                moveMouse(words);
                screen(client).method_25402(new class_11909(mouseX, mouseY), false);
            }
            case "scroll" -> {
                moveMouse(words);
                screen(client).method_25401(mouseX, mouseY, 0, Double.parseDouble(words[3]));
            }
            case "type" -> {
                if (!(screen(client).getFocused() instanceof class_342 field)) {
                    throw new IllegalStateException("No text field has the focus: click one first.");
                }
                field.type(line.substring(line.indexOf(' ') + 1));
            }
            case "esc" -> screen(client).method_25419();
            case "f1" -> client.field_1690.field_1842 = !client.field_1690.field_1842;
            case "show" -> lastFrame.drawn.forEach(System.out::println);
            default -> throw new IllegalArgumentException();
        }
    }

    private static class_1799 item(String id) {
        if (id.equals("empty")) {
            return class_1799.field_8037;
        }
        class_2960 parsed = class_2960.method_12829(id);
        if (parsed == null || !class_7923.field_41178.method_10250(parsed)) {
            throw new IllegalArgumentException("Unknown item: " + id);
        }
        return new class_1799(class_7923.field_41178.method_63535(parsed));
    }

    /** The server's block-entity update: the vault now shows this item. */
    public static void display(class_310 client, class_1799 stack) {
        client.field_1724.field_3944.method_11094(new class_2622(VAULT, stack));
    }

    /** The server's block update: one property of the vault's state changes. */
    public static <T extends Comparable<T>> void setVault(class_310 client, class_2769<T> property, T value) {
        client.field_1687.setBlockState(VAULT, client.field_1687.method_8320(VAULT).method_11657(property, value));
    }

    private static class_243 point(String[] words) {
        return new class_243(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
    }

    private static void moveMouse(String[] words) {
        mouseX = Integer.parseInt(words[1]);
        mouseY = Integer.parseInt(words[2]);
    }

    private static class_437 screen(class_310 client) {
        if (client.field_1755 == null) {
            throw new IllegalStateException("No screen is open.");
        }
        return client.field_1755;
    }
}
