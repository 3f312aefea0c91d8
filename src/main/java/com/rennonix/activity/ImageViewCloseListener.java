/*
 * Finishes the ImageViewActivity when its close callback fires.
 */
package com.rennonix.activity;

import com.rennonix.callback.FinishCallback;

final class ImageViewCloseListener implements FinishCallback
{

	ImageViewCloseListener(ImageViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClose()
	{
		activity.finish();
	}

	final ImageViewActivity activity;
}
