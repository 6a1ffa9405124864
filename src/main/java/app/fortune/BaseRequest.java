/*
 * Base for a pending image request tied to one target, holding the request, target size, error
 * fallbacks and tag. The target is held only weakly. The cancelled and complete flags are plain
 * fields set from outside the constructor, and subclasses supply complete and error.
 */
package app.fortune;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

abstract class BaseRequest<T>
{
	final Picasso picasso;
	final Request request;
	final WeakReference<T> target;
	final boolean noFade;
	final int errorResId;
	final int width;
	final int height;
	final Drawable errorDrawable;
	final String tag;
	final Object tagKey;

	boolean cancelled;

	boolean complete;

	BaseRequest(Picasso picasso, T target, Request request, int width, int height, int errorResId, Drawable errorDrawable, String tag, Object tagKey, boolean noFade)
	{
		this.picasso = picasso;
		this.request = request;
		// The reference is registered on Picasso's reference queue and carries this request as its
		// owner, so once the target is collected the enqueued reference leads back to this
		// request. A null target leaves the field null.
		this.target = target == null ? null : new TargetReference<>(this, target, picasso.referenceQueue);
		this.width = width;
		this.height = height;
		this.noFade = noFade;
		this.errorResId = errorResId;
		this.errorDrawable = errorDrawable;
		this.tag = tag;
		// When no key is given, the request itself serves as its tag key.
		this.tagKey = (tagKey != null ? tagKey : this);
	}

	T getTarget()
	{
		return target == null ? null : (T) target.get();
	}

	Object getTagKey()
	{
		return tagKey;
	}

	Picasso getPicasso()
	{
		return picasso;
	}

	abstract void error();

	Request getRequest()
	{
		return request;
	}

	int getWidth()
	{
		return width;
	}

	void cancel()
	{
		cancelled = true;
	}

	String getTag()
	{
		return tag;
	}

	int getHeight()
	{
		return height;
	}

	abstract void complete(Bitmap bitmap, Picasso.LoadedFrom from);

	boolean isCancelled()
	{
		return cancelled;
	}

	boolean isComplete()
	{
		return complete;
	}

	Picasso.Priority getPriority()
	{
		return request.priority;
	}

	static class TargetReference<M> extends WeakReference<M>
	{
		final BaseRequest owner;

		public TargetReference(BaseRequest baseRequest, M target, ReferenceQueue<? super M> queue)
		{
			super(target, queue);
			owner = baseRequest;
		}
	}
}
