#!/bin/bash
# Makes R (for the app's package and each library's package) and the resource package that
# Robolectric loads, with Debian's aapt, from the app's res/ and the unpacked AARs' res/, and the
# app's assets/ (next to the manifest).
set -e
manifest=$1; res=$2; aars=$3; gen=$4
fw=/usr/share/android-framework-res/framework-res.apk
assets=$(dirname "$manifest")/assets
mkdir -p "$gen/r" "$gen/test-resources/com/android/tools"
libres=(); pkgs=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && libres+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$gen/r" -M "$manifest" -S "$res" "${libres[@]}" -A "$assets" \
  --extra-packages "$extra" -I "$fw" -F "$gen/resources.ap_"
cat > "$gen/test-resources/com/android/tools/test_config.properties" <<P
android_resource_apk=$gen/resources.ap_
android_merged_manifest=$manifest
android_merged_assets=$assets
android_custom_package=com.galvitro.eaandroid
P
