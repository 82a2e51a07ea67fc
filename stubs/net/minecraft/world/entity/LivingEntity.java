// Stand-in for the host's living entity: an entity with health.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
    private final float health;
    private final float maxHealth;

    public LivingEntity(String name, float health, float maxHealth) {
        super(name);
        this.health = health;
        this.maxHealth = maxHealth;
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return maxHealth;
    }
}
