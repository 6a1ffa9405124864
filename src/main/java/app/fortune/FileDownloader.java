package app.fortune;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

    private static final String TAG = FileDownloader.class.getSimpleName();

    /**
     * ファイルダウンロード。
     *
     * @param context  application context
     * @param method   objectMethod
     * @param url      objectUrl
     * @param filename ファイル名
     * @return ダウンロードしたファイル {@link File}
     * @throws IOException
     */
    public static final File download(Context context, String method, String url,
            String filename) throws IOException {
        // The file lives in the app cache directory, so the system may delete it at any time;
        // callers must not assume it survives.
        File result = new File(context.getCacheDir(), filename);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(true);
        connection.setRequestMethod(method);
        connection.setUseCaches(true); // ensure to use HttpURLConnection ResponseCache
        // An existing cached copy turns the request into a conditional GET keyed on the file's
        // modification time.
        if (result.exists()) {
            connection.setIfModifiedSince(result.lastModified());
        }
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(60000);
        InputStream is = null;
        OutputStream os = null;
        try {
            connection.connect();
            is = new BufferedInputStream(connection.getInputStream());
            // The status is read after getInputStream(), which throws on many error codes; that
            // throw lands in the catch and yields null instead of the file.
            int responseCode = connection.getResponseCode();
            // A 304 means the cached file is still current, so it is returned unchanged without
            // being rewritten.
            if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                return result;
            } else if (responseCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
                return result;
            }

            byte buffer[] = new byte[1024 * 4];
            // Opening the output truncates the old file; if a read fails midway, the catch below
            // deletes the partial file, so it is never reused as a cached copy.
            os = new BufferedOutputStream(new FileOutputStream(result));
            int n;
            while ((n = is.read(buffer)) != -1) {
                os.write(buffer, 0, n);
                os.flush();
            }
            return result;
        } catch (IOException e) {
            // noop. no file. ignore.
            if (os != null) {
                StreamUtils.close(os);
                os = null;
                result.delete();
            }
            return null;
        } finally {
            StreamUtils.close(is);
            StreamUtils.close(os);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
