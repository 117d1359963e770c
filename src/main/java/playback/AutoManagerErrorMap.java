/*
 * Table from AndroidAutoManager.ErrorType ordinals to case numbers: NOT_LOGIN gives 1,
 * UNAUTHORIZED gives 2, and every other constant stays 0.
 */
package playback;

import kr.co.quasanex.youngkangapp.common.utils.AndroidAutoManager;

public abstract class AutoManagerErrorMap {
	public static final int[] $SwitchMap$kr$co$influential$youngkangapp$common$utils$AndroidAutoManager$ErrorType;

	static {
		int[] map = new int[AndroidAutoManager.ErrorType.values().length];
		// If the running enum lacks a constant, its NoSuchFieldError is swallowed and that slot
		// stays 0.
		try {
			map[AndroidAutoManager.ErrorType.NOT_LOGIN.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			map[AndroidAutoManager.ErrorType.UNAUTHORIZED.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		$SwitchMap$kr$co$influential$youngkangapp$common$utils$AndroidAutoManager$ErrorType = map;
	}
}
