// Stand-in for Minecraft's GuiGraphicsExtractor: records the texts and tooltip of a GUI frame instead of drawing them.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.util.*;

public class GuiGraphicsExtractor {
	public final List<String> texts = new ArrayList<>();
	public List<String> tooltip = List.of();
	public void text(Font font, FormattedCharSequence text, int x, int y, int color) { texts.add(Font.plain(text)); }
	public void setTooltipForNextFrame(List<FormattedCharSequence> lines, int mouseX, int mouseY) { tooltip = lines.stream().map(Font::plain).toList(); }
}
