#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs' classes into target/classes, links the app's
# resources with theirs by Debian's aapt into target/resources.ap_ and R, and writes the
# test_config.properties by which Robolectric finds them.
set -euo pipefail
base="$1"; t="$base/target"; ex="$t/aar-exploded"
rm -rf "$ex"; mkdir -p "$ex" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
resargs=(); pkgs=()
for f in "$t"/aars/*.aar; do
  n=$(basename "$f" .aar); d="$ex/$n"; mkdir -p "$d"
  unzip -qo "$f" -d "$d" || true
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || true
  case "$n" in com.android.support.*|android.arch.*) continue;; esac  # old support library: classes only
  if [ -d "$d/res" ]; then
    grep -rlE '<id name=' "$d/res" --include='*.xml' | xargs -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' || true
    resargs+=(-S "$d/res")
  fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${resargs[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.syviren.store
P
