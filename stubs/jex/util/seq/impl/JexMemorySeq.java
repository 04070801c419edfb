/* Stand-in for the framework class jex.util.seq.impl.JexMemorySeq, which is not in this repository. */
package jex.util.seq.impl;

/**
 * A sequence held in memory, given out as prefix + zero-padded fixed-width number.
 */
public class JexMemorySeq {
	private final String _strPrefix;
	private final int _nWidth;
	private final long _lMax;
	private final long _lStart;
	private long _lNext;

	/**
	 * @param name	sequence name (not kept)
	 * @param prefix	text put before each value (null counts as empty)
	 * @param width	digits per value
	 * @param max	largest value before wrapping; 0 or less means the largest that fits the width
	 * @param start	first value, and the value after a wrap; below 0 counts as 0
	 * @param option	not used
	 */
	public JexMemorySeq(String name, String prefix, int width, int max, int start, Object option) {
		_strPrefix = prefix == null ? "" : prefix;
		_nWidth = Math.max(1, width);
		long limit = (long) Math.pow(10, Math.min(_nWidth, 18)) - 1;
		_lMax = max <= 0 || max > limit ? limit : max;
		_lStart = Math.min(Math.max(0, start), _lMax);
		_lNext = _lStart;
	}

	/**
	 * The next value, e.g. "0007" for width 4.
	 */
	public String getSeqFormat() {
		long value;
		synchronized (this) {
			value = _lNext;
			_lNext = value >= _lMax ? _lStart : value + 1;
		}
		StringBuilder sb = new StringBuilder(_strPrefix);
		String digits = String.valueOf(value);
		for (int i = digits.length(); i < _nWidth; i++) {
			sb.append('0');
		}
		return sb.append(digits).toString();
	}
}
