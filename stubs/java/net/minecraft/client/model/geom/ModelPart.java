// Stand-in for Minecraft's ModelPart: a node of a model tree with its rotations and named children (no cubes).
package net.minecraft.client.model.geom;

import java.util.*;
import java.util.stream.*;

public final class ModelPart {
	public float xRot, yRot, zRot;
	public final Map<String, ModelPart> children = new LinkedHashMap<>();
	public ModelPart(String... children) { for (String name : children) this.children.put(name, new ModelPart()); }
	public ModelPart getChild(String name) { return children.get(name); }
	public void resetPose() { xRot = yRot = zRot = 0; }
	public Stream<ModelPart> getAllParts() { return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::getAllParts)); }
}
