/*
 * Robolectric shadow of SoundPool. load hands out ids from 1000 upward and posts the readiness
 * step to the main looper, so a sample becomes playable only when the test idles that looper, as
 * GameDriver.frames does. _play refuses samples that are not ready, and records ready ones by
 * asset key in the static played list. asset(path) builds the same key, so tests can compare
 * against it. stop only counts calls. played and stops are static, so they gather entries from
 * every pool.
 */
package com.melvetia.realtalkingcat;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sound pools as on a device: a sample loaded from an asset is ready only once its load-complete
 * callback has run on the main looper, and plays nothing before. Each pool remembers the asset of
 * each sample, so a test can see which played.
 */
@Implements(SoundPool.class)
public class AssetSoundPool extends ShadowSoundPool
{
	public static final List<String> played = new ArrayList<>();
	public static int stops;
	@RealObject SoundPool pool;
	final Map<Integer, String> assets = new HashMap<>();
	final Set<Integer> ready = new HashSet<>();
	SoundPool.OnLoadCompleteListener listener;

	@Implementation
	protected int load(AssetFileDescriptor fd, int priority)
	{
		// Ids are 1000 plus the number already loaded in this pool, so the first is 1000 and the
		// second 1001; each pool starts again at 1000.
		int id = 1000 + assets.size();
		// The key is "@" followed by the asset's start offset, the same string asset(path) builds.
		assets.put(id, "@" + fd.getStartOffset());
		// Readiness and the callback run only once the main looper is idled, so a play in the same
		// step as its load stays silent.
		new Handler(Looper.getMainLooper()).post(() -> {
			ready.add(id);
			// The callback reports status 0 and passes the real pool, not this shadow.
			if (listener != null)
				listener.onLoadComplete(pool, id, 0);
		});
		return id;
	}

	@Implementation
	protected void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener listener)
	{
		this.listener = listener;
		super.setOnLoadCompleteListener(listener);
	}

	@Implementation
	protected int _play(int id, float left, float right, int priority, int loop, float rate)
	{
		// Returning 0 matches the stream id SoundPool.play gives when it fails. Ids this pool
		// never loaded skip both checks and go straight to the parent.
		if (assets.containsKey(id) && !ready.contains(id))
			return 0;
		if (assets.containsKey(id))
			played.add(assets.get(id));
		return super._play(id, left, right, priority, loop, rate);
	}

	@Implementation
	protected void stop(int streamId)
	{
		// Only counted: nothing is removed from played and no stream state changes.
		stops++;
	}

	/** How a played asset is named in played. */
	public static String asset(String path)
	{
		try (AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getAssets().openFd(path))
		{
			return "@" + fd.getStartOffset();
		}
		catch (Exception e)
		{
			throw new AssertionError(e);
		}
	}
}
