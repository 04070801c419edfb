/* Stand-in for the framework enum jex.enums.JexLANG, which is not in this repository. */
package jex.enums;

public enum JexLANG {
	KR, DF
}
