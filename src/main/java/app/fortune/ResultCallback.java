/*
 * Delivers a typed result together with any SubscriptionException from the same operation.
 */
package app.fortune;

public interface ResultCallback<T> {
	void onResult(T results, SubscriptionException e);
}
