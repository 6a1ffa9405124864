/*
 * Checks each required field of the settings, picks a SubscriptionClient subtype from authType,
 * and copies the settings into it. It returns null with a logged error at the first missing value.
 */
package app.fortune;

import android.content.Context;

public final class SubscriptionClientFactory {
	private static String tag = SubscriptionClientFactory.class.getSimpleName();
	public static SubscriptionClient createClient(Context context, SensorSettings conf) {
		if (context == null) {
			Logger.error(tag, "Context must not be null.");
			return null;
		}

		if (conf == null) {
			Logger.error(tag, "PushConfig must not be null.");
			return null;
		}

		if (conf.mode== null) {
			Logger.error(tag, "conf.apiCode must not be null.");
			return null;
		}

		if (conf.accessKey == null) {
			Logger.error(tag, "ProdId of PushConfig must not be null.");
			return null;
		}

		if (conf.senderId == null) {
			Logger.error(tag, "AppTarget of PushConfig must not be null.");
			return null;
		}

		// A zero batch size is rejected; negative values pass this check.
		if (conf.batchSize== 0) {
			Logger.error(tag, "resultNumber of PushConfig must not be 0.");
			return null;
		}

		SubscriptionClient client = null;

		switch (conf.authType) {
			case AUTH:
				client = new AuthSubscriptionClient(context);
				Logger.verbose(tag, "PushAuthSubscriptionClient created.");
				break;
			case NO_AUTH:
				client = new NoAuthSubscriptionClient(context);
				// Only the no-auth and other-auth clients receive deviceId as their app id; the
				// AUTH client skips this call.
				client.setAppId(conf.deviceId);
				Logger.verbose(tag, "PushNoAuthSubscriptionClient created.");
				break;
			case OTHER_AUTH:
				client = new OtherAuthSubscriptionClient(context);
				client.setAppId(conf.deviceId);
				Logger.verbose(tag, "PushOtherAuthSubscriptionClient created.");
				break;
			default:
				// Reached for any authType constant not listed above; no client is built.
				Logger.error(tag, "Please set auth type with PushConfig.AuthType.");
				return null;

		}

		// Shared setup applied to every created client, after the subtype-specific steps.
		client.setProdId(conf.accessKey);
		client.setTarget(conf.senderId);
		client.setAuthType(conf.mode);
		client.setResultsPerPage(conf.batchSize);
		Logger.verbose(tag, "SubscriptionClient build complete.");

		return client;
	}

}
