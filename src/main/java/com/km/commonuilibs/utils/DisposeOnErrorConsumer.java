/*
 * Disposes the shared ImageUtils.disposable and sets it to null whenever it is called.
 * loadBlurImage passes this singleton as its error handler, and the throwable itself is ignored.
 */
package com.km.commonuilibs.utils;

import io.reactivex.functions.Consumer;

final class DisposeOnErrorConsumer implements Consumer {
	public static final DisposeOnErrorConsumer INSTANCE = new DisposeOnErrorConsumer();

	private DisposeOnErrorConsumer() {
	}

	public final void accept(Object t) {
		if( ImageUtils.disposable != null){
			if( !ImageUtils.disposable.isDisposed()){
				ImageUtils.disposable.dispose();
			}
			ImageUtils.disposable = null;
		}
	}
}
