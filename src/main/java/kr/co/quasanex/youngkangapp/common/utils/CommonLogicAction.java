/*
 * Adapts callbacks from Kotlin code into one Function1, and kind picks the target. Kinds 0 and 1
 * pass the stored context, permission strings, PlaybackController and flag, plus the Boolean
 * argument, on to CommonLogic's permission handlers. Any other kind stores the ViewerProgressData
 * argument in EpubSession before opening the viewer with the three stored strings. Each branch
 * casts the untyped fields, so their types must match the kind chosen at construction.
 */
package kr.co.quasanex.youngkangapp.common.utils;

import kotlin.Unit;

import android.content.Context;

import app.playback.EpubSession;

import java.io.Serializable;

import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressData;

import app.epub.viewer2.EpubViewerLauncher;

import playback.PlaybackController;

public final class CommonLogicAction implements kotlin.jvm.functions.Function1 {
	public final int kind;
	public final Object first;
	public final Serializable strings;
	public final Object third;
	public final boolean flag;

	public CommonLogicAction(Object first, Serializable strings, Object third, boolean flag, int kind) {
		this.kind = kind;
		this.first = first;
		this.strings = strings;
		this.third = third;
		this.flag = flag;
	}

	@Override
	public final Object invoke(Object value) {
		switch(this.kind){
			case 0:
				CommonLogic.onPermissionsChecked((Context) first, (String[]) strings, (PlaybackController) third, flag, ((Boolean) value).booleanValue());
				return kotlin.Unit.INSTANCE;
			case 1:
				CommonLogic.onPermissionsRequested((Context) first, (String[]) strings, (PlaybackController) third, flag, ((Boolean) value).booleanValue());
				return kotlin.Unit.INSTANCE;
			default:
				// The progress is stored before openViewer runs, so the viewer can read it from
				// EpubSession as it opens.
				EpubSession.INSTANCE.setViewerProgress((ViewerProgressData) value);
				EpubViewerLauncher.INSTANCE.openViewer((String) first, (String) strings, (String) third, flag);
				return kotlin.Unit.INSTANCE;
		}
	}
}
