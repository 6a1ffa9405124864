/*
 * Unchecked exception for image failures, with or without a message.
 */
package app.fortune;

public class ImageException extends RuntimeException
{

	public ImageException()
	{
	}

	public ImageException(String message)
	{
		super(message);
	}
}
