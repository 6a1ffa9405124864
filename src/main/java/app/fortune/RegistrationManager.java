/*
 * Keeps the device's GCM registration ID and the push subscription service in step. The
 * constructor builds a SubscriptionClient from the settings and seeds it with the stored ID.
 * checkAndRegister then uses values saved in PushPrefs to decide whether to reuse that ID,
 * register with GCM for the first time, or re-register and send a changed ID to the service with
 * updateToken. Every stateful method synchronizes on one private lock object, and because Java
 * monitors are reentrant, the nested calls among them do not block.
 */
package app.fortune;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

//このクラスはGCMへの登録とPushPFへの登録を管理します。
public class RegistrationManager {

    private static final String logTag = RegistrationManager.class.getSimpleName();
    /**
     * Guards every read and write of the registration state; the methods below call each other
     * while already holding it.
     */
    private final Object lock = new Object();
    private String senderId = "";
    private GoogleCloudMessaging gcm = null;
    private Context context = null;
    private SubscriptionClient subscriptionClient = null;

    //RegistrationManagerクラス生成し、GCMへのSenderID割り当てを行います。
    public RegistrationManager(Context context, SensorSettings pushConfig) throws SubscriptionException {
        synchronized (lock) {
            if (context == null) {
                Logger.error(logTag, "Context must not be null.");
                throw new SubscriptionException("Context must not be null.");
            }

            // The GCM sender ID is read from the settings' userId field; only null is rejected, so
            // an empty string passes.
            String senderId = pushConfig.userId;
            if (senderId == null) {
                Logger.error(logTag, "GcmSenderId must not be null.");
                throw new SubscriptionException("GcmSenderId must not be null.");
            }
            //登録認証方式選択
            subscriptionClient = SubscriptionClientFactory.createClient(context, pushConfig);
            // A null client from the factory is turned into an exception here, so the rest of the
            // class can assume subscriptionClient is set.
            if (subscriptionClient == null) {
                throw new SubscriptionException("SubscriptionClient failed to build. Please check PushConfig.");
            }

            // context must be assigned before getRegistrationId below, since that reads PushPrefs
            // through it.
            this.context = context;
            this.senderId = senderId;
            //現在のregistrationIDをセットします。
            subscriptionClient.setConsumerUri(getRegistrationId());

            // gcm is created last, so it is non-null for every method that later calls register.
            gcm = GoogleCloudMessaging.getInstance(context);
        }
    }

    //GCMへの登録(RegistrationID取得)を行い、PushPFへ登録を行います。
    private void registerGcm() throws SubscriptionException {
        synchronized (lock) {
            Logger.verbose(logTag, "GetRegistrationIdFromGcmAndRegister start");
            String regid = "";
            try {
                // Blocking network call; an IOException is wrapped so callers only have to handle
                // SubscriptionException.
                regid = gcm.register(senderId);
                Logger.debug(logTag, "Device registered, registration ID=" + regid);
            } catch (IOException ex) {
                Logger.warn(logTag, "GCM Error: " + ex.getMessage());
                throw new SubscriptionException(ex);
            }
            Logger.info(logTag, "Get registrationID From GCM succeed.");

            //SubscriptionClientへの登録trying
            subscriptionClient.setConsumerUri(regid);

            //PushPrefsへ登録
            PushPrefs.setConsumerUri(this.context, regid);
            PushPrefs.saveRegVersion(this.context);
            PushPrefs.saveDeviceId(this.context);
            PushPrefs.setAccessTime(this.context, System.currentTimeMillis());

            Logger.info(logTag, "Registering consumeruri is completed.");
        }
    }

    //GCM登録情報をリロードし、PushPFの登録へ反映させます。
    private void registerGcmAndUpdatePushPF() throws SubscriptionException {
        synchronized (lock) {
            Logger.verbose(logTag, "GetRegistrationIdFromGcmAndRegisterPushPF start");
            String regid = "";
            try {
                regid = gcm.register(senderId);
                Logger.debug(logTag, "Device registered, registration ID=" + regid);
            } catch (IOException ex) {
                Logger.warn(logTag, "GCM Error: " + ex.getMessage());
                throw new SubscriptionException(ex);
            }

            //PushPFに保存されているregistrationIDと取得したregistrationIDの確認
            if (regid.equals(getRegistrationId())) {
                //保存されている値と同じなら正常
                Logger.verbose(logTag, "This consumeruri is constant.");

                //SubscriptionClientへの登録trying
                subscriptionClient.setConsumerUri(getRegistrationId());

                //PushPrefsへ登録
                PushPrefs.saveRegVersion(this.context);
                PushPrefs.saveDeviceId(this.context);
                PushPrefs.setAccessTime(this.context, System.currentTimeMillis());
                return;
            }

            //GCMと保存している登録IDが違うのでGCMの値を保存する
            Logger.info(logTag, "Consumeruri updated on GCM.");
            try {
                String old_regid = getRegistrationId();
                // Sends the new ID with the stored one as the old ID; the stored value must be
                // read here, before PushPrefs is overwritten below.
                subscriptionClient.updateToken(regid, old_regid);
                Logger.info(logTag, "Consumeruri updated on PushPF.");
            } catch (SubscriptionException e) {
                // A failure without a server response, such as a request that got no status code,
                // is rethrown.
                if (e.response == null) {
                    Logger.info(logTag, "UpdateToken failed: " + e.getMessage());
                    throw new SubscriptionException(e);
                }
                // Error codes -1005 and -1006 are only logged, and control falls through to store
                // the new ID locally as if the update had succeeded; any other code aborts before
                // anything is saved.
                if (e.response.errorCode == -1005) {
                    Logger.info(logTag, "No record exist in PushPF.");
                } else if (e.response.errorCode == -1006) {
                    Logger.info(logTag, "Record already exist in PushPF.");
                } else {
                    Logger.info(logTag, "PushPF updateToken error. Consumeruri cannot register.");
                    throw new SubscriptionException(e);
                }
            }

            //SubscriptionClientへの登録trying
            subscriptionClient.setConsumerUri(regid);

            //PushPrefsへ登録
            PushPrefs.setConsumerUri(this.context, regid);
            PushPrefs.saveRegVersion(this.context);
            PushPrefs.saveDeviceId(this.context);
            PushPrefs.setAccessTime(this.context, System.currentTimeMillis());

            Logger.info(logTag, "Consumeruri all update.");
        }
    }

