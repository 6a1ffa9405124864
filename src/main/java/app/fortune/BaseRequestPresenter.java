/*
 * Common empty supertype of the presenters that make API requests.
 */
package app.fortune;

public abstract class BaseRequestPresenter {
}
