/*
 * Registers the spawn egg item for the smile_freak entity. The egg is given the RegistryObject
 * itself rather than its value, because ForgeSpawnEggItem takes a supplier and the entity type may
 * not be registered yet when the item is built.
 */
package com.evtenia.smilingfreak.registry;

import com.evtenia.smilingfreak.SmilingFreak;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class FreakItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, SmilingFreak.MOD_ID);

    public static final RegistryObject<Item> SMILE_FREAK_SPAWN_EGG = ITEMS.register("smile_freak_spawn_egg",
            () -> new ForgeSpawnEggItem(FreakEntities.SMILE_FREAK, 14144719, 9178632, new Item.Properties()));

    private FreakItems() {
    }
}
