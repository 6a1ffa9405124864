/*
 * Renames the most recently modified file in the app's shared_prefs directory whose name starts
 * with a prefix to a fixed target name. Nothing happens if the directory is missing or a file with
 * the target name already exists. findNewestFile filters the directory listing by prefix and sorts
 * it newest first. getSharedPrefsDir builds the path from the application's data directory.
 */
package app.fortune;

import android.content.Context;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;

public class SharedPrefsMigrator
{
  public void migratePrefs(final Context context,
                           String keyPrefix,
                           String targetKey)
  {
    File prefsDir = getSharedPrefsDir(context);
    /* Check and migrate legacy prefs if we need to */
    if (prefsDir.exists() && prefsDir.isDirectory()) {
      /* Make sure there is no new style pref file already, that way we continue with legacy
       * migrated data.
       */
      File newEnoughPrefs = new File(prefsDir, targetKey);
      // If the target file already exists, its data wins and no legacy file is moved over it.
      if (!newEnoughPrefs.exists()) {
        newEnoughPrefs = findNewestFile(prefsDir, keyPrefix);

        if (newEnoughPrefs != null) {
          File dest = new File(prefsDir, targetKey);
          newEnoughPrefs.renameTo(dest);
        }
      }
    }
  }

  File findNewestFile(File prefsDir, String keyPrefix)
  {
    FilenameFilter filter = new PrefixFilter(keyPrefix);
    File[] prefsFiles = prefsDir.listFiles(filter);
    // Sorts newest first. For example, files modified at times 100 and 200 sort as 200 then 100,
    // so index 0 is the newest.
    Arrays.sort(prefsFiles, new LastModifiedComparator());
    return prefsFiles.length > 0 ? prefsFiles[0] : null;
  }

  File getSharedPrefsDir(Context context)
  {
    final File prefsDir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
    return prefsDir;
  }

  /**
   * Raw Comparator: compare casts both arguments to File, so it only works on File arrays.
   */
  static class LastModifiedComparator implements Comparator
  {
    @Override
    public int compare(final Object first, final Object second)
    {
      return compareLastModified((File) first, (File) second);
    }

    public int compareLastModified(final File first, final File second)
    {
      // Compares second against first, which reverses the natural order into descending
      // modification time.
      return Long.valueOf(second.lastModified()).compareTo(first.lastModified());
    }
  }

  static class PrefixFilter implements FilenameFilter
  {
    final String prefix;

    public PrefixFilter(String prefix)
    {
      this.prefix = prefix;
    }
    
    @Override
    public boolean accept(File dir, String filename)
    {
      // The prefix match is case-sensitive and applies to the file name only.
      return filename.startsWith(prefix);
    }
  }
}
