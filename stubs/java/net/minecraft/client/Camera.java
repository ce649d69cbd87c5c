// Stand-in for Minecraft's Camera: placed at the camera entity's eyes each frame, with its rotation and attribute probe.
package net.minecraft.client;

import net.minecraft.world.attribute.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;
import java.lang.Math;
import org.joml.*;

public class Camera {
	private final Quaternionf rotation = new Quaternionf();
	private final EnvironmentAttributeProbe attributeProbe = new EnvironmentAttributeProbe();
	private Vec3 position = Vec3.ZERO;
	private Entity entity;
	public double shake;
	public float roll;
	public void update(DeltaTracker deltaTracker) {
		entity = Minecraft.getInstance().getCameraEntity();
		float partialTick = getCameraEntityPartialTicks(deltaTracker);
		Vec3 eyes = entity.getEyePosition(partialTick);
		// The camera stays at the eyes here; Minecraft's Camera also pulls back for third-person
		// views.
		position = eyes;
		setRotation(entity.getViewYRot(partialTick), entity.getViewXRot(partialTick));
		calculateFov(partialTick);
		attributeProbe.tick(entity.level(), position);
		shake = position.distanceTo(eyes);
		roll = (float) Math.toDegrees(rotation.getEulerAnglesYXZ(new Vector3f()).z);
	}
	private float calculateFov(float partialTick) { return 70.0F; }
	public float getCameraEntityPartialTicks(DeltaTracker deltaTracker) { return deltaTracker.getGameTimeDeltaPartialTick(true); }
	protected void setRotation(float yRot, float xRot) { rotation.rotationYXZ((float) (Math.PI - Math.toRadians(yRot)), (float) -Math.toRadians(xRot), 0.0F); }
	protected void move(float distance, float vertical, float horizontal) {
		Vector3f v = new Vector3f(horizontal, vertical, -distance).rotate(rotation);
		position = position.add(v.x, v.y, v.z);
	}
	public Vec3 position() { return position; }
	public Quaternionf rotation() { return rotation; }
	public Entity entity() { return entity; }
	public EnvironmentAttributeProbe attributeProbe() { return attributeProbe; }
}
