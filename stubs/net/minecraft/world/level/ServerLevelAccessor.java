// Stand-in for Minecraft's ServerLevelAccessor: a server level as the spawn rules see it.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelReader {
}
