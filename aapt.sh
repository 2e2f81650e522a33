#!/usr/bin/env bash
# Unpacks the AARs (their classes onto the class path through target/classes), then makes R for the app and every AAR package with resources, the resource table Robolectric loads,
# and Robolectric's test_config.properties. Run by Maven (generate-sources) from the project root.
set -euo pipefail
for kind in main test; do
  out=target/classes; [ $kind = test ] && out=target/test-classes
  for f in target/aar-files/$kind/*.aar; do
    d=target/aars/$(basename "$f" .aar); mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out"
  done
done
args=(); pkgs=()
for d in target/aars/*/; do
  if [ -d "$d/res" ]; then
    args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/resources.ap_
mkdir -p target/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" "$1" \
  > target/test-classes/com/android/tools/test_config.properties
