# Unpacks the AARs (classes into target/classes), links resources with Debian's aapt against
# the Android 10 framework, making R for the app and every library package, and the resource
# APK and manifest that Robolectric loads. Work already done is skipped on the next build.
set -e
# The manifest's versionName is the pom's version (the first argument); its versionCode is that
# version as major*10000 + minor*100 + patch.
V=$1; IFS=. read -r a b c <<< "${V%%-*}"
T=target; mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
pk=""; S=""
for f in $T/aars/*.aar; do d=$T/aar/$(basename $f .aar)
  if [ ! -d $d ]; then
    mkdir -p $d && unzip -q -o $f -d $d
    [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -x "META-INF/*" -d $T/classes 2>/dev/null
    # Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module
    [ -f $d/classes.jar ] && { unzip -q -o $d/classes.jar "META-INF/*.kotlin_module" -d $T/classes 2>/dev/null || true; }
    if [ -d $d/res ]; then
      find $d/res -path '*/values*' -name '*.xml' -exec sed -i -E 's/<attr name="android:lStar"\/>//g; s/<id name="([^"]+)"\s*\/>/<item type="id" name="\1"\/>/g; s/<attr format="[a-z|]+" name="(android:[A-Za-z]+)"\/>/<attr name="\1"\/>/g' {} +
      find $d/res -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
  fi
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    S="$S -S $d/res"
    p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2); pk="$pk:$p"
  fi
done
if [ ! -f $T/resources.ap_ ] || [ -n "$(find src/main/res src/main/assets src/main/AndroidManifest.xml pom.xml -newer $T/resources.ap_ | head -1)" ]; then
  aapt package -f -m --auto-add-overlay --version-name "$V" --version-code $((a * 10000 + ${b:-0} * 100 + ${c:-0})) -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages ${pk#:}
  find $T/generated-sources/r -name R.java -exec sed -i -E 's/public static (final )?int ColorStateListItem_lStar = ([0-9]+);/&\n        public static \1int ColorStateListItem_android_lStar = \2;/' {} +
fi
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.torvania.app\n' "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
