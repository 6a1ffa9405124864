/*
 * Holds one shared push client setup and runs topic and registration requests against it in the
 * background. init must come first: it stores the context and settings, applies the log level, and
 * builds a RegistrationManager whose SubscriptionClient serves every later call. Each public
 * request first checks isReady and returns quietly if init has not succeeded. The topic and
 * registration requests run on a callback task, call checkAndRegister first and then the client.
 * Any SubscriptionException is stored on the task rather than thrown.
 */
package app.fortune;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

/**
 * プッシュマネージャ
 */
public final class PushManager {

    private static final String TAG = PushManager.class.getSimpleName();
    /**
     * Created eagerly, so every caller of getInstance shares the fields below and one init serves
     * the whole process.
     */
    private static final PushManager INSTANCE = new PushManager();
    /**
     * config and context are the only fields isReady checks; init sets both and sets them back to
     * null when registration setup fails.
     */
    private SensorSettings config = null;
    private SubscriptionClient client = null;
    private Context context = null;
    /**
     * Built in init; each background task calls its checkAndRegister before using client.
     */
    private RegistrationManager register = null;

    /**
     * コンストラクタ
     */
    private PushManager() {
    }

    /**
     * ログレベル設定
     *
     * @param level ログレベル
     */
    private void applyLogLevel(final SensorSettings.LogLevel level) {

        // ログレベル設定
        switch (level) {
            // Maps each settings level to a Logger constant; WARNING maps to Logger.WARN.
            case VERBOSE:
                Logger.setLevel(Logger.VERBOSE);
                break;
            case DEBUG:
                Logger.setLevel(Logger.DEBUG);
                break;
            case INFO:
                Logger.setLevel(Logger.INFO);
                break;
            case WARNING:
                Logger.setLevel(Logger.WARN);
                break;
            case ERROR:
                Logger.setLevel(Logger.ERROR);
                break;
            default:
                Logger.setLevel(Logger.INFO);
                Logger.verbose(TAG, "Set default LogLevel INFO");
                break;
        }

        // デバッグ可能かどうかでログ出力を切り替える
        Logger.setEnabled(DeviceUtils.isDebuggable(this.context));

        Logger.debug(TAG, "setLogLevel start. level=" + level);

    }

    /**
     * インスタンスを取得する。
     *
     * @return プッシュマネージャインスタンス
     */
    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * クライアントにuserIdを設定する。
     *
     * @param userIdType userIdType
     */
    public void send(final String userIdType) {
        // Returns without touching the client when init has not succeeded.
        if (!this.isReady()) {
            return;
        }
        this.client.setUserId(userIdType);
    }

    /**
     * トピック削除
     *
     * @param topics   トピックリスト
     * @param callback 実行結果を取得するためのコールバック
     */
    public void deleteTopics(final Set<String> topics, ErrorCallback callback) {
        if (!this.isReady()) {
            return;
        }
        // Stays null when topics is null; that null is what reaches unsubscribeTopic.
        String topicsText = null;

        if (topics != null) {
            // An empty set is rejected here, while a null set goes through as "delete all". In
            // both early returns the callback is never invoked.
            if (topics.isEmpty()) {
                Logger.error(TAG, "Topics must not be empty.");
                return;
            }
            // Joins in the set's iteration order, e.g. {"news","sports"} becomes "news,sports".
            topicsText = TextUtils.join(",", topics);
        } else {
            Logger.verbose(TAG, "Topics is null, topics will all delete.");
        }
        // checkAndRegister runs before the unsubscribe so the client is registered first. A
        // failure in either is kept in exception and does not propagate.
        CallbackAsyncTask task = new CallbackAsyncTask(callback) {
            @Override
            protected Object doInBackground(Object[] args) {
                return deleteTopicsTask((String[]) args);
            }

            protected Void deleteTopicsTask(String... params) {
                try {
                    register.checkAndRegister();
                    client.unsubscribeTopic(params[0]);
                } catch (SubscriptionException e) {
                    exception = e;
                }
                return null;
            }
        };
        // The joined text, possibly null, arrives as params[0] in deleteTopicsTask.
        task.execute(new String[]{topicsText});
    }

