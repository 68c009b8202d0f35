#!/usr/bin/env bash
# Android resources for the Maven build (there is no Android Gradle plugin here):
#  - unpacks each AAR (maven-dependency-plugin copied them), and the classes of each AAR (main ones and all, tests' included) into one folder each;
#  - copies each main AAR's res/ with the two edits Debian's aapt (Android 10) needs;
#  - runs aapt: R classes for the app and every library package, and the resource package
#    (resources + assets) that Robolectric loads;
#  - writes Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
target=$(cd "$target" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

for kind in main all; do
  rm -rf "$target/aar-$kind"; mkdir -p "$target/aar-$kind"
  for file in "$target"/aar-$kind-files/*.aar; do
    unzip -qo "$file" -d "$target/aar-$kind/$(basename "$file" .aar)"
  done
  out=$target/aar-classes-$kind
  rm -rf "$out"; mkdir -p "$out"
  for aar in "$target"/aar-$kind/*/; do
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
  done
done

resdir=$target/aar-res
rm -rf "$resdir"; mkdir -p "$resdir"
res_args=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aar-main/*/; do
  name=$(basename "$aar")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ]; then packages+=("$pkg"); fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    cp -r "$aar/res" "$resdir/$name"
    find "$resdir/$name" -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item name="\1" type="id"/>|g' \
      -e '/<attr name="android:lStar"\s*\/>/d' \
      -e 's| android:lStar="[^"]*"||g' {} +
    res_args+=(-S "$resdir/$name")
  fi
done

manifest=$target/AndroidManifest.xml
sed 's/\${applicationId}/ai.brarivel.mykahalpada/g' "$base/src/main/AndroidManifest.xml" > "$manifest"

gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$manifest" "${res_args[@]}" -A "$base/src/main/assets" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$manifest
android_custom_package=ai.brarivel.mykahalpada
PROPS
