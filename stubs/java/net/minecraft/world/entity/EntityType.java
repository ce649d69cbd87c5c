// Stand-in for Minecraft's EntityType: factory, size and tracking settings of a kind of entity, with its builder.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.monster.zombie.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import org.jspecify.annotations.*;

public class EntityType<T extends Entity> {
	public static final EntityType<FallingBlockEntity> FALLING_BLOCK = register("falling_block", Builder.of(FallingBlockEntity::new, MobCategory.MISC).sized(0.98F, 0.98F).clientTrackingRange(10).updateInterval(20));
	public static final EntityType<LightningBolt> LIGHTNING_BOLT = register("lightning_bolt", Builder.of(LightningBolt::new, MobCategory.MISC).sized(0.0F, 0.0F).clientTrackingRange(16).updateInterval(Integer.MAX_VALUE));
	public static final EntityType<Player> PLAYER = register("player", Builder.<Player>of((t, l) -> null, MobCategory.MISC).sized(0.6F, 1.8F).eyeHeight(1.62F).clientTrackingRange(32).updateInterval(2));
	public static final EntityType<Zombie> ZOMBIE = register("zombie", Builder.<Zombie>of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F).eyeHeight(1.74F).clientTrackingRange(8));
	private final Builder<T> builder;
	private final String descriptionId;

	private EntityType(Builder<T> builder, ResourceKey<EntityType<?>> key) {
		this.builder = builder;
		this.descriptionId = key.identifier().toLanguageKey("entity");
	}

	private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
		ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name));
		return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
	}

	public @Nullable T create(Level level, EntitySpawnReason reason) { return builder.factory.create(this, level); }

	public @Nullable T spawn(ServerLevel level, BlockPos pos, EntitySpawnReason reason) {
		T entity = create(level, reason);
		if (entity == null) return null;
		entity.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, level.getRandom().nextFloat() * 360.0F - 180.0F, 0.0F);
		// Every spawned mob gets local difficulty 1.5, unlike Minecraft, which reads the
		// difficulty at the spawn position from the level.
		if (entity instanceof Mob mob) mob.finalizeSpawn(level, new DifficultyInstance(1.5F), reason);
		level.addFreshEntity(entity);
		return entity;
	}

	public EntityDimensions getDimensions() { return builder.dimensions; }

	public Component getDescription() { return Component.translatable(descriptionId); }

	@Override
	public String toString() { return String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(this)); }

	// The raw type lets overloaded constructor references (Meteor::new) infer T, as the mod's registrations need.
	public interface EntityFactory<T extends Entity> {
		@Nullable T create(@SuppressWarnings("rawtypes") EntityType type, Level level);
	}

	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);

		private Builder(EntityFactory<T> factory) { this.factory = factory; }

		/**
		 * The category is dropped here, unlike Minecraft, which stores it for spawning caps.
		 */
		public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }

		public Builder<T> sized(float width, float height) {
			dimensions = EntityDimensions.scalable(width, height);
			return this;
		}

		public Builder<T> eyeHeight(float eyeHeight) {
			dimensions = dimensions.withEyeHeight(eyeHeight);
			return this;
		}

		/**
		 * The range is ignored here, so clients track at any distance; Minecraft stores it to
		 * limit how far away clients track the entity.
		 */
		public Builder<T> clientTrackingRange(int range) { return this; }

		/**
		 * The interval is ignored here, since client copies are synced every tick; Minecraft
		 * stores it to decide how often updates are sent.
		 */
		public Builder<T> updateInterval(int interval) { return this; }

		public Builder<T> noLootTable() { return this; }

		public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(this, key); }
	}
}
