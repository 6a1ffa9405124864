/*
 * Runs a background pass over the cache at most once per throttle window. trigger is called
 * directly or each time the registered tracker reports an activity start. It submits evictStale to
 * the executor only when the cache has an oldest entry and the throttle allows a run. evictStale
 * hands every cache entry to the evictor, then records the run time, which also clears the
 * throttle's pending flag.
 */
package app.fortune;

import android.app.Activity;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;

public class DiskCacheCleaner<T extends Item>
{

	private final Clock clock;

	private final Cache<T> cache;

	private final ExecutorService executor;

	protected final Throttle throttle;

	private final ItemConsumer evictor;

	public DiskCacheCleaner(Cache<T> cache, ExecutorService executor, ItemConsumer<T> evictor)
	{
		this(cache, new Clock(), executor, new Throttle(), evictor);
	}

	DiskCacheCleaner(Cache<T> cache, Clock clock, ExecutorService executor, Throttle throttle, ItemConsumer evictor)
	{
		this.clock = clock;
		this.cache = cache;
		this.executor = executor;
		this.throttle = throttle;
		this.evictor = evictor;
	}

	protected void evictStale()
	{
		for (T entry : this.cache.getEntries().values())
		{
			this.evictor.accept(entry);
		}
		this.throttle.markRun(this.clock.now());
	}

	public void register(LifecycleTracker tracker)
	{
		tracker.registerCallbacks(new LifecycleTracker.LifecycleCallbacks()
		{
			@Override
			public void onStarted(Activity activity)
			{
				trigger();
			}
		});
	}

	public void trigger()
	{
		T next = cache.getOldest();
		long now = clock.now();
		// shouldRun sets pending when it returns true, so a second trigger before markRun gets
		// false and no duplicate task is queued.
		boolean shouldCheck = ((next != null) && (throttle.shouldRun(now)));

		if (shouldCheck)
		{
			executor.submit(new Runnable()
			{
				@Override
				public void run()
				{
					evictStale();
				}
			});
		}
	}

	protected static class Throttle
	{
		public boolean pending;

		public long lastRun;
		/**
		 * The Calendar is shared and mutated, so isSameDay is called only from inside the
		 * synchronized block of shouldRun.
		 */
		private final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

		public Throttle()
		{
		}

		private boolean isSameDay(long day1, long day2)
		{
			calendar.setTimeInMillis(day1);
			int d1Day = calendar.get(Calendar.DAY_OF_YEAR);
			int d1Year = calendar.get(Calendar.YEAR);
			calendar.setTimeInMillis(day2);
			int d2Day = calendar.get(Calendar.DAY_OF_YEAR);
			int d2Year = calendar.get(Calendar.YEAR);

			return ((d1Day == d2Day) && (d1Year == d2Year));
		}

		public void markRun(long ts)
		{
			synchronized(this)
			{
				this.pending = false;
				this.lastRun = ts;
			}
		}

		public boolean shouldRun(long ts)
		{
			// runs when more than six hours have passed or the UTC day has changed
			synchronized(this)
			{
				boolean expired = ts - this.lastRun > 21600000L;
				// Example: with lastRun at 23:00 UTC and now at 01:00 the next day, only two hours
				// have passed, but the day has changed, so a run is granted.
				boolean daysDiffer = !this.isSameDay(ts, this.lastRun);
				if (!this.pending && (expired || daysDiffer))
				{
					this.pending = true;
					return true;
				}
			}
			return false;
		}
	}
}
