/*
 * Lets code start an activity for a result and reach the hosting Activity.
 */
package app.fortune;

import android.app.Activity;
import android.content.Intent;

interface ActivityHost
{

	void startActivityForResult(Intent intent, int requestCode);

	Activity getActivity();
}
