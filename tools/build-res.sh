#!/bin/bash
# The resource step: compile the app's res/ + manifest together with the res/ of every AAR into a resources
# .ap_ with Debian's aapt2 2.19 (package aapt), and write the R classes (gen_r.py): the manifest package
# gets the full R, each AAR package the symbols of its R.txt, each app package of r-packages.txt the
# symbols of the app's own res/.
# usage: build-res.sh TARGET_DIR AAR_DIR ANDROID_ALL_JAR MANIFEST RES_DIR
#   ANDROID_ALL_JAR: the framework resources to link against, android-all 13-robolectric-9030017 (API 33):
#   aapt2 2.19 segfaults on API 34's table and cannot read API 35's.
set -euo pipefail
T=$1; AARS=$2; AAJAR=$3; MANIFEST=$4; RES=$5
TOOLS=$(cd "$(dirname "$0")" && pwd)
RAW=$T/aar-res-raw; PREP=$T/aar-res; GEN=$T/generated-sources/r; OUT=$T/res-out; FLAT=$T/res-flat
FW=$T/framework-res-$(basename "$AAJAR" .jar).apk
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

# 1. framework resources: resources.arsc + AndroidManifest.xml + res/ of an android-all jar, zipped as an apk
if [ ! -f "$FW" ]; then
  rm -rf "$T/fw-tmp" && mkdir -p "$T/fw-tmp"
  unzip -qo "$AAJAR" resources.arsc AndroidManifest.xml 'res/*' -d "$T/fw-tmp"
  (cd "$T/fw-tmp" && zip -qr0 "$FW" AndroidManifest.xml resources.arsc res)
  rm -rf "$T/fw-tmp"
fi

# 2. res/, R.txt and AndroidManifest.xml of each AAR (copied to $AARS by dependency:copy-dependencies);
# 3. rewritten copies that aapt2 2.19 accepts, compiled once per AAR (redone when the AAR set changes)
mkdir -p "$FLAT"
STAMP=$(ls "$AARS"/*.aar | md5sum | cut -c1-32)
if [ "$(cat "$FLAT/aars.md5" 2>/dev/null)" != "$STAMP" ]; then
  rm -rf "$RAW" && mkdir -p "$RAW"
  for a in "$AARS"/*.aar; do
    n=$(basename "$a" .aar)
    [ -d "$RAW/$n" ] || { mkdir -p "$RAW/$n"; unzip -qo "$a" 'res/*' R.txt AndroidManifest.xml -d "$RAW/$n" 2>/dev/null || true; }
  done
  # names the framework defines (type/name), so that references to newer framework colours can be replaced
  [ -s "$FW.names" ] || aapt dump resources "$FW" 2>/dev/null | grep -oE 'spec resource 0x[0-9a-f]+ android:[a-z]+/[A-Za-z0-9_.]+' \
      | awk '{print $4}' | sed 's/^android://' | sort -u > "$FW.names"
  python3 "$TOOLS/prep_res.py" "$RAW" "$PREP" --framework-names "$FW.names" > "$T/prep_res.log"
  rm -f "$FLAT"/*.zip
  for d in $(ls "$PREP"); do
    [ -d "$PREP/$d/res" ] && aapt2 compile -o "$FLAT/$d.zip" --dir "$PREP/$d/res"
  done
  echo "$STAMP" > "$FLAT/aars.md5"
fi

# 4. link: every res as an -R overlay (the LAST one wins): the other AARs, appcompat, material, then the app
RARGS=()
for z in $(ls "$FLAT" | grep '\.zip$' | grep -vE '^com.google.android.material|^androidx.appcompat|^app.zip'; \
           ls "$FLAT" | grep -E '^androidx.appcompat.*\.zip$'; ls "$FLAT" | grep -E '^com.google.android.material.*\.zip$'); do
  RARGS+=(-R "$FLAT/$z")
done
rm -f "$FLAT/app.zip"; aapt2 compile -o "$FLAT/app.zip" --dir "$RES"
rm -rf "$OUT" "$GEN"; mkdir -p "$OUT" "$GEN"
# the API 33 table makes aapt2 2.19 warn "LoadedArsc.cpp:663] Unknown chunk type '200'": harmless
aapt2 link -o "$OUT/resources.ap_" -I "$FW" --manifest "$MANIFEST" "${RARGS[@]}" -R "$FLAT/app.zip" \
  --auto-add-overlay --no-version-vectors --output-text-symbols "$OUT/R.txt" \
  2> >(grep -v "Unknown chunk type '200'" >&2)

# 5. R.java: exactly one per package
python3 "$TOOLS/gen_r.py" "$OUT/R.txt" "$GEN" "$RAW" "$PKG" --app "$RES" "$TOOLS/r-packages.txt" > "$T/gen_r.log"

# 6. for Robolectric (binary resources mode): the plain-text manifest next to the .ap_
cp "$MANIFEST" "$OUT/AndroidManifest.xml"
echo "build-res: $(grep -c . "$OUT/R.txt") symbols, $(find "$GEN" -name R.java | wc -l) R.java, $(stat -c %s "$OUT/resources.ap_") bytes .ap_"
