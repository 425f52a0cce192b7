#!/usr/bin/env bash
# Runs aapt over the app's res/ and manifest and every AAR's res/ (in target/aar):
# writes R.java files, target/resources.ap_ and Robolectric's test_config.properties.
set -euo pipefail
base=$(realpath "$1") target=$(realpath -m "$2") JAR=${JAR:-jar}
manifest=$base/src/main/AndroidManifest.xml
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
resdirs=(-S "$base/src/main/res") extra=()
rm -rf "$target/aar-res"; mkdir -p "$target/aar-res" "$target/generated-sources/r"
for aar in $(ls "$target"/aar/*.aar | sort); do
  d="$target/aar-res/$(basename "$aar" .aar)"; mkdir -p "$d"
  (cd "$d" && "$JAR" xf "$aar" AndroidManifest.xml res)
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then
    resdirs+=(-S "$d/res")
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
args=(package -f -m --auto-add-overlay -M "$manifest" -I /usr/share/android-framework-res/framework-res.apk
      "${resdirs[@]}" -J "$target/generated-sources/r" -F "$target/resources.ap_")
[ ${#extra[@]} -gt 0 ] && args+=(--extra-packages "$(IFS=:; echo "${extra[*]}")")
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
aapt "${args[@]}"
cfg=$target/generated-test-resources/robolectric/com/android/tools
mkdir -p "$cfg"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$manifest" "$target/resources.ap_" "$pkg" > "$cfg/test_config.properties"
