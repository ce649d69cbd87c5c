// Stand-in for Nucleoid's more-codecs MoreCodecs: extra codecs (a column position as [x, z]).
package xyz.nucleoid.codecs;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.server.level.*;

public final class MoreCodecs {
	public static final Codec<ColumnPos> COLUMN_POS = Codec.INT.listOf().xmap(l -> {
		if (l.size() != 2) throw new IllegalArgumentException("Column position needs 2 ints: " + l);
		return new ColumnPos(l.get(0), l.get(1));
	}, p -> List.of(p.x(), p.z()));
}
