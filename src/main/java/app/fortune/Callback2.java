/*
 * Callback that reports an outcome through finish or fail and tells whether it is done.
 */
package app.fortune;

public interface Callback2
{
	void finish(boolean ok);

	void fail(Throwable err);

	boolean isDone();
}