    //registrationIdがトークン更新操作の必要があるか判別します。
    //(必要ない => false 必要がある => true)
    private boolean needsRefresh() {
        synchronized (lock) {
            // An empty stored ID forces a refresh before any other check.
            if (getRegistrationId().equals("")) {
                Logger.verbose(logTag, "Registration ID is not found.");
                return true;
            }

            long currentTime = System.currentTimeMillis();
            long previousAccessTime = PushPrefs.getAccessTime(this.context);
            Logger.debug(logTag, "currentTime: " + currentTime + "; previousAccessTime:" + previousAccessTime);
            // 24H以上経過
            if (previousAccessTime + 86400000L < currentTime || previousAccessTime == 0) {
                Logger.verbose(logTag, "Access time expire.");
                return true;
            }

            // The saved version and Android ID are compared with the current device values, so an
            // app update or a changed Android ID triggers re-registration even within 24 hours.
            if (PushPrefs.getRegVersion(this.context).intValue() != DeviceUtils.getVersionCode(this.context)) {
                Logger.verbose(logTag, "App version changed.");
                return true;
            }

            if (!PushPrefs.getDeviceId(this.context).equals(DeviceUtils.getAndroidId(this.context))) {
                Logger.verbose(logTag, "Androidid changed.");
                return true;
            }
        }
        return false;
    }

    enum RegistrationStatus {
        GET_TOKEN_STATUS,
        INIT_START_STATUS,
        UPDATE_STATUS
    }

    //registrationIdから初期登録やアップデートが必要であるか確認し、Enum値にて返します。
    //登録不要: GET_TOKEN_STATUS
    //初期登録: INIT_START_STATUS
    //アップデート: UPDATE_STATUS
    private RegistrationStatus getRegistrationStatus() {
        synchronized (lock) {
            // A negative saved version is read as never registered and goes straight to first
            // registration, ahead of the refresh checks; needsRefresh then re-enters the same
            // lock.
            if (PushPrefs.getRegVersion(context).intValue() < 0) {
                Logger.verbose(logTag, "First initiarize registration ID.");
                return RegistrationStatus.INIT_START_STATUS;
            }

            if (needsRefresh()) {
                Logger.verbose(logTag, "Need update registration ID.");
                return RegistrationStatus.UPDATE_STATUS;
            }

            Logger.verbose(logTag, "Get Registration ID.");
            return RegistrationStatus.GET_TOKEN_STATUS;
        }
    }

    //SubscriptionClientを返します。
    public SubscriptionClient getSubscriptionClient() {
        return subscriptionClient;
    }

    //保存されているRegistrationIDがあれば返却します。
    public String getRegistrationId() {
        synchronized (lock) {
            return PushPrefs.getConsumerUri(this.context);
        }
    }

    //registrationIdに対して初期登録やアップデートが必要があるか確認し、必要があれば行います。
    public void checkAndRegister() throws SubscriptionException {
        synchronized (lock) {
            // Play Services is checked before any status is computed, so without it nothing is
            // read, registered or changed.
            if (!DeviceUtils.isGooglePlayServicesAvailable(this.context)) {
                Logger.warn(logTag, "Google play services is not available.");
                throw new SubscriptionException("Google play services is not available.");
            }
            RegistrationStatus status = getRegistrationStatus();
            switch (status) {
                case GET_TOKEN_STATUS:
                    // Nothing needs renewing, so the client just receives the stored ID.
                    subscriptionClient.setConsumerUri(getRegistrationId());
                    break;

                case INIT_START_STATUS:
                    registerGcm();
                    break;

                case UPDATE_STATUS:
                    registerGcmAndUpdatePushPF();
                    break;

                default:
                    break;
            }
        }
    }

}
