#!/usr/bin/env bash
# Generates what an Android build makes before javac: R (Debian's aapt) and the AIDL interfaces (Debian's aidl),
# unpacks androidx.test monitor's classes.jar for surefire, and points Robolectric at the resources and manifest.
# Each part's res/ and aidl/ folders are picked up as they exist. Run from the project's root; $1 is framework-res.apk.
set -euo pipefail
root=$(pwd)
out=target/generated-sources/android
rm -rf "$out"; mkdir -p "$out" target/test-classes/com/android/tools
res=(); for d in */src/main/res; do [ -d "$d" ] && res+=(-S "$d"); done
aapt package -f -m --auto-add-overlay -M AndroidManifest.xml "${res[@]}" -I "$1" -J "$out" \
  -F target/resources.ap_ --extra-packages com.lanvezo.ott.testff
for dir in */src/main/aidl; do
  [ -d "$dir" ] || continue
  inc=(); for d in */src/main/aidl; do inc+=(-I"$d"); done
  # only interfaces are compiled; a one-line parcelable declaration yields no Java
  grep -rlE '^\s*(oneway\s+)?interface ' "$dir" --include=*.aidl | while read -r f; do aidl "${inc[@]}" -o "$out" "$f"; done
done
[ -f target/aar/monitor.aar ] && (cd target/aar && jar xf monitor.aar classes.jar)
printf 'android_resource_apk=%s/target/resources.ap_\nandroid_merged_manifest=%s/AndroidManifest.xml\n' "$root" "$root" \
  > target/test-classes/com/android/tools/test_config.properties
