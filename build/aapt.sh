#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks each AAR of target/aar.classpath, puts its classes.jar into
# target/classes, then compiles the app's resources and the AARs' resources with Debian's aapt
# into R.java (<build dir>/generated-sources/r) and <build dir>/resources.ap_ for Robolectric.
# Argument: the build directory (default target).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
RES=$T/aar-res
rm -rf "$RES" "$T/generated-sources/r"
mkdir -p "$RES" "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
sources=()
packages=(tai.mengzhu.circle)
IFS=: read -ra aars < "$T/aar.classpath" || true
for aar in "${aars[@]}"; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -qo "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  fi
  if [ ! -s "$dir/R.txt" ] || [ ! -d "$dir/res" ]; then
    continue
  fi
  cp -r "$dir/res" "$RES/$name"
  # aapt v1 fix-ups: <id> tags, format on android: attrs in declare-styleable, forward @id refs
  find "$RES/$name/values"* -name '*.xml' -exec sed -i -E \
    -e 's/<id name=/<item type="id" name=/g' \
    -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
    -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' {} +
  find "$RES/$name" -path '*/layout*' -name '*.xml' -exec sed -i -E 's/"@id\//"@+id\//g' {} +
  sources+=(-S "$RES/$name")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${sources[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=quick.search.reader
PROPS
