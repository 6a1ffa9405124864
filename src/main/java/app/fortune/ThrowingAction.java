/*
 * Action with no input or result whose run may throw any checked exception.
 */
package app.fortune;

public interface ThrowingAction
{
	void run() throws Exception;
}
