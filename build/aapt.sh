#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes into the class folders), makes R with Debian's aapt,
# and writes the config that tells Robolectric where the manifest, assets and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/aapt $t/unpacked
unpack() { # $1 aar, $2 class folder; prints the unpacked folder
  local d=$t/unpacked/$(basename "$1" .aar)
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'; done
  echo "$d"
}
res=() pkgs=()
for a in $(find $t/aars -name '*.aar' | sort); do
  d=$(unpack "$a" $t/classes)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for a in $(find $t/test-aars -name '*.aar' | sort); do
  [ -f "$t/unpacked/$(basename "$a" .aar)/AndroidManifest.xml" ] || unpack "$a" $t/test-classes >/dev/null
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/aapt \
  -F $t/resources.ap_ --extra-packages "$extra"
cat > $t/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=ws.garretia.android.worldcup
EOT
