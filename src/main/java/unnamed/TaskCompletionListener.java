package unnamed;

/**
 * Listener that is notified when a task has been completed.
 */
public interface TaskCompletionListener
{
	/**
	 * Carries no result or error. A listener must read any outcome from elsewhere.
	 */
	public void onComplete();
}
