#!/bin/bash
# Compile the app's and every unpacked AAR's resources with Debian's aapt into target/resources.ap_,
# generate R.java for the app package and (same ids) for every AAR package, and tell Robolectric where they are.
# usage: aapt.sh TARGET_DIR MANIFEST RES_DIR APP_PACKAGE
set -euo pipefail
TARGET=$1 MANIFEST=$2 RES=$3 PKG=$4
FW=/usr/share/android-framework-res/framework-res.apk
OUT=$TARGET/generated-sources/aapt
rm -rf "$OUT" "$TARGET/aapt-res"; mkdir -p "$OUT" "$TARGET/aapt-res"
args=()
[ -d "$RES" ] && args+=(-S "$RES")
# the app's assets (src/main/assets beside res) go into the same package
ASSETS=$(dirname "$RES")/assets
[ -d "$ASSETS" ] && args+=(-A "$ASSETS")
pkgs=()
for d in "$TARGET"/aars/main/*/ "$TARGET"/aars/test/*/; do d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] && [ "$p" != "$PKG" ] && pkgs+=("$p")
  # the AARs' assets (e.g. ThreeTenABP's time-zone data) go into the package as the app's own
  [ -d "$d/assets" ] && args+=(-A "$d/assets")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # copy, so that resources aapt 1 (Android 10) cannot compile can be dropped without touching the unpacked AAR
    cp -r "$d/res" "$TARGET/aapt-res/$(basename "$d")"
    args+=(-S "$TARGET/aapt-res/$(basename "$d")")
  fi
done
# attributes and values that framework-res.apk of Android 10 (API 29) does not define
bash "$(dirname "$0")/aapt-sanitize.sh" "$TARGET/aapt-res"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${args[@]}" -I "$FW" -J "$OUT" \
  --extra-packages "$extra" \
  -F "$TARGET/resources.ap_" 2>&1 | grep -v '^warning\|^ *Adding\|is not in the default locale\|^$' | head -200 || true
[ -f "$TARGET/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }
# the checked-in de.obnoza.R stays the app's one R class: its ids must be those of the table (res/values/public.xml)
APP_R=$OUT/${PKG//.//}/R.java
python3 - "$(dirname "$0")/../src/main/java/${PKG//.//}/R.java" "$APP_R" <<'PY' || exit 1
import re, sys
def ids(p):
    out, cls = {}, None
    for line in open(p):
        m = re.search(r'static final class (\w+)', line)
        if m: cls = m.group(1)
        m = re.search(r'static final int (\w+)\s*=\s*(\w+);', line)
        if m: out[cls + '.' + m.group(1)] = int(m.group(2), 0)
    return out
given, made = ids(sys.argv[1]), ids(sys.argv[2])
bad = [f'{k}: R.java {v:#x}, table {made.get(k, 0):#x}' for k, v in given.items() if made.get(k) != v]
if bad: sys.exit('resource ids differ from the checked-in R.java:\n' + '\n'.join(bad))
PY
rm "$APP_R"
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$MANIFEST
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$PKG
P
echo "aapt: $(find "$OUT" -name R.java | wc -l) R.java files, $(( ${#args[@]} / 2 )) res dirs"
