#!/usr/bin/env bash
# Gathers the sources the build compiles into BUILD/app-src (the POM's sourceDirectory):
# src/main/java and every stubs/*/src except stubs/api-server (a test-side server), less the
# first-commit files listed in src/build/excluded.txt (not yet built: the README says why).
set -euo pipefail
[ $# -eq 2 ] || { echo "usage: $0 BUILD_DIR BASEDIR" >&2; exit 2; }
BUILD=$1 BASEDIR=$2
OUT=$BUILD/app-src
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASEDIR/src/main/java/." "$OUT/"
for d in "$BASEDIR"/stubs/*/src; do
  [ -d "$d" ] || continue
  case "$d" in */stubs/api-server/src) continue ;; esac
  cp -r "$d/." "$OUT/"
done
n=0
while IFS= read -r line || [ -n "$line" ]; do
  line=${line%%#*}; line=$(echo "$line" | xargs)
  [ -n "$line" ] || continue
  rm -f "$OUT/${line#src/main/java/}"; n=$((n + 1))
done < "$BASEDIR/src/build/excluded.txt"
echo "[sources] $(find "$OUT" -name '*.java' -o -name '*.kt' | wc -l) source files, $n left out (src/build/excluded.txt)"
