#!/bin/bash
# Copies src/main/java into target/src-main, leaving out the files named in build-tools/left-out.txt
# (the part of the first commit that does not compile yet; each issue shrinks that list).
# usage: sources.sh BASEDIR TARGET_DIR
set -euo pipefail
BASE=$1 OUT=$2/src-main
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
{ grep -v '^\s*\(#\|$\)' "$BASE/build-tools/left-out.txt" || true; } | while read -r f; do
  [ -e "$OUT/$f" ] || { echo "left-out.txt names a missing file: $f" >&2; exit 1; }
  rm -f "$OUT/$f"
done
