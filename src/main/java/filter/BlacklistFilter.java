/*
 * Matches packets whose name equals none of the values, so filter drops unlisted names and passes
 * listed ones.
 */
package filter;

import java.util.Arrays;
import java.util.Objects;

import packet.Packet;

/**
 * packet的值不在列表中时匹配
 *
 */
public class BlacklistFilter extends AbstractFilter {

	public Iterable<String> values;

	public BlacklistFilter(Iterable<String> values) {

		Objects.requireNonNull(values);
		this.values = values;
	}

	public BlacklistFilter(String... values) {
		this(Arrays.asList(values));
	}

	@Override
	public boolean matches(Packet packet) {

		if (this.values != null) {
			for (String value : values) {
				// A null packet name throws here; an empty list matches every packet.
				if (packet.name.equals(value)) {
					return false;
				}
			}
		}

		return true;
	}
}
