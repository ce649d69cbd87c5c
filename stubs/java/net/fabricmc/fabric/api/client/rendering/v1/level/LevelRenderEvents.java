// Stand-in for Fabric's LevelRenderEvents: lets listeners add submissions to a frame (recorded under the listener's class).
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.fabricmc.fabric.api.event.*;

public final class LevelRenderEvents {
	public static final Event<CollectSubmits> COLLECT_SUBMITS = EventFactory.createArrayBacked(CollectSubmits.class, ls -> ctx -> {
		for (CollectSubmits l : ls) {
			ctx.submitNodeCollector().begin(l, null);
			l.collectSubmits(ctx);
		}
	});
	@FunctionalInterface
	public interface CollectSubmits {
		void collectSubmits(LevelRenderContext context);
	}
}