    /**
     * トピック取得
     *
     * @param callback 実行結果を取得するためのコールバック
     */
    public void getTopics(ResultCallback<Map<String, Boolean>> callback) {
        if (!this.isReady()) {
            return;
        }
        CallbackTask task = new CallbackTask(callback) {
            @Override
            protected Object doInBackground(Object[] args) {
                return getTopicsTask((Void[]) args);
            }

            // Returns null when registration or the fetch throws; the exception is left in error.
            protected Map<String, Boolean> getTopicsTask(Void... params) {
                Map<String, Boolean> topics = null;
                try {
                    register.checkAndRegister();
                    topics = client.getSubscriptions();
                } catch (SubscriptionException e) {
                    error = e;
                }
                return topics;
            }
        };
        task.execute(new Void[0]);
    }

    /**
     * トピック購読設定
     *
     * @param topics   トピックリスト
     * @param subflag  購読設定
     * @param callback 実行結果を取得するためのコールバック
     */
    public void setTopicState(Set<String> topics, boolean subflag, ErrorCallback callback) {
        if (!this.isReady()) {
            return;
        }
        // Unlike deleteTopics, null is rejected here too, because a state change needs named
        // topics.
        if (topics == null || topics.isEmpty()) {
            Logger.error(TAG, "Topics must not be empty.");
            return;
        }
        String topicsText = TextUtils.join(",", topics);
        CallbackAsyncTask task = new CallbackAsyncTask(callback) {
            @Override
            protected Object doInBackground(Object[] args) {
                return setTopicStateTask((String[]) args);
            }

            protected Void setTopicStateTask(String... params) {
                try {
                    register.checkAndRegister();
                    client.updateTopicSubflag(params[0], Boolean.parseBoolean(params[1]));
                } catch (SubscriptionException e) {
                    exception = e;
                }
                return null;
            }
        };
        // subflag travels as text and is parsed back in the task, e.g. true becomes "true" and
        // then Boolean.parseBoolean gives true.
        task.execute(new String[]{topicsText, Boolean.toString(subflag)});
    }

    /**
     * 初期化
     *
     * @param context コンテキスト
     * @param config  設定情報
     * @return true: 成功, false: 失敗
     */
    public boolean init(Context context, SensorSettings config) {
        // context must be set before applyLogLevel, which reads it for the debuggable check.
        // config must be non-null, since its level is read at once.
        this.context = context;
        this.config = config;

        applyLogLevel(this.config.level);

        try {
            register = new RegistrationManager(this.context, this.config);
        } catch (SubscriptionException e) {
            // Clearing both fields makes isReady return false, so later requests stay no-ops after
            // a failed init.
            this.context = null;
            this.config = null;

            Logger.error(TAG, "PushRegister fail to init.");
            return false;
        }
        // The client comes from the registration manager, so both refer to the same setup.
        this.client = register.getSubscriptionClient();
        Logger.verbose(TAG, "PushManager initialize complete.");
        return true;
    }

    /**
     * クライアントにuserIdTypeを設定する。
     *
     * @param userId ユーザー識別子
     */
    public void deregister(String userId) {
        if (!this.isReady()) {
            return;
        }
        this.client.setUserIdType(userId);
    }

    /**
     * 登録処理をバックグラウンドで実行する。
     *
     * @param callback 実行結果を取得するためのコールバック
     */
    public void unregisterAll(ErrorCallback callback) {
        if (!this.isReady()) {
            return;
        }
        CallbackAsyncTask task = new CallbackAsyncTask(callback) {
            @Override
            protected Object doInBackground(Object[] args) {
                return unregisterAllTask((Void[]) args);
            }

            // Only registration is run here; a SubscriptionException from it is kept in exception.
            protected Void unregisterAllTask(Void... params) {
                try {
                    register.checkAndRegister();
                } catch (SubscriptionException e) {
                    exception = e;
                }
                return null;
            }
        };
        task.execute(new Void[0]);
    }

    /**
     * 準備ができているかどうか
     *
     * @return true: 準備ができている false: 準備ができていない
     */
    public boolean isReady() {
        // client and register are not checked, only the two fields init sets first.
        if (config == null || context == null) {
            Logger.error(TAG, "Need initialize before this execute.");
            return false;
        }
        return true;
    }
}
