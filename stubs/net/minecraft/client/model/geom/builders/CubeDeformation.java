// Stand-in for Minecraft's CubeDeformation: declared for the compiler.
package net.minecraft.client.model.geom.builders;

public record CubeDeformation(float grow) {
}
