/*
 * Matches packets whose name equals a listed value, so filter drops listed names and passes the
 * rest.
 */
package filter;

import java.util.Arrays;
import java.util.Objects;

import packet.Packet;

/**
 * packet的值在列表中时匹配
 *
 */
public class WhitelistFilter extends AbstractFilter {

	public Iterable<String> values;

	public WhitelistFilter(Iterable<String> values) {

		Objects.requireNonNull(values);
		this.values = values;
	}

	public WhitelistFilter(String... values) {
		this(Arrays.asList(values));
	}

	@Override
	public boolean matches(Packet packet) {

		if (this.values != null) {
			for (String value : values) {
				// A null packet name throws here; an empty list matches no packet.
				if (packet.name.equals(value)) {
					return true;
				}
			}
		}

		return false;
	}
}
