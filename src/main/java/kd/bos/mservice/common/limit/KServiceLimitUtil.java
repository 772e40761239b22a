/*
 * Reads limits from system properties on every call, so a change applies at once: the inner switch
 * is off by default, the inner limit is 10485760 and the general limit 104857600; a size equal to
 * a limit passes.
 */
package kd.bos.mservice.common.limit;

public class KServiceLimitUtil {

	public static boolean innerLimitEnable() {
		return Boolean.getBoolean("mservice.rpc.innerlimit.enable");
	}

	public static int getInnerLimitSize() {
		return Integer.getInteger("mservice.rpc.innerlimit.size", 10 << 20);
	}

	public static boolean overInnerLimit(int size) {
		return size > getInnerLimitSize();
	}

	public static int getLimitSize() {
		return Integer.getInteger("mservice.rpc.limit.size", 100 << 20);
	}

	public static boolean overLimit(int size) {
		return size > getLimitSize();
	}
}
