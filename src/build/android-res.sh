#!/usr/bin/env bash
# Android "mini AGP" step, run by exec-maven-plugin in generate-sources.
#  1. unzips every AAR that Maven resolved (lists written by dependency:build-classpath)
#  2. copies the classes.jar (+ libs/*.jar) contents of main-scope AARs into target/classes
#     and of test-only AARs into target/test-classes, so kotlinc, javac, surefire and
#     exec:java all see them without any extra class path configuration
#     (kotlinc must then write to another -d directory: see pom.xml)
#  3. writes a "merged" manifest (app manifest + <uses-sdk> if it has none)
#  4. runs aapt over app res + AAR res dirs -> R.java for the app and every library
#     package, and a binary resources apk for Robolectric (android_resource_apk)
set -euo pipefail

usage() { echo "usage: $0 BUILD_DIR BASEDIR APP_PACKAGE MIN_SDK TARGET_SDK FRAMEWORK_RES_APK LOCAL_REPO MODULE_PACKAGES" >&2; exit 2; }
[ $# -eq 8 ] || usage
BUILD=$1 BASEDIR=$2 APP_PACKAGE=$3 MIN_SDK=$4 TARGET_SDK=$5 FRAMEWORK_RES=$6 LOCAL_REPO=${7%/} MODULE_PKGS=$8

AAR_DIR=$BUILD/aar                      # lists + unpacked AARs
OUT=$BUILD/aapt                         # merged manifest + resources.ap_
GEN=$BUILD/generated-sources/aapt       # R.java files
MAIN_LIST=$AAR_DIR/main-aars.txt        # compile-scope AARs, in Maven resolution order
TEST_LIST=$AAR_DIR/test-aars.txt        # all AARs incl. test scope
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
APP_MANIFEST=$BASEDIR/src/main/AndroidManifest.xml

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$AAR_DIR/unpacked" "$OUT" "$GEN" "$BUILD/classes" "$BUILD/test-classes"

read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
mapfile -t MAIN_AARS < <(read_list "$MAIN_LIST")
mapfile -t ALL_AARS < <(read_list "$TEST_LIST")

# --- 1. unpack (only when the AAR is newer than its unpacked copy) -------------------------
# group/artifact/version dir name: android.arch.core:runtime and android.arch.lifecycle:runtime
# both ship runtime-1.1.1.aar, so the file name alone is not unique
unpacked_dir() { local rel=${1#"$LOCAL_REPO"/}; rel=$(dirname "$rel"); echo "$AAR_DIR/unpacked/${rel//\//_}"; }
for aar in "${ALL_AARS[@]}"; do
  d=$(unpacked_dir "$aar")
  if [ ! -f "$d/.stamp" ] || [ "$aar" -nt "$d/.stamp" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    touch "$d/.stamp"
  fi
done

# --- 2. classes.jar -> target/classes (main) / target/test-classes (test-only) -------------
extract_classes() { # $1 = destination dir, rest = aars
  local dest=$1; shift
  local aar d jar
  for aar in "$@"; do
    d=$(unpacked_dir "$aar")
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ] # 11 = nothing matched (empty jar)
    done
  done
}
stamp_ok() { [ -f "$1" ] && [ "$(cat "$1")" = "$2" ]; }
MAIN_KEY=$(printf '%s\n' "${MAIN_AARS[@]}")
if ! stamp_ok "$BUILD/classes/.aar-classes" "$MAIN_KEY"; then
  extract_classes "$BUILD/classes" "${MAIN_AARS[@]}"
  printf '%s' "$MAIN_KEY" > "$BUILD/classes/.aar-classes"
fi
TEST_ONLY=()
for aar in "${ALL_AARS[@]}"; do
  printf '%s\n' "${MAIN_AARS[@]}" | grep -qxF "$aar" || TEST_ONLY+=("$aar")
done
TEST_KEY=$(printf '%s\n' "${TEST_ONLY[@]}")
if ! stamp_ok "$BUILD/test-classes/.aar-classes" "$TEST_KEY"; then
  extract_classes "$BUILD/test-classes" "${TEST_ONLY[@]}"
  printf '%s' "$TEST_KEY" > "$BUILD/test-classes/.aar-classes"
fi

# --- 3. merged manifest (what Robolectric reads as android_merged_manifest) ----------------
if ! grep -q '<uses-sdk' "$APP_MANIFEST"; then
  sed "0,/<application/s//<uses-sdk android:minSdkVersion=\"$MIN_SDK\" android:targetSdkVersion=\"$TARGET_SDK\" \/>\n    <application/" \
    "$APP_MANIFEST" > "$OUT/AndroidManifest.xml.tmp"
else
  cp "$APP_MANIFEST" "$OUT/AndroidManifest.xml.tmp"
fi
sed -i "s/\${applicationId}/$APP_PACKAGE/g" "$OUT/AndroidManifest.xml.tmp"
cmp -s "$OUT/AndroidManifest.xml.tmp" "$OUT/AndroidManifest.xml" 2>/dev/null \
  && rm "$OUT/AndroidManifest.xml.tmp" || mv "$OUT/AndroidManifest.xml.tmp" "$OUT/AndroidManifest.xml"

# --- 4. aapt ----------------------------------------------------------------------------------
RES_ARGS=(-S "$APP_RES")      # first -S wins: app res overrides library res
PKGS=()
for aar in "${MAIN_AARS[@]}"; do
  d=$(unpacked_dir "$aar")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ]; then PKGS+=("$p"); fi
  fi
done
for p in ${MODULE_PKGS//:/ }; do PKGS+=("$p"); done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSET_ARGS=(); [ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")

APK=$OUT/resources.ap_
if [ -f "$APK" ] && [ -z "$(find "$APP_RES" "$APP_MANIFEST" "$MAIN_LIST" "$OUT/AndroidManifest.xml" ${ASSET_ARGS[1]:+"${ASSET_ARGS[1]}"} -newer "$APK" -print -quit)" ]; then
  echo "[android-res] resources up to date"
  exit 0
fi
rm -rf "$GEN"; mkdir -p "$GEN"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$OUT/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  -J "$GEN" -F "$APK.tmp"
{ set +x; } 2>/dev/null
# One resource table: the app R holds every id. Instead of aapt's --extra-packages (a full copy
# of every id per package, slow to compile), each library/module R's nested classes extend the
# app R's (static fields resolve through the superclass, in javac, kotlinc and at run time).
APP_R=$GEN/${APP_PACKAGE//.//}/R.java
sed -i 's/public static final class \([a-z_]*\) {/public static class \1 {/' "$APP_R"
KINDS=$(grep -o 'public static class [a-z_]* {' "$APP_R" | awk '{print $4}')
for p in ${EXTRA//:/ }; do
  d=$GEN/${p//.//}; mkdir -p "$d"
  {
    echo "/* generated by android-res.sh: $p shares the app's resource table */"
    echo "package $p;"
    echo "public final class R {"
    for k in $KINDS; do echo "    public static final class $k extends $APP_PACKAGE.R.$k {}"; done
    echo "}"
  } > "$d/R.java"
done
mv "$APK.tmp" "$APK"
echo "[android-res] R.java for $APP_PACKAGE + $(echo "$EXTRA" | tr ':' '\n' | wc -l) library packages; ${#MAIN_AARS[@]} main AARs, ${#TEST_ONLY[@]} test-only AARs"
