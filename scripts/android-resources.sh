#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) right after
# maven-dependency-plugin has copied every AAR, transitively, into
#   target/aars       (compile/runtime scope)  and
#   target/aars-test  (test/provided scope only, e.g. androidx.test:monitor from Robolectric).
# It
#   1. unzips each AAR into target/aars*/<name>/ and its classes.jar (and libs/*.jar) into
#      target/classes (main AARs) or target/test-classes (test AARs): Maven itself puts no
#      AAR on a class path;
#   2. runs Debian's aapt over src/main/res plus every AAR's res/, generating R.java for the
#      app package and for every library package (--extra-packages) into
#      target/generated-sources/r, and packaging the resource APK target/resources.ap_;
#   3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
# Needs: apt-get install -y aapt android-framework-res unzip   (falls back to `jar` without unzip)
set -euo pipefail
export LC_ALL=C   # stable glob order = stable -S (overlay) order

BASEDIR=$(cd "${1:?usage: android-resources.sh <project basedir> [app package]}" && pwd)
APP_PACKAGE=${2:-}
TARGET=$BASEDIR/target
GEN=$TARGET/generated-sources/r
APK=$TARGET/resources.ap_
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v aapt >/dev/null 2>&1 || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

manifest_package() { # package="..." of a text AndroidManifest.xml
  tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p'
}
[ -n "$APP_PACKAGE" ] || APP_PACKAGE=$(manifest_package "$MANIFEST")

extract() { # extract <zip> <dir>
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then unzip -qo "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}

shopt -s nullglob
res_args=(-S "$RES")   # the app's own res/ first: with aapt, the first -S wins, the rest are overlays
packages=()

# ---- 1. AARs -> target/aars*/<name>/, their classes -> target/classes | target/test-classes ---
unpack_aars() { # unpack_aars <dir with *.aar> <class output dir>
  local aar dir jar pkg
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    extract "$aar" "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      extract "$jar" "$2"
    done
    if [ -d "$dir/res" ]; then
      # aapt 1 rejects the short form <id name=".."/> that newer AARs (e.g. savedstate 1.1.0,
      # brought by appcompat 1.3.x) use: "Found tag id where item is expected"
      find "$dir/res" -path '*/values*/*.xml' -exec \
        sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      res_args+=(-S "$dir/res")
    fi
    pkg=
    if [ -f "$dir/AndroidManifest.xml" ]; then pkg=$(manifest_package "$dir/AndroidManifest.xml"); fi
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ]; then packages+=("$pkg"); fi
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
unpack_aars "$TARGET/aars" "$TARGET/classes"
unpack_aars "$TARGET/aars-test" "$TARGET/test-classes"

# ---- 2. aapt: R.java for the app and every library package + the resource APK ---------------
extra_args=()
if [ ${#packages[@]} -gt 0 ]; then
  extra_args=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)")
fi
asset_args=()
if [ -d "$ASSETS" ]; then asset_args=(-A "$ASSETS"); fi
rm -rf "$GEN"
mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  "${extra_args[@]}" \
  -J "$GEN" \
  -F "$APK"

# ---- 3. where Robolectric (4.18.1 reads exactly these three keys) finds manifest and APK -------
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
PROPS

echo "android-resources: $(( ${#res_args[@]} / 2 - 1 )) AAR res dirs, R.java for $APP_PACKAGE + $(printf '%s\n' "${packages[@]}" | sort -u | wc -l) library packages, $APK"
