/*
 * Callbacks a caller hands to each channel request; Channels' main-thread handler calls one done
 * or error method for each finished request.
 */
package com.prinera.yovoplugin.channels;

import android.graphics.Bitmap;

import com.prinera.yovoplugin.enums.EAdUnitTypeMode;

public interface IChannelLoader {

	void	OnLoadImageDone	(EAdUnitTypeMode adUnitTypeMode, Bitmap bitmap);
	void	OnLoadImageError(EAdUnitTypeMode adUnitTypeMode, String errorMessage);

	void	OnLoadAdUnitDone(String json);
	void	OnLoadAdUnitError(String errorMessage);

}
