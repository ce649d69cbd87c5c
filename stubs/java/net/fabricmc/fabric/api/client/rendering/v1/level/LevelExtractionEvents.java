// Stand-in for Fabric's LevelExtractionEvents: fired when a frame's level state has been extracted.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.fabricmc.fabric.api.event.*;

public final class LevelExtractionEvents {
	public static final Event<EndExtraction> END_EXTRACTION = EventFactory.createArrayBacked(EndExtraction.class, ls -> ctx -> {
		for (EndExtraction l : ls) l.endExtraction(ctx);
	});
	@FunctionalInterface
	public interface EndExtraction {
		void endExtraction(LevelExtractionContext context);
	}
}
