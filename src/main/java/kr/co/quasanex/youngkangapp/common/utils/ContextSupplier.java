/*
 * Defers a CommonLogic call on the stored Context until invoked: kind 0 creates the value with
 * createValue, and any other kind loads it with loadValue.
 */
package kr.co.quasanex.youngkangapp.common.utils;

import android.content.Context;

public final class ContextSupplier implements kotlin.jvm.functions.Function0 {
	public final int kind;
	public final Context context;

	public ContextSupplier(Context context, int kind) {
		this.kind = kind;
		this.context = context;
	}

	@Override
	public final Object invoke() {
		switch(this.kind){
			case 0:
				return CommonLogic.createValue(this.context);
			default:
				return CommonLogic.loadValue(this.context);
		}
	}
}
