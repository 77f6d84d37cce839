#!/usr/bin/env bash
# Build step (generate-sources): puts each unpacked AAR's classes on the class paths and runs Debian's aapt
# over the app's and the libraries' resources, writing every R and the resource package Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}; AARS=$T/aars; GEN=$T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $GEN
res_args=(); packages=()
for aar in "$AARS"/*.aar; do
  name=$(basename "$aar" .aar); d=$AARS/$name/
  [ "$d" -nt "$aar" ] || { rm -rf "$d"; unzip -qo "$aar" -d "$d"; }
  dest=$T/classes; [ "$name" = monitor ] && dest=$T/test-classes
  for jar in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then
    # Android 10's aapt does not know <id name="x"/> in values files
    find "$d"res -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$d"res)
    packages+=("$(grep -o 'package="[^"]*"' "$d"AndroidManifest.xml | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_args[@]}" "${assets[@]}" --extra-packages "$extra" -J "$GEN" -F "$T/resources.ap_"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=fr.selrerex.pouilleux
PROPS
