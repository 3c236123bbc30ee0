/*
 * Declares the mod's sound events on a DeferredRegister, each created from SmilingFreak.id of its
 * registry name through the private register helper. randomNoise picks one of the three noise
 * events at random. The string passed to register is the registry name and can differ from the
 * field name, as with CHASE, which is registered as chase1.
 */
package com.evtenia.smilingfreak.registry;

import com.evtenia.smilingfreak.SmilingFreak;

import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class FreakSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, SmilingFreak.MOD_ID);

    public static final RegistryObject<SoundEvent> APPEAR = register("appear");
    public static final RegistryObject<SoundEvent> BREAKING_WINDOW = register("breaking_window");
    public static final RegistryObject<SoundEvent> WINDOW_BROKEN = register("window_broken");
    public static final RegistryObject<SoundEvent> SPOTTED = register("spotted");
    public static final RegistryObject<SoundEvent> STEPS = register("steps");
    public static final RegistryObject<SoundEvent> LIVING = register("living");
    public static final RegistryObject<SoundEvent> HURT = register("hurt");
    public static final RegistryObject<SoundEvent> CHASE = register("chase1");
    public static final RegistryObject<SoundEvent> RANDOM_NOISE_1 = register("random_noise1");
    public static final RegistryObject<SoundEvent> RANDOM_NOISE_2 = register("random_noise2");
    public static final RegistryObject<SoundEvent> RANDOM_NOISE_3 = register("random_noise3");
    public static final RegistryObject<SoundEvent> BREAKING_BLOCK = register("breaking_block");
    public static final RegistryObject<SoundEvent> BLOCK_BREAK = register("block_break");
    public static final RegistryObject<SoundEvent> DAYTIME_MUSIC = register("daytime_music");

    /**
     * Must stay below the three RANDOM_NOISE fields. Static fields initialise in source order, and
     * List.of would throw on the null values it would otherwise see.
     */
    private static final List<RegistryObject<SoundEvent>> RANDOM_NOISES = List.of(RANDOM_NOISE_1, RANDOM_NOISE_2, RANDOM_NOISE_3);

    private FreakSounds() {
    }

    /**
     * Draws an index below the list size (0, 1 or 2 for three entries) and resolves that
     * RegistryObject, so it only works after the sound register has run.
     */
    public static SoundEvent randomNoise(RandomSource random) {
        return RANDOM_NOISES.get(random.m_188503_(RANDOM_NOISES.size())).get();
    }

    /**
     * Registers a lazy supplier; the SoundEvent is created later, when Forge fires the register,
     * not when this method returns.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(SmilingFreak.id(name)));
    }
}
