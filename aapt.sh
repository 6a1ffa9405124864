#!/usr/bin/env bash
# Unpacks every AAR's classes into target/classes and links the app's res/ with the AARs' res/ by aapt into R.java.
set -eu
cd "$(dirname "$0")"
t=target; mkdir -p $t/classes $t/test-classes $t/test-aar-classes $t/generated-sources/r
res=(); pk=(jp.co.weltalin.android.fortune.yfortune.common jp.co.weltalin.android.lib.powerconnect jp.co.weltalin.android.yssens jp.co.weltalin.yconnect.sdk com.twitter.sdk.android.tweetcomposer)
for a in $t/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -q -o $a classes.jar 'res/*' AndroidManifest.xml -d $d 2>/dev/null || true
  case $d in *androidx.test*) out=$t/test-aar-classes;; *) out=$t/classes;; esac
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $out -x 'META-INF/*'
  [ $out = $t/classes ] && [ -d $d/res ] && { res+=(-S $d/res); pk+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)); }
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$extra"
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=jp.co.weltalin.android.fortune.yfortune
P
